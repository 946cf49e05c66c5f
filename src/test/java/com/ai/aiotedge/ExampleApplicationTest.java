/*
 * Integration tests that boot the example server once on a free port, then check what startup
 * records, that a missing port is refused, and how /echo replies carry result codes. The
 * @BeforeAll start must run first because every test reads the shared static port, and the first
 * test reads back the pid file that startup writes.
 */
package com.ai.aiotedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.common.yml.YamlHelper;
import com.ai.ipu.restful.spring.SpringBootUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.RestTemplate;

// 通过示例的 main 启动一次服务，各测试共用
class ExampleApplicationTest {
	static int port;

	@BeforeAll
	static void start() throws Exception {
		// Binding port 0 lets the OS choose a free port; closing the socket frees it for the
		// server, though another process could take it first.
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
		// The runtime MXBean name has the form pid@host on common JVMs, so the part before @ is
		// this process id, which must equal the whole file.
		String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
		assertEquals(pid, new String(Files.readAllBytes(Paths.get("target/example.pid")), "UTF-8"));
	}

	@Test
	void staticPathWithoutConfigIsSpringDefault() throws Exception {
		// 只含这些类、没有 application.yml 的类加载器
		URL[] urls = { SpringBootUtil.class.getProtectionDomain().getCodeSource().getLocation(),
				YamlHelper.class.getProtectionDomain().getCodeSource().getLocation(),
				LoggerFactory.class.getProtectionDomain().getCodeSource().getLocation() };
		// Using the system loader's parent keeps the test classpath, and with it application.yml,
		// out of view, so STATIC_PATH takes its no-config value.
		ClassLoader loader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent());
		assertEquals("/", Class.forName(SpringBootUtil.class.getName(), true, loader).getField("STATIC_PATH").get(null));
	}

	@Test
	void startWithoutServerPortIsRefused() {
		IpuBaseException e = assertThrows(IpuBaseException.class, () -> ExampleApplication.main(new String[0]));
		assertEquals("需要指定[--server.port]参数", e.getMessage());
	}

	@Test
	void jmapGoesThroughControllerWithResultCodes() {
		assertEquals(JSON.parseObject("{\"name\":\"a\",\"n\":2,\"IPU_RESULT_CODE\":\"1\",\"IPU_RESULT_INFO\":\"OK\"}"), echo("{\"name\":\"a\",\"n\":2}"));
		// Without data the URL has no query, and the reply holds only result code 1 with info
		// NULL.
		assertEquals(JSON.parseObject("{\"IPU_RESULT_CODE\":\"1\",\"IPU_RESULT_INFO\":\"NULL\"}"), echo(null));
		String own = "{\"IPU_RESULT_CODE\":\"7\",\"IPU_RESULT_INFO\":\"own\"}";
		assertEquals(JSON.parseObject(own), echo(own));
		JSONObject bad = echo("abc");
		assertEquals("-1", bad.get("IPU_RESULT_CODE"));
		assertEquals(assertThrows(JSONException.class, () -> JSON.parseObject("abc")).getMessage(), bad.get("IPU_RESULT_INFO"));
	}

	private static JSONObject echo(String data) {
		// Passing the JSON through the {data} template variable lets RestTemplate URL-encode its
		// braces and quotes.
		String url = "http://localhost:" + port + "/echo" + (data == null ? "" : "?data={data}");
		return JSON.parseObject(new RestTemplate().getForObject(url, String.class, data));
	}
}
