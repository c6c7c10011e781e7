/*
 * Acts as a singleton facade over GooglePayManager: the first getInstance call also fetches that
 * manager, initGooglePaySdk records the Activity, and later calls are posted to that Activity's UI
 * thread before reaching the manager. Because googlePay, googleRestoreOrderId and googleGetPrice
 * all require the stored Activity, they silently do nothing until initGooglePaySdk has run.
 * onActivityResult and onDestroy forward at once on the calling thread and need only the manager.
 */
package cc.sylerel.framework.global;

import android.app.Activity;
import android.content.Intent;

import cc.sylerel.framework.bean.AkPayParam;

public class GoogleOpenApi {
	private static String TAG = GoogleOpenApi.class.getSimpleName();
	private static GoogleOpenApi sInstance = null;
	private static GooglePayManager mGooglePayManager = null;
	private static final String ImportClass = "cc.sylerel.framework.global.";
	private static Activity mAct = null;

	/**
	 * The manager reference is filled only here, so every other method is a no-op until
	 * getInstance has been called once.
	 */
	public static GoogleOpenApi getInstance() {
		if (sInstance == null) {
			sInstance = new GoogleOpenApi();
			mGooglePayManager = GooglePayManager.getInstance();
		}
		return sInstance;

	}

	public void initGooglePaySdk(final Activity context,
			final GoogleInterface.OnGoogleInitListener InitListener,
			final GoogleInterface.OnGooglePayListener paylistener,
			final GoogleInterface.OnGoogleRestoreOrderListener RestoreOrderlistener) {

		if (mGooglePayManager != null) {
			// Stored in a static field and reused by every later request to switch onto the UI
			// thread.
			mAct = context;
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mGooglePayManager.initGooglePaySdk(context, InitListener,
							paylistener, RestoreOrderlistener);
				}
			});
		}

	}

	public void googlePay(final String GoodsId, final AkPayParam param) {
		if (mGooglePayManager != null && mAct != null) {
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mGooglePayManager.googlePay(GoodsId, param);
				}
			});
		}
	}

	public void googleConsumeAsync(final String info) {
		if (mGooglePayManager != null && mAct != null) {
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	public void googleRestoreOrderId() {
		if (mGooglePayManager != null && mAct != null) {
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mGooglePayManager.googleRestoreOrderId();
				}
			});
		}
	}

	public void googleGetPrice(final String goodsInfo,final String itemType, final GoogleInterface.OnGoogleGetPriceListener listener) {
		if (mGooglePayManager != null && mAct != null) {
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mGooglePayManager.googleGetPrice(goodsInfo, itemType, listener);
				}

			});
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mGooglePayManager != null) {
			mGooglePayManager.onActivityResult(requestCode, resultCode, data);
		}
	}


	public void onDestroy() {
		if (mGooglePayManager != null) {
			mGooglePayManager.onDestroy();
		}
	}
}
