/*
 * Checks that GlobalExceptionHandler turns each exception into JSON whose IPU_RESULT_CODE is the
 * exception's own code and IPU_RESULT_INFO its message, with -1 when the code is empty or the
 * exception has none.
 */
package com.ai.ipu.restful.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ai.ipu.basic.util.IpuAbstractException;
import com.ai.ipu.basic.util.IpuBaseException;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class GlobalExceptionHandlerTest {

	@Test
	void eachKindOfExceptionGivesItsResultCode() {
		assertResult("9", "base", new IpuBaseException("9", "base"));
		assertResult("-1", "no code", new IpuBaseException("", "no code"));
		// An anonymous subclass is needed because IpuAbstractException is abstract.
		assertResult("7", "abstract", new IpuAbstractException("7", "abstract") {
			private static final long serialVersionUID = 1L;
		});
		assertResult("-1", "other", new IllegalStateException("other"));
	}

	private static void assertResult(String code, String info, Exception e) {
		JSONObject result = JSON.parseObject(new GlobalExceptionHandler().handleGlobalException(e));
		assertEquals(code, result.get("IPU_RESULT_CODE"));
		assertEquals(info, result.get("IPU_RESULT_INFO"));
	}
}
