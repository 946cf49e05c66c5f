/*
 * Unit tests for CommonUtil: how request parameters are merged into one JSON map, and how the line
 * separator follows the OS type system property.
 */
package com.ai.ipu.restful.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.ipu.basic.util.IpuBaseException;
import com.alibaba.fastjson.JSON;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class CommonUtilTest {

	@Test
	void getParameterParsesDataAloneOrPutsItUnderData() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("data", "{\"a\":1}");
		assertEquals(JSON.parseObject("{\"a\":1}"), CommonUtil.getParameter(request));
		// Once other parameters exist, data is nested under the data key instead of standing
		// alone; the leading ? of ?id is dropped and only its first value x is kept.
		request.addParameter("?id", "x", "y");
		request.addParameter("name", "n");
		assertEquals(JSON.parseObject("{\"id\":\"x\",\"name\":\"n\",\"data\":{\"a\":1}}"), CommonUtil.getParameter(request));
		assertEquals(JSON.parseObject("{\"id\":\"x\",\"name\":\"n\",\"data\":{\"b\":2}}"),
				CommonUtil.getParameter(request, JSON.parseObject("{\"b\":2}")));
		// Text that is not JSON must fail as IpuBaseException.
		request.setParameter("data", "abc");
		assertThrows(IpuBaseException.class, () -> CommonUtil.getParameter(request));
	}

	@Test
	void crlfFollowsOs() {
		String os = System.getProperty(IpuRestConstant.OS.OS_TYPE);
		String[][] cases = { { "Windows 10", "\r\n" }, { "Mac OS X", "\r" }, { "Linux", "\n" }, { "SunOS", "\n" } };
		// The property is shared by the whole JVM, so finally restores it even when an assertion
		// fails.
		try {
			for (String[] c : cases) {
				System.setProperty(IpuRestConstant.OS.OS_TYPE, c[0]);
				assertEquals(c[1], CommonUtil.getCRLF(), c[0]);
			}
		} finally {
			System.setProperty(IpuRestConstant.OS.OS_TYPE, os);
		}
	}
}
