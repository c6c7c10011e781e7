package com.lanrevan.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.UrlTable;
import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.sms.net.HttpClient;
import com.lanrevan.sms.verify.AppUtil2;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's session: the payment service's settings for this SIM and country, loaded by init
 */
public class Client {
	/** 62 Indonesia, 66 Thailand, 84 Vietnam, 86 China */
	public static int CONTRY_CODE;
	/** Exchange rates, each {price: what it buys} */
	public static List<HashMap<String, String>> m_exchangeList = new ArrayList<HashMap<String, String>>();
	public static int m_iOperatorId;
	public static String telcoName;
	public static String m_iIMSI;
	public static String m_iIMSI1;
	public static String m_iIMSI2;
	public static String m_Model;
	public static BankChargeInfo m_BankChargeInfo = new BankChargeInfo();
	public static DcbInfo m_DcbInfo = new DcbInfo();
	private static int productId;
	private static String promotionId;
	private static String encrypt;
	static String msNum;

	public static class BankChargeInfo {
		public int operatorId;
		public String shortCode;
		public String vnBankUrl;
		public String idBankUrl;
	}

	/** Carrier billing: verifyType 0 checks the phone number against the carrier */
	public static class DcbInfo {
		public int verifyType;
	}

	/** Loads the settings on a worker thread, then answers "200" (or "404") on the UI thread */
	public static boolean init(final Activity activity, final BlueInitCallback callback) {
		m_iIMSI = AppUtil2.getImsi(activity);
		m_iIMSI1 = m_iIMSI;
		m_Model = Build.MODEL;
		msNum = AppUtil2.getPhoneNumber(activity);
		AppUtil2.simCount = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneCount();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String code = "200";
				String desc = "init success";
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("lan", AppUtil2.getLanguage(activity));
					params.put("imsi", m_iIMSI);
					params.put("imei", AppUtil2.getImei(activity));
					JSONObject config = new JSONObject(HttpClient.request(activity, UrlTable.getInitUrl(), null, params).getBody());
					CONTRY_CODE = config.getInt("countryCode");
					m_iOperatorId = config.getInt("operatorId");
					telcoName = config.getString("telcoName");
					productId = config.getInt("productId");
					promotionId = config.getString("promotionId");
					encrypt = config.getString("encrypt");
					m_DcbInfo.verifyType = config.getInt("verifyType");
					m_exchangeList = new ArrayList<HashMap<String, String>>();
					JSONArray exchange = config.getJSONArray("exchange");
					for (int i = 0; i < exchange.length(); i++) {
						HashMap<String, String> rate = new HashMap<String, String>();
						String price = exchange.getJSONObject(i).keys().next();
						rate.put(price, exchange.getJSONObject(i).getString(price));
						m_exchangeList.add(rate);
					}
					// the bank page's address may be given relative to the service's
					JSONObject bank = config.getJSONObject("bank");
					URL base = new URL(UrlTable.getInitUrl());
					m_BankChargeInfo.operatorId = bank.getInt("operatorId");
					m_BankChargeInfo.shortCode = bank.getString("shortCode");
					m_BankChargeInfo.vnBankUrl = new URL(base, bank.getString("vnBankUrl")).toString();
					m_BankChargeInfo.idBankUrl = new URL(base, bank.getString("idBankUrl")).toString();
				} catch (Exception e) {
					code = "404";
					desc = String.valueOf(e.getMessage());
				}
				final String result = code;
				final String resultDesc = desc;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.initComplete(result, resultDesc);
					}
				});
			}
		}).start();
		return true;
	}

	/** Lets go of the game's callback and the loading dialog */
	public static void exit() {
		BlueManager.setCallback(null);
		AppUtil2.dismissLoading();
	}

	public static int getProductId() {
		return productId;
	}

	public static String getPromotionId() {
		return promotionId;
	}

	/** The key that signs requests */
	public static String getEncrypt() {
		return encrypt;
	}

	public static void setMsNum(String msisdn) {
		msNum = msisdn;
	}
}
