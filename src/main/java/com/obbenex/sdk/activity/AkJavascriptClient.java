/*
 * Bridges a web page's JavaScript to the AkSDK singleton: each public method is marked
 * @JavascriptInterface, so a page can call it by name once an instance is registered on a WebView.
 * Most methods take one JSON string and copy known keys into locals that start at defaults. They
 * then build an AkRoleParam or AkPayParam from those locals and pass it to a single AkSDK call.
 * The other methods either trigger an SDK action with no arguments or return a String the SDK
 * reports. The class holds no fields, so each call stands alone and no call order is enforced
 * here.
 */
package com.obbenex.sdk.activity;

import android.util.Log;
import android.webkit.JavascriptInterface;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class AkJavascriptClient {

	/**
	 * 获取游戏ID
	 * */
	@JavascriptInterface
	public void getGameId() {
		// Only writes a debug log; nothing is asked of AkSDK and nothing is returned to the page,
		// unlike getgameid below.
		Log.d("MainActivity", "getGameId");
	}

	/**
	 * 登陆
	 * */
	@JavascriptInterface
	public void login() {
		Log.d("MainActivity", "lgoin");
		AkSDK.getInstance().login();
	}

	/**
	 * 注销
	 * */
	@JavascriptInterface
	public void logout() {
		AkSDK.getInstance().logout();
	}

	/**
	 * 创建角色
	 * */
	@JavascriptInterface
	public void createrole(String jsObj) {
		// A malformed JSON string makes the constructor throw JSONException. That exception is
		// logged and createRole is never called.
		try {
			JSONObject JS = new JSONObject(jsObj);
			String serverid = "";
			String servername = "";
			// Defaults for keys the page leaves out are role id "1", level 1 and empty strings for
			// the rest.
			String roleid = "1";
			String rolename = "";
			int rolelevel = 1;

			if (JS.has("serverid")) {
				serverid = JS.optString("serverid");
			}
			if (JS.has("servername")) {
				servername = JS.optString("servername");
			}
			if (JS.has("roleid")) {
				roleid = JS.optString("roleid");
			}
			if (JS.has("rolename")) {
				rolename = JS.optString("rolename");
			}
			if (JS.has("rolelevel")) {
				// has() is true at this point, so a present but non-numeric value such as "abc"
				// gets optInt's fallback of 0, not the default 1.
				rolelevel = JS.optInt("rolelevel");
			}
			AkRoleParam roleParam = new AkRoleParam();
			roleParam.setRoleId(roleid);
			roleParam.setRoleName(rolename);
			// The SDK takes the level as text, so a level of 12 is sent as "12".
			roleParam.setRoleLevel("" + rolelevel);
			roleParam.setServerId(serverid);
			roleParam.setServerName(servername);
			AkSDK.getInstance().createRole(roleParam);
		} catch (JSONException e) {
			AKLogUtil.d("createRole出错!");
		}
	}

	/**
	 * 进入游戏
	 * */
	@JavascriptInterface
	public void entergame(String jsObj) {
		// Parses the same keys as createrole, plus extension and payNotifyUrl; only this method
		// copies a notify URL from the JSON onto the role parameter.
		try {
			JSONObject JS = new JSONObject(jsObj);
			String serverid = "";
			String servername = "";
			String roleid = "1";
			String rolename = "";
			int rolelevel = 1;
			String extension = "";
			String payNotifyUrl = "";

			if (JS.has("serverid")) {
				serverid = JS.optString("serverid");
			}
			if (JS.has("servername")) {
				servername = JS.optString("servername");
			}
			if (JS.has("roleid")) {
				roleid = JS.optString("roleid");
			}
			if (JS.has("rolename")) {
				rolename = JS.optString("rolename");
			}
			if (JS.has("rolelevel")) {
				rolelevel = JS.optInt("rolelevel");
			}
			if (JS.has("extension")) {
				extension = JS.optString("extension");
			}
			if (JS.has("payNotifyUrl")) {
				payNotifyUrl = JS.optString("payNotifyUrl");
			}
			AkRoleParam roleParam = new AkRoleParam();
			roleParam.setRoleId(roleid);
			roleParam.setRoleName(rolename);
			roleParam.setRoleLevel("" + rolelevel);
			roleParam.setServerId(serverid);
			roleParam.setServerName(servername);
			roleParam.setExtension(extension);
			roleParam.setPayNotifyUrl(payNotifyUrl);
			AkSDK.getInstance().enterGame(roleParam);
		} catch (JSONException e) {
			AKLogUtil.d("enterGame出错!");
		}
	}

	/**
	 * 角色升级
	 * */
	@JavascriptInterface
	public void roleuplevel(String jsObj) {
		// Uses the same keys and defaults as createrole; only the final SDK call differs.
		try {
			JSONObject JS = new JSONObject(jsObj);

			String serverid = "";
			String servername = "";
			String roleid = "1";
			String rolename = "";
			int rolelevel = 1;

			if (JS.has("serverid")) {
				serverid = JS.optString("serverid");
			}
			if (JS.has("servername")) {
				servername = JS.optString("servername");
			}
			if (JS.has("roleid")) {
				roleid = JS.optString("roleid");
			}
			if (JS.has("rolename")) {
				rolename = JS.optString("rolename");
			}
			if (JS.has("rolelevel")) {
				rolelevel = JS.optInt("rolelevel");
			}
			AkRoleParam roleParam = new AkRoleParam();
			roleParam.setRoleId(roleid);
			roleParam.setRoleName(rolename);
			roleParam.setRoleLevel("" + rolelevel);
			roleParam.setServerId(serverid);
			roleParam.setServerName(servername);
			AkSDK.getInstance().roleUpLevel(roleParam);
		} catch (JSONException e) {
			AKLogUtil.d("roleUpLevel出错!");
		}
	}

	/**
	 * 支付
	 * */
	@JavascriptInterface
	public void pay(String jsObj) {
		try {
			JSONObject JS = new JSONObject(jsObj);

			String cpBill = "";
			String productid = "";
			String productname = "";
			String productdesc = "";

			String serverid = "";
			String servername = "";
			String roleid = "1";
			String rolename = "";
			int rolelevel = 1;

			// Price defaults to 1.0 when the key is absent.
			float price = 1.0f;
			String extension = "";
			if (JS.has("cpbill")) {
				cpBill = JS.optString("cpbill");
			}
			if (JS.has("productid")) {
				productid = JS.optString("productid");
			}
			if (JS.has("productname")) {
				productname = JS.optString("productname");
			}
			if (JS.has("productdesc")) {
				productdesc = JS.optString("productdesc");
			}
			if (JS.has("serverid")) {
				serverid = JS.optString("serverid");
			}
			if (JS.has("servername")) {
				servername = JS.optString("servername");
			}
			if (JS.has("roleid")) {
				roleid = JS.optString("roleid");
			}
			if (JS.has("rolename")) {
				rolename = JS.optString("rolename");
			}

			if (JS.has("rolelevel")) {
				rolelevel = JS.optInt("rolelevel");
			}
			if (JS.has("price")) {
				// Unlike the optString and optInt reads, getDouble throws JSONException for a
				// value it cannot turn into a number. A bad price therefore aborts the whole
				// payment, and only the log line runs.
				price = (float) JS.getDouble("price");
			}
			if (JS.has("extension")) {
				extension = JS.optString("extension");
			}

			AkPayParam payParam = new AkPayParam();
			payParam.setCpBill(cpBill);
			payParam.setProductId(productid);
			payParam.setProductName(productname);
			payParam.setProductDesc(productdesc);

			payParam.setServerId(serverid);
			payParam.setServerName(servername);
			payParam.setRoleId(roleid);
			payParam.setRoleName(rolename);
			payParam.setRoleLevel(rolelevel + "");

			// The float becomes text through string concatenation, so a price of 6 is sent as
			// "6.0" and 0.99 as "0.99".
			payParam.setPrice(price + "");
			payParam.setExtension(extension);
			AkSDK.getInstance().pay(payParam);
		} catch (JSONException e) {
			AKLogUtil.d("支付订单出错:" + e.toString());
		}
	}

	/**
	 * bluepay支付
	 * */
	@JavascriptInterface
	public void lanreVan(String jsObj) {
		// Unlike pay, this reads no product, bill or price keys; only role data and extension are
		// copied from the JSON.
		try {
			JSONObject JS = new JSONObject(jsObj);

			String serverid = "";
			String servername = "";
			String roleid = "1";
			String rolename = "";
			int rolelevel = 1;
			String extension = "";

			if (JS.has("serverid")) {
				serverid = JS.optString("serverid");
			}
			if (JS.has("servername")) {
				servername = JS.optString("servername");
			}
			if (JS.has("roleid")) {
				roleid = JS.optString("roleid");
			}
			if (JS.has("rolename")) {
				rolename = JS.optString("rolename");
			}

			if (JS.has("rolelevel")) {
				rolelevel = JS.optInt("rolelevel");
			}
			if (JS.has("extension")) {
				extension = JS.optString("extension");
			}

			AkPayParam payParam = new AkPayParam();
			payParam.setServerId(serverid);
			payParam.setServerName(servername);
			payParam.setRoleId(roleid);
			payParam.setRoleName(rolename);
			payParam.setRoleLevel(rolelevel + "");

			payParam.setExtension(extension);
			// The notify URL comes from AkSDKConfig.onEnterRoleInfo rather than the JSON, so it is
			// whatever that config holds when this runs.
			payParam.setPayNotifyUrl(AkSDKConfig.onEnterRoleInfo
					.getPayNotifyUrl());

			AkSDK.getInstance().lanreVan(payParam, 0);
		} catch (JSONException e) {
			AKLogUtil.d("bluepay支付订单出错:" + e.toString());
		}
	}

	/**
	 * mycard支付
	 * */
	@JavascriptInterface
	public void mycardPay(String jsObj) {
		// Builds the same parameter set as lanreVan, including the notify URL from AkSDKConfig,
		// but passes it to mycardPay.
		try {
			JSONObject JS = new JSONObject(jsObj);

			String serverid = "";
			String servername = "";
			String roleid = "1";
			String rolename = "";
			int rolelevel = 1;
			String extension = "";

			if (JS.has("serverid")) {
				serverid = JS.optString("serverid");
			}
			if (JS.has("servername")) {
				servername = JS.optString("servername");
			}
			if (JS.has("roleid")) {
				roleid = JS.optString("roleid");
			}
			if (JS.has("rolename")) {
				rolename = JS.optString("rolename");
			}

			if (JS.has("rolelevel")) {
				rolelevel = JS.optInt("rolelevel");
			}
			if (JS.has("extension")) {
				extension = JS.optString("extension");
			}

			AkPayParam payParam = new AkPayParam();
			payParam.setServerId(serverid);
			payParam.setServerName(servername);
			payParam.setRoleId(roleid);
			payParam.setRoleName(rolename);
			payParam.setRoleLevel(rolelevel + "");
			payParam.setExtension(extension);
			payParam.setPayNotifyUrl(AkSDKConfig.onEnterRoleInfo
					.getPayNotifyUrl());
			AkSDK.getInstance().mycardPay(payParam);
		} catch (JSONException e) {
			AKLogUtil.d("mycardPay支付订单出错:" + e.toString());
		}
	}

	@JavascriptInterface
	public void FBGameReward() {
		AkSDK.getInstance().FBGameReward();

	}

	@JavascriptInterface
	public void setSdkLanguage(String jsObj) {
		try {
			JSONObject JS = new JSONObject(jsObj);
			String language = "";
			if (JS.has("lang")) {
				// Without a "lang" key, the empty string is passed on to the SDK.
				language = JS.optString("lang");
			}
			AKLogUtil.d("setSdkLanguage: language = " + language);
			AkSDK.getInstance().setSdkLanguage(language);
		} catch (JSONException e) {
			AKLogUtil.d("setSdkLanguage出错:" + e.toString());
		}
	}

	@JavascriptInterface
	public String getPkg() {
		// This getter and the three below it pass the SDK's String straight back to the calling
		// script.
		return AkSDK.getInstance().getGamePkg();
	}

	@JavascriptInterface
	public String getgameid() {
		return AkSDK.getInstance().getGameId();
	}

	@JavascriptInterface
	public String getsdkpartnerid() {
		return AkSDK.getInstance().getSdkPartnerid();
	}

	@JavascriptInterface
	public String getchannelid() {
		return AkSDK.getInstance().getChannelId();
	}
}
