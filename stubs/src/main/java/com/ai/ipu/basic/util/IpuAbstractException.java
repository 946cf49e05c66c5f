// Stand-in for the company library ipu-basic: an exception that carries a result code.
package com.ai.ipu.basic.util;

public abstract class IpuAbstractException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final String code;

	public IpuAbstractException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
