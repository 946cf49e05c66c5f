// Stand-in for the company library ipu-basic: the logger that the project calls.
package com.ai.ipu.basic.log;

public interface ILogger {
	void debug(String message);

	void error(String message, Throwable e);
}
