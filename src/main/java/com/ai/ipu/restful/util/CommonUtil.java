/*
 * Works out the host operating system from the os.name system property and picks a line separator
 * from it, and turns an HTTP request's parameters into a map. getCRLF relies on getOs. Both
 * getParameter overloads share the second one's path, which merges a JSON payload into the map.
 * That payload comes from a supplied JSONObject or from the request's "data" parameter.
 */
package com.ai.ipu.restful.util;

import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.data.impl.JsonMap;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.servlet.http.HttpServletRequest;

/**
 * @Description: 公共类，工具方法集合封装
 */
public class CommonUtil {

	// 返回操作系统类型
	public static String getOs() {
		String os = "";
		// Matching is a case-insensitive substring test tried in the order Windows, Linux, Mac, so
		// "Mac OS X" upper-cases to contain "MAC" and yields Mac.
		String osType = System.getProperty(IpuRestConstant.OS.OS_TYPE).toUpperCase();
		if (osType.contains(IpuRestConstant.OS.WINDOWS.toUpperCase())) {
			os = IpuRestConstant.OS.WINDOWS;
		} else if (osType.contains(IpuRestConstant.OS.LINUX.toUpperCase())) {
			os = IpuRestConstant.OS.LINUX;
		} else if (osType.contains(IpuRestConstant.OS.MAC.toUpperCase())) {
			os = IpuRestConstant.OS.MAC;
		} else {
			os = IpuRestConstant.OS.OTHER;
		}
		return os;
	}

	// 获取换行符
	public static String getCRLF() {
		// The "\n" default also covers Linux and the Other result.
		String crlf = IpuRestConstant.CRLF.LINUX;
		String os = getOs();
		if (IpuRestConstant.OS.WINDOWS.equalsIgnoreCase(os)) {
			crlf = IpuRestConstant.CRLF.WINDOWS;
		} else if (IpuRestConstant.OS.MAC.equalsIgnoreCase(os)) {
			crlf = IpuRestConstant.CRLF.MAC;
		}
		return crlf;
	}

	public static Map<String, Object> getParameter(HttpServletRequest request) {
		return getParameter(request, null);
	}

	/**
	 * 获取输入参数并解析成 Map，key 为变量名，value为变量值
	 */
	public static Map<String, Object> getParameter(HttpServletRequest request, JSONObject jsonData) {
		Map<String, Object> result = new HashMap<String, Object>();

		Map<String, String[]> parameterMap = request.getParameterMap();
		// 遍历输入参数
		for (Iterator<Entry<String, String[]>> iterator = parameterMap.entrySet().iterator(); iterator.hasNext();) {
			Entry<String, String[]> entry = iterator.next();
			// Only the first value of a repeated parameter is kept, and a leading "?" is dropped,
			// so "?id=5" is stored as "id".
			if (entry.getKey().startsWith("?")) {
				result.put(entry.getKey().substring(1), entry.getValue()[0]);
			} else {
				result.put(entry.getKey(), entry.getValue()[0]);
			}
		}

		try {
			String data = request.getParameter("data");
			JsonMap map = null;
			// A non-empty jsonData wins over the "data" parameter, and an empty JsonMap stands in
			// when neither exists.
			if (jsonData != null && jsonData.size() > 0) {
				map = new JsonMap(jsonData.toJSONString());
			} else if (data == null) {
				map = new JsonMap();
			} else {
				map = new JsonMap(data);
			}
			// With two or more request parameters, a non-empty JSON map is stored under "data",
			// overwriting the raw string. With one or zero, e.g. only data={"a":1}, the parsed map
			// replaces the result entirely.
			if (result.size() > 1) {
				if (map.size() > 0) {
					result.put("data", map);
				}
			} else {
				if (map.size() > 0) {
					result = map;
				}
			}
		} catch (Exception e) {
			// The exception is logged and then rethrown.
			IpuUtility.error(e);
			throw e;
		}
		return result;
	}
	
}
