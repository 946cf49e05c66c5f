/*
 * Starts the Spring Boot REST application and remembers which class launched it. The caller passes
 * its command-line arguments to start, which logs each one and checks that a server port is among
 * them. It then calls init to capture the caller's class, and only after that boots Spring with
 * this class as the configuration source. Mongo auto-configuration is excluded, and Feign clients
 * are scanned under com.ai.
 */
package com.ai.ipu.restful.boot;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.basic.util.MainUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication(exclude = {MongoAutoConfiguration.class, MongoDataAutoConfiguration.class})
@ServletComponentScan
@EnableDiscoveryClient
@EnableFeignClients(basePackages = { "com.ai" })
public class IpuRestApplication {
	private static final transient ILogger log = IpuLoggerFactory.createLogger(IpuRestApplication.class);

	public static void start(String[] args) {
		boolean hasServerPort = false;
		for (String arg : args) {
			// This is a substring match, so "--server.port=8080" counts, and so does any argument
			// that merely contains the text.
			if (arg.contains("--server.port")) {
				hasServerPort = true;
			}
			log.debug(arg);
		}
		if (!hasServerPort) {
			IpuUtility.error("需要指定[--server.port]参数");
		}
		// init must be called directly from start. Its stack-depth arithmetic assumes exactly that
		// call chain.
		init();
		new SpringApplication(IpuRestApplication.class).run(args);
	}

	// Saves the class that called start() as the main class.
	private static void init() {
		// Index 0 of this trace is init and index 1 is start, so index 2 is the code that called
		// start. Calling init through any other path would pick the wrong class.
		StackTraceElement[] stackElements = new Throwable().getStackTrace();
		if (stackElements != null && stackElements.length > 2) {
			try {
				MainUtil.saveMainClass(Class.forName(stackElements[2].getClassName()));
			} catch (ClassNotFoundException e) {
				IpuUtility.error(e);
			}
		}
	}
}
