// Stand-in for the AppsFlyer SDK's purchase validator listener (4.x API).
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
	void onValidateInApp();

	void onValidateInAppFailure(String error);
}
