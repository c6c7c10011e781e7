// Stand-in for the Tencent X5 SSL error handler: the page load goes on or stops.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
	void proceed();

	void cancel();
}
