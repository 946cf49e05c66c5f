/*
 * Supplies the value for any controller parameter of type JMap or a subtype. It builds a JsonMap
 * from the request parameter named "data", or an empty JsonMap when that parameter is absent.
 * IpuRestConfiguration places it ahead of Spring's own Map handling.
 */
package com.ai.ipu.restful.method;

import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;

import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

@Component
public class JMapArgumentResolver implements HandlerMethodArgumentResolver {

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		return JMap.class.isAssignableFrom(parameter.getParameterType());
	}

	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
			NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
		try {
			String data = webRequest.getParameter("data");
			// A present but empty "data" value still goes to the JsonMap(String) constructor. The
			// empty-map shortcut applies only when the parameter is missing.
			return data == null ? new JsonMap() : new JsonMap(data);
		} catch (Exception e) {
			// The failure is reported and then rethrown, so GlobalExceptionHandler still builds
			// the error response.
			IpuUtility.error(e);
			throw e;
		}
	}

}
