/*
 * Static holder for Spring Boot settings. At class load it reads a few values from
 * application.yml, or from application.properties if the YAML cannot be loaded. Later it receives
 * the running port and Environment from IpuApplicationRunner.
 */
package com.ai.ipu.restful.spring;

import com.ai.ipu.basic.file.PropertiesHelper;
import com.ai.ipu.common.yml.YamlHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

public class SpringBootUtil {
	protected static transient Logger log = LoggerFactory.getLogger(SpringBootUtil.class);
	private static PropertiesHelper proHelper;
	private static YamlHelper yamlHelper;
	private static String SPRING_MVC_STATIC_PATH_PATTERN = "spring.mvc.static-path-pattern";
	private static String SERVER_SERVLET_PATH = "server.servlet-path";
	public static final String STATIC_PATH;
	private static String serverPort;
	static {
		// The properties file is tried only when the YAML helper's constructor throws. At most one
		// helper is ever non-null. If both fail, only the first exception is logged, at debug
		// level, and both helpers stay null.
		try {
			yamlHelper = new YamlHelper("application.yml");
		} catch (Exception e) {
			try {
				proHelper = new PropertiesHelper("application.properties");

			} catch (Exception e2) {
				log.debug(e.getMessage(), e);
			}
		}
		// 未配置时按 Spring 的默认值 /**
		String staticPathPattern = getSpringMvcStaticPathPattern();
		STATIC_PATH = staticPathPattern == null ? "/" : staticPathPattern.replace("/**", "/");
	}

	public static String getSpringMvcStaticPathPattern() {
		if (proHelper != null) {
			return proHelper.getProperty(SPRING_MVC_STATIC_PATH_PATTERN);
		} else if (yamlHelper != null) {
			return yamlHelper.getString(SPRING_MVC_STATIC_PATH_PATTERN);
		} else {
			return null;
		}
	}

	/**
	 * Returns "" when the key is absent from the loaded file, but null when neither file could be
	 * loaded.
	 */
	public static String getServerServletPath() {
		if (proHelper != null) {
			return proHelper.getProperty(SERVER_SERVLET_PATH, "");
		} else if (yamlHelper != null) {
			String servletPath = yamlHelper.getString(SERVER_SERVLET_PATH);
			return servletPath == null ? "" : servletPath;
		} else {
			return null;
		}
	}

	/**
	 * Set by IpuApplicationRunner after startup. Until then getServerPort returns null.
	 */
	public static void recordServerPort(String serverPort) {
		SpringBootUtil.serverPort = serverPort;
	}

	/**
	 * 获取端口号
	 * 
	 * @return 端口号
	 */
	public static String getServerPort() {
		return serverPort;
	}

	/**
	 * Set by IpuApplicationRunner.run. Callers that run before it see null.
	 */
	private static Environment env;

	public static void recordEnvironment(Environment env) {
		SpringBootUtil.env = env;
	}

	public static Environment getEnvironment() {
		return env;
	}
}
