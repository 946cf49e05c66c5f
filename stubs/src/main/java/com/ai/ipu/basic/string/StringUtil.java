// Stand-in for the company library ipu-basic.
package com.ai.ipu.basic.string;

public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
