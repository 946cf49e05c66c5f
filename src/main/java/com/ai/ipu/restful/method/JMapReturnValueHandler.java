/*
 * Writes JMap values returned from @ResponseBody handlers as the response body. Before writing, it
 * fills in default IPU_RESULT_CODE and IPU_RESULT_INFO entries. It reuses
 * RequestResponseBodyMethodProcessor's converter-based writing, built from the converter list
 * Spring injects into the constructor. IpuRestConfiguration puts it ahead of Spring's own
 * handlers, so JMap results reach it before the generic @ResponseBody processor.
 */
package com.ai.ipu.restful.method;

import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.util.IpuRestConstant;

import java.io.IOException;
import java.util.List;

import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.stereotype.Component;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestResponseBodyMethodProcessor;

@Component
public class JMapReturnValueHandler extends RequestResponseBodyMethodProcessor {

	protected JMapReturnValueHandler(List<HttpMessageConverter<?>> converters) {
		super(converters);
	}

	@Override
	public boolean supportsReturnType(MethodParameter returnType) {
		// The class-level check goes through AnnotatedElementUtils, so meta-annotations such as
		// @RestController also count. In both cases the declared return type must be JMap or a
		// subtype.
		return (AnnotatedElementUtils.hasAnnotation(returnType.getContainingClass(), ResponseBody.class) || returnType.hasMethodAnnotation(ResponseBody.class))
				&& JMap.class.isAssignableFrom(returnType.getParameterType());
	}

	@Override
	public void handleReturnValue(Object returnValue, MethodParameter returnType, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest) throws IOException, HttpMediaTypeNotAcceptableException,
			HttpMessageNotWritableException {
		// 此处设置为false时，可以使后续页面响应继续生效
		mavContainer.setRequestHandled(true);
		// A null return writes nothing, because the request has already been marked handled and
		// leaves with an empty body.
		if (returnValue != null) {
			JMap result = (JMap) returnValue;
			// Emptiness is captured before the defaults are added. For example, {} gets
			// SUCCESS_CODE and "NULL", while {"a":1} gets SUCCESS_CODE and "OK". Keys the
			// controller already set are kept. The returned map itself is modified.
			boolean isEmpty = result.isEmpty();
			if (result.get("IPU_RESULT_CODE") == null) {
				result.put("IPU_RESULT_CODE", IpuRestConstant.ResultCode.SUCCESS_CODE);
			}
			if (result.get("IPU_RESULT_INFO") == null) {
				result.put("IPU_RESULT_INFO", isEmpty ? "NULL" : "OK");
			}
			writeWithMessageConverters(returnValue, returnType, webRequest);
		}
	}
}
