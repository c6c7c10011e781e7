// Stand-in for Google Play's licence library (LVL): the licence check against Google Play.
// It never asks Google Play and always refuses (Policy.NOT_LICENSED).
package com.google.android.akvending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow(Policy.NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
