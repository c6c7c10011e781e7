// Stand-in for Google Play's licence library (LVL): the answer of a licence check.
package com.google.android.akvending.licensing;

public interface LicenseCheckerCallback {
	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
