/*
 * Wires the JMap argument resolver and return-value handler into Spring MVC, and appends a string
 * message converter. It also pulls in the beans from ipu-spring-mvc.xml and component-scans
 * com.ai.aiotedge. The three injected beans are registered twice. The WebMvcConfigurer hooks place
 * them after Spring's built-in resolvers and handlers. The jmapHandlersFirst callback later
 * re-inserts them at the head of the adapter's lists, so they are the ones consulted first.
 */
package com.ai.ipu.restful.boot;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.restful.method.JMapArgumentResolver;
import com.ai.ipu.restful.method.JMapReturnValueHandler;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

@ServletComponentScan(basePackages = { "com.ai.aiotedge" })
@ComponentScan(basePackages = { "com.ai.aiotedge" })
@ImportResource(value = "classpath:ipu-spring-mvc.xml")
@Configuration
public class IpuRestConfiguration extends WebMvcConfigurerAdapter {
	protected transient static ILogger log = IpuLoggerFactory.createLogger(IpuRestConfiguration.class);
	// The same singleton instances are used here and in jmapHandlersFirst, so both registrations
	// point at one object.
	@Autowired
	JMapArgumentResolver mapArgumentResolver;
	@Autowired
	JMapReturnValueHandler mapReturnValueHandler;
	@Autowired
	StringHttpMessageConverter converter;

	@Override
	public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
		// Spring appends custom resolvers added here after its own built-in ones. That is why
		// jmapHandlersFirst is still needed.
		argumentResolvers.add(mapArgumentResolver);
		super.addArgumentResolvers(argumentResolvers);
	}

	@Override
	public void addReturnValueHandlers(List<HandlerMethodReturnValueHandler> returnValueHandlers) {
		returnValueHandlers.add(mapReturnValueHandler);
		super.addReturnValueHandlers(returnValueHandlers);
	}

	@Override
	public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
		converters.add(converter);
		super.configureMessageConverters(converters);
	}

	// 放到 Spring 自带的之前，否则 JMap 先被 Spring 的 Map 参数解析与 @ResponseBody 处理接手
	@Bean
	public SmartInitializingSingleton jmapHandlersFirst(RequestMappingHandlerAdapter adapter) {
		// SmartInitializingSingleton runs after every singleton exists, so the adapter's lists are
		// fully populated by then. The lists are copied, changed and passed back through the
		// setters rather than edited in place. The resolver and handler remain later in each list
		// as well. Because lookup takes the first match, the copy at index 0 is the one used.
		return () -> {
			List<HandlerMethodArgumentResolver> resolvers = new ArrayList<HandlerMethodArgumentResolver>(adapter.getArgumentResolvers());
			resolvers.add(0, mapArgumentResolver);
			adapter.setArgumentResolvers(resolvers);
			List<HandlerMethodReturnValueHandler> handlers = new ArrayList<HandlerMethodReturnValueHandler>(adapter.getReturnValueHandlers());
			handlers.add(0, mapReturnValueHandler);
			adapter.setReturnValueHandlers(handlers);
		};
	}
}
