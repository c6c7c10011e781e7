// Stand-in for the AppsFlyer SDK's conversion listener (4.x API).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
	void onInstallConversionDataLoaded(Map<String, String> conversionData);

	void onInstallConversionFailure(String errorMessage);

	void onAppOpenAttribution(Map<String, String> conversionData);

	void onAttributionFailure(String errorMessage);
}
