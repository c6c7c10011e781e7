package com.lanrevan.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.UrlTable;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;
import com.lanrevan.sms.verify.AppUtil2;
import com.lanrevan.sms.verify.SmsSender;
import com.lanrevan.ui.BankActivity;
import com.lanrevan.ui.PayUIActivity;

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

	/** Without a card number the pay screen asks for it; with one the card is charged and its result polled */
	public void payByCashcard(final Activity activity, final String customerId, final String transactionId,
			final String propsName, final String publisher, final String cardNo, final String serialNo,
			final IPayCallback callback) {
		if (TextUtils.isEmpty(cardNo)) {
			open(activity, PayUIActivity.class, new PayEntry(customerId, transactionId,
					AppUtil2.getCurrency(Client.CONTRY_CODE), "0", propsName, publisher, Client.msNum), callback);
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("publisher", publisher);
		params.put("cardNo", cardNo);
		params.put("serialNo", serialNo);
		params.put("t_id", transactionId);
		params.put("customerId", customerId);
		params.put("propsName", propsName);
		params.put("productid", Client.getProductId());
		charge(activity, UrlTable.getCardPayUrl(), params, publisher, transactionId, callback);
	}

	/** Asks the service for the payment; while it is processing, its status is polled (a LINE payment's page opens first) */
	private static void charge(final Activity activity, final String url, final Map<String, Object> params,
			final String publisher, final String transactionId, final IPayCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String desc;
				try {
					JsonParser.ParamMap reply = JsonParser.parse(HttpClient.request(activity, url, null, params).getBody());
					if (reply.getInt("status") == ErrorCode.PROCESSING) {
						if (!TextUtils.isEmpty(reply.getString("payUrl"))) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reply.getString("payUrl"))));
						}
						AppUtil2.queryPayResult(publisher, transactionId, callback, activity);
						return;
					}
					code = reply.getInt("status");
					desc = reply.getString("desc");
				} catch (LanreVanException e) {
					code = e.getCode();
					desc = e.getMessage();
				}
				finish(activity, callback, code, desc, publisher, transactionId);
			}
		}).start();
	}

	/** Opens the bank's page */
	public void payByBank(Activity activity, String transactionId, String currency, String price, String propsName,
			String publisher, boolean showUI, IPayCallback callback) {
		open(activity, BankActivity.class, new PayEntry("", transactionId, currency, price, propsName, publisher, Client.msNum), callback);
	}

	/** The banks' pages; for LINE the service answers the payment's LINE Pay address, which the LINE Pay app opens */
	public void payByWallet(Activity activity, String customerId, String transactionId, String currency, String price,
			String propsName, String publisher, String scheme, boolean showUI, IPayCallback callback) {
		if ("line".equals(publisher)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("t_id", transactionId);
			params.put("price", price);
			params.put("currency", currency);
			params.put("customerId", customerId);
			params.put("propsName", propsName);
			params.put("scheme", scheme);
			params.put("productid", Client.getProductId());
			charge(activity, UrlTable.getLinePayUrl(), params, publisher, transactionId, callback);
			return;
		}
		PayEntry entry = new PayEntry(customerId, transactionId, currency, price, propsName, publisher, Client.msNum);
		entry.scheme = scheme;
		open(activity, BankActivity.class, entry, callback);
	}

	/** Paying at an ATM or over the counter: the service registers the payment, then its status is polled */
	public void payByOffline(Activity activity, String transactionId, String customerId, String currency, String price,
			String propsName, String publisher, String msisdn, boolean showUI, IPayCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("t_id", transactionId);
		params.put("price", price);
		params.put("currency", currency);
		params.put("publisher", publisher);
		params.put("msisdn", msisdn);
		params.put("productid", Client.getProductId());
		charge(activity, UrlTable.getOfflinePayUrl(), params, publisher, transactionId, callback);
	}

	private static void open(Activity activity, Class<?> page, PayEntry entry, IPayCallback callback) {
		BlueManager.setCallback(callback);
		activity.startActivity(new Intent(activity, page).putExtra("entry", entry));
	}

	private static void finish(Activity activity, IPayCallback callback, int code, String desc, String publisher,
			String transactionId) {
		BlueMessage msg = new BlueMessage();
		msg.setCode(code);
		msg.setDesc(desc);
		msg.setPrice("0");
		msg.setPublisher(publisher);
		msg.setTransactionId(transactionId);
		AppUtil2.notifyCallback(callback, activity, msg);
	}
}
