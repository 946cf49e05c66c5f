/*
 * Runs once after the Spring context has started, at order 0. It publishes the environment and the
 * actual listening port to SpringBootUtil's static fields, then writes the process id to a file.
 * Anything reading SpringBootUtil.getServerPort or getEnvironment sees null until this runner has
 * finished.
 */
package com.ai.ipu.restful.listener;

import com.ai.ipu.restful.spring.SpringBootUtil;

import java.io.File;
import java.lang.management.ManagementFactory;

import org.aspectj.util.FileUtil;
import org.jsoup.helper.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@Order(value = 0)
public class IpuApplicationRunner implements ApplicationRunner {
	@Autowired
	Environment environment;

	@Override
	public void run(ApplicationArguments args) throws Exception {
		SpringBootUtil.recordEnvironment(environment);
		String serverPort = getServerPort();
		SpringBootUtil.recordServerPort(serverPort);
		recordPid();
	}

	public String getServerPort() {
		// local.server.port holds the port the embedded server really bound. It is populated once
		// the server has started, which is before application runners run.
		return environment.getProperty("local.server.port");
	}

	private void recordPid() {
		String pidFileName = environment.getProperty("ipu.pid");
		if (StringUtil.isBlank(pidFileName)) {
			// With no ipu.pid set and no spring.application.name either, this yields
			// "/tmp/null.pid".
			pidFileName = "/tmp/" + environment.getProperty("spring.application.name") + ".pid";
		}
		String pName = ManagementFactory.getRuntimeMXBean().getName();
		// Takes the part before "@" of the runtime name, for example "12345@host" becomes "12345".
		// The runtime name is usually of that form, though the JVM does not guarantee it.
		String pid = pName.split("@")[0];
		System.out.println("Pid :" + pid);
		try {
			FileUtil.writeAsString(new File(pidFileName), pid);
		} catch (Exception e) {
			// A failed write is only printed. Startup carries on without a pid file.
			e.printStackTrace();
		}
	}

}
