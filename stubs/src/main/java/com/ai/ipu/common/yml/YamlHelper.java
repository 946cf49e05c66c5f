// Stand-in for the company library ipu-common: a YAML file read from the classpath with snakeyaml.
package com.ai.ipu.common.yml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlHelper {
	private Object yaml;

	public YamlHelper(String fileName) throws IOException {
		InputStream in = YamlHelper.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null) {
			throw new FileNotFoundException(fileName);
		}
		try {
			yaml = new Yaml().load(in);
		} finally {
			in.close();
		}
	}

	// 按点分路径读取嵌套的值，没有时返回 null
	public String getString(String path) {
		Object value = yaml;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}
}
