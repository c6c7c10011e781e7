// Stand-in for the AppsFlyer SDK (4.x API, as the statistics plugin calls it): no network,
// it logs what it is given under the tag "AppsFlyer".
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void startTracking(Application application, String devKey) {
		Log.i("AppsFlyer", "startTracking " + devKey);
	}

	public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
	}

	public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
	}

	public void sendDeepLinkData(Activity activity) {
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
	}
}
