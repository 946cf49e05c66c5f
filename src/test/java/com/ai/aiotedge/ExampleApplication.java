/*
 * Minimal REST application for the tests: main hands its arguments to IpuRestApplication.start,
 * and the /echo handler returns the JMap it receives unchanged.
 */
package com.ai.aiotedge;

import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.boot.IpuRestApplication;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 示例应用，main 调用 IpuRestApplication.start，/echo 原样返回入参
 */
@RestController
public class ExampleApplication {

	public static void main(String[] args) {
		IpuRestApplication.start(args);
	}

	@RequestMapping("/echo")
	public JMap echo(JMap param) {
		return param;
	}
}
