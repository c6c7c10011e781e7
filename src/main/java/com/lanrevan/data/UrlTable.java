package com.lanrevan.data;

import cc.sylerel.framework.lanrevan.LanreVanContent;

/**
 * The payment service's addresses, on the LanreVan host that the settings give (LanreVanContent.initValue)
 */
public class UrlTable {

	/** The channels offered in this country and language */
	public static String getUrl(String language) {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/channel";
	}

	public static String getInitUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/init";
	}

	public static String getSmsRouteUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/sms";
	}

	public static String getStatusQueryUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/status";
	}

	public static String getCardPayUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/card";
	}

	/** Paying at an ATM or over the counter */
	public static String getOfflinePayUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/offline";
	}

	/** LINE Pay: the service answers the payment's address */
	public static String getLinePayUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/line";
	}

	public static String getPayQueryUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/query";
	}

	public static String getErrorRecordUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/error";
	}

	/** Carrier billing: the code sent to the phone, and its check */
	public static String getVerifyCodeUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/otp";
	}

	public static String getVerifyCodeCheckUrl() {
		return LanreVanContent.GLOBAL_HOST + "/lanrevan/otp/check";
	}
}
