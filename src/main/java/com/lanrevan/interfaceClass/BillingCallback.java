package com.lanrevan.interfaceClass;

import com.lanrevan.data.Billing;

/**
 * Billing progress: what 2 = SMS handed to the radio, 3/14 = payment finished with result code
 */
public interface BillingCallback {
	void onCallback(int what, int code, int arg, Billing billing);
}
