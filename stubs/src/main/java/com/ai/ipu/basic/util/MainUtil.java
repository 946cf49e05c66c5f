// Stand-in for the company library ipu-basic: keeps the application's main class.
package com.ai.ipu.basic.util;

public class MainUtil {
	private static Class<?> mainClass;

	public static void saveMainClass(Class<?> clazz) {
		mainClass = clazz;
	}
}
