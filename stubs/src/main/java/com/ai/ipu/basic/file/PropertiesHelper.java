// Stand-in for the company library ipu-basic: a properties file read from the classpath.
package com.ai.ipu.basic.file;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesHelper extends Properties {
	private static final long serialVersionUID = 1L;

	public PropertiesHelper(String fileName) throws IOException {
		InputStream in = PropertiesHelper.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null) {
			throw new FileNotFoundException(fileName);
		}
		try {
			load(in);
		} finally {
			in.close();
		}
	}
}
