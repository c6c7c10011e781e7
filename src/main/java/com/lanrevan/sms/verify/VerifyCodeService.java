package com.lanrevan.sms.verify;

import android.app.Activity;

import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.UrlTable;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;

/**
 * Carrier billing's one-time code: the payment service sends a code to the phone, then checks the code the player typed
 */
class VerifyCodeService {

	interface ResultCallback {
		void onResult(int code);

		void onResultWithMessage(int code, String msg);
	}

	static CountdownButton activeCountdown;

	static void requestVerifyCode(Activity activity, String phone, ResultCallback callback) throws LanreVanException {
		HttpClient.Response response = HttpClient.request(activity, UrlTable.getVerifyCodeUrl(), "phone=" + phone, null);
		callback.onResult(JsonParser.parse(response.getBody()).getInt("code"));
	}

	static void submitVerifyCode(Activity activity, String phone, String code, ResultCallback callback) throws LanreVanException {
		HttpClient.Response response = HttpClient.request(activity, UrlTable.getVerifyCodeCheckUrl(),
				"phone=" + phone + "&code=" + code, null);
		callback.onResultWithMessage(JsonParser.parse(response.getBody()).getInt("code"), phone);
	}
}
