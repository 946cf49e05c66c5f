package com.ai.aiotedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.restful.spring.SpringBootUtil;

import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// 通过示例的 main 启动一次服务，各测试共用
class ExampleApplicationTest {
	static int port;

	@BeforeAll
	static void start() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		ExampleApplication.main(new String[] { "--server.port=" + port, "--ipu.pid=target/example.pid" });
	}

	@Test
	void startRecordsPortEnvironmentAndPid() throws Exception {
		assertEquals(String.valueOf(port), SpringBootUtil.getServerPort());
		assertEquals("ipu-restful-example", SpringBootUtil.getEnvironment().getProperty("spring.application.name"));
		assertEquals("/static/", SpringBootUtil.STATIC_PATH);
		String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
		assertEquals(pid, new String(Files.readAllBytes(Paths.get("target/example.pid")), "UTF-8"));
	}

	@Test
	void startWithoutServerPortIsRefused() {
		IpuBaseException e = assertThrows(IpuBaseException.class, () -> ExampleApplication.main(new String[0]));
		assertEquals("需要指定[--server.port]参数", e.getMessage());
	}
}
