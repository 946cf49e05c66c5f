/*
 * Turns any exception that escapes a controller into a string response body carrying
 * IPU_RESULT_CODE and IPU_RESULT_INFO. Every exception is logged first with its stack trace. Then
 * one of three branches is chosen by the exception's type. In every branch the message comes from
 * getMessage, which may be null.
 */
package com.ai.ipu.restful.control;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.string.StringUtil;
import com.ai.ipu.basic.util.IpuAbstractException;
import com.ai.ipu.basic.util.IpuBaseException;
import com.ai.ipu.restful.util.IpuRestConstant;
import com.ailk.common.data.IData;
import com.ailk.common.data.impl.DataMap;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionHandler {
	protected transient ILogger log = IpuLoggerFactory.createLogger(GlobalExceptionHandler.class);

	@ExceptionHandler
	@ResponseBody
	public String handleGlobalException(Exception e) {
		log.error("全局异常", e);
		// The branches are checked in order. An exception that is assignable to both
		// IpuBaseException and IpuAbstractException takes this first branch.
		if(IpuBaseException.class.isAssignableFrom(e.getClass())) {
			IData result = new DataMap();
			String resultCode = ((IpuBaseException) e).getCode();
			// A code that StringUtil.isEmpty rejects falls back to the generic error code. The
			// IpuAbstractException branch below has no such fallback.
			resultCode = StringUtil.isEmpty(resultCode) ? IpuRestConstant.ResultCode.ERROR_CODE : resultCode;
			result.put("IPU_RESULT_CODE", resultCode);
			result.put("IPU_RESULT_INFO", e.getMessage());
			// The body is whatever DataMap.toString produces for the two entries.
			return result.toString();
		}else if(IpuAbstractException.class.isAssignableFrom(e.getClass())) {
			IData result = new DataMap();
			String resultCode = ((IpuAbstractException) e).getCode();
			result.put("IPU_RESULT_CODE", resultCode);
			result.put("IPU_RESULT_INFO", e.getMessage());
			return result.toString();
		}else {
			IData result = new DataMap();
			result.put("IPU_RESULT_CODE", IpuRestConstant.ResultCode.ERROR_CODE);
			result.put("IPU_RESULT_INFO", e.getMessage());
			return result.toString();
		}
	}
}
