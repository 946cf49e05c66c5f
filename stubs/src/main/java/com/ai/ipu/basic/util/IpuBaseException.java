// Stand-in for the company library ipu-basic: the exception that IpuUtility throws.
package com.ai.ipu.basic.util;

public class IpuBaseException extends IpuAbstractException {
	private static final long serialVersionUID = 1L;

	public IpuBaseException(String code, String message) {
		super(code, message);
	}
}
