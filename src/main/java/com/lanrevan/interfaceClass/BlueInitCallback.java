package com.lanrevan.interfaceClass;

/**
 * Result of Client.init: "200" ready, "404" failed
 */
public interface BlueInitCallback {
	void initComplete(String loginResult, String resultDesc);
}
