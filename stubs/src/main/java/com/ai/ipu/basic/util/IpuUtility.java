// Stand-in for the company library ipu-basic: each error is thrown as an IpuBaseException.
package com.ai.ipu.basic.util;

public class IpuUtility {
	public static void error(String message) {
		throw new IpuBaseException(null, message);
	}

	public static void error(Throwable e) {
		IpuBaseException exception = new IpuBaseException(null, e.getMessage());
		exception.initCause(e);
		throw exception;
	}
}
