package com.lanrevan.interfaceClass;

/**
 * Result of the phone-number prompt: 1 confirmed (value is the number), 2 cancelled
 */
public interface PayCallback {
	void onResult(int code, String value);
}
