package com.lanrevan.pay;

import android.app.Activity;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.Billing;
import com.lanrevan.data.UrlTable;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;
import com.lanrevan.sms.verify.SmsSender;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's payments; each result reaches the callback through BlueManager on the UI thread
 */
public class LanreVan {
	private static LanreVan instance;
	private static boolean landscape;
	private static boolean showCardLoading;
	private static boolean showResult;

	public static LanreVan getInstance() {
		if (instance == null) {
			instance = new LanreVan();
		}
		return instance;
	}

	public static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	public static boolean getLandscape() {
		return landscape;
	}

	public static void setShowCardLoading(boolean show) {
		showCardLoading = show;
	}

	public static void setShowResult(boolean show) {
		showResult = show;
	}

	/** Pays by an SMS to the short code that the service routes this payment to, then polls its status */
	public void payBySMS(final Activity activity, final String transactionId, final String currency, final String price,
			int smsId, String propsName, boolean showUI, IPayCallback callback) {
		BlueManager.setCallback(callback);
		final Billing billing = new Billing(activity, currency, smsId, transactionId);
		billing.setCPPayType("sms");
		billing.setPrice(Integer.parseInt(price));
		billing.setShowUI(showUI);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("t_id", transactionId);
					params.put("price", price);
					params.put("currency", currency);
					params.put("operatorId", Client.m_iOperatorId);
					params.put("productid", Client.getProductId());
					JsonParser.ParamMap route = JsonParser.parse(HttpClient.request(activity, UrlTable.getSmsRouteUrl(), null, params).getBody());
					billing.setSmsRoute(route.getString("shortCode"), route.getString("pricePre"), route.getString("content"));
					SmsSender.sendByPayType(billing, route.getString("prefix"));
				} catch (LanreVanException e) {
					billing.desc = e.getMessage();
					BlueManager.mExecuteCallback.execute(14, e.getCode(), 0, billing);
				}
			}
		}).start();
	}

	public void payByCashcard(Activity activity, String customerId, String transactionId, String propsName,
			String publisher, String cardNo, String serialNo, IPayCallback callback) {
	}

	public void payByBank(Activity activity, String transactionId, String currency, String price, String propsName,
			String publisher, boolean showUI, IPayCallback callback) {
	}
}
