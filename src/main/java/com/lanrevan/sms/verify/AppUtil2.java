package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.data.Billing;
import com.lanrevan.data.MessageText;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.util.SharedPrefs;

/**
 * The SDK's helpers: resources, dialogs, device information, and the background tasks of a payment
 */
public class AppUtil2 {
	static AlertDialog loadingDialog;
	static TextView loadingText;
	/** SIM slot that sends the SMS on a dual-SIM phone */
	public static int defaultSlot = 0;
	/** SIM slots of the phone, read by Client.init */
	public static int simCount = 1;
	/** Wait before the next status query, by the number of queries left */
	public static int[] retryDelays = { 0, 1000, 1000, 2000, 3000, 5000, 5000 };

	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResId(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}

	public static void showLoading(Activity activity, CharSequence title, CharSequence message) {
		activity.runOnUiThread(new LoadingDialogTask(message, activity, title));
	}

	public static void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
		loadingText = null;
	}

	public static AlertDialog createAlertDialog(Activity activity, CharSequence title, CharSequence msg) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).create();
	}

	public static AlertDialog createDialog(Context context, String title, CharSequence msg) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(MessageText.getText((byte) 0), null)
				.setNegativeButton(MessageText.getText((byte) 1), null).create();
	}

	public static void showMessage(final Context context, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/** How to get a card */
	public static void showHelp(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(MessageText.get((byte) 93)).setMessage(MessageText.get((byte) 92))
				.setPositiveButton(MessageText.get((byte) 0), null).show();
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	/** The name a channel is shown under */
	public static String getChannelName(String channel) {
		return channel;
	}

	public static String getCurrency(int countryCode) {
		switch (countryCode) {
		case 62:
			return "IDR";
		case 66:
			return "THB";
		case 84:
			return "VND";
		default:
			return "";
		}
	}

	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/** The SIM's subscriber id, "unknow" without SIM or permission */
	public static String getImsi(Context context) {
		try {
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "unknow" : imsi;
		} catch (Exception e) {
			return "unknow";
		}
	}

	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/** The phone number the player entered last */
	public static String getPhoneNumber(Context context) {
		SharedPrefs.open(context, "lanrevan");
		return SharedPrefs.getString("msisdn", "");
	}

	/** Keeps the phone number the player entered (runs on a worker thread) */
	public static void submitPhoneNumber(Context context, String phone) {
		Client.setMsNum(phone);
		saveMobileNumber(context, phone);
	}

	public static void saveMobileNumber(Context context, String phone) {
		SharedPrefs.open(context, "lanrevan");
		SharedPrefs.putString("msisdn", phone);
		SharedPrefs.commit();
	}

	public static String normalizePhone(String phone) {
		return phone.replaceAll("[^0-9]", "");
	}

	/** A phone number needs at least nine digits */
	public static boolean isInvalidPhone(String phone) {
		return normalizePhone(phone).length() < 9;
	}

	/** Whether the number can be one of the carrier's (the same check as isInvalidPhone) */
	public static boolean isPhoneMatchTelco(String phone, String telco) {
		return !isInvalidPhone(phone);
	}

	public static int getRomVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getRv() {
		return Build.VERSION.RELEASE;
	}

	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static int getSubscriptionId(Context context, int slot) {
		try {
			return SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot).getSubscriptionId();
		} catch (Exception e) {
			return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
		}
	}

	public static boolean isSingleSim() {
		return simCount < 2;
	}

	public static boolean isLogEnabled() {
		return Log.isLoggable("LanreVan", Log.DEBUG);
	}

	/** Hands the result to the callback on the UI thread */
	public static void notifyCallback(IPayCallback callback, Activity activity, BlueMessage msg) {
		if (callback != null && activity != null) {
			activity.runOnUiThread(new PayFinishedTask(callback, msg));
		}
	}

	/** Polls the payment's status on a worker thread once its SMS is sent */
	public static void pollPayStatus(Billing billing) {
		new Thread(new PayStatusPoller(billing, billing.getTransactionId(), new int[] { 3 })).start();
	}

	/** Polls a card payment's result on a worker thread */
	public static void queryPayResult(String publisher, String transactionId, IPayCallback callback, Activity activity) {
		new Thread(new PayQueryTask(publisher, transactionId, callback, activity, 3)).start();
	}

	public static void uploadLog(Activity activity, String info, String model, String simInfo, int actionType) {
		new Thread(new UploadErrorTask(info, model + "|" + simInfo, actionType, Client.m_iIMSI, activity)).start();
	}
}
