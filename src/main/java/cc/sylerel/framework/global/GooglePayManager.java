package cc.sylerel.framework.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.bean.AkPayParam;

import com.google.android.akvending.billing.util.IabHelper;
import com.google.android.akvending.billing.util.Purchase;

/**
 * Google Play 内购：经 IabHelper 初始化、购买、查询已购订单与价格，结果交给各监听
 */
public class GooglePayManager extends InterGooglePayManager {
	private static GooglePayManager instance;
	private IabHelper mHelper;
	private GoogleInterface.OnGooglePayListener mPayListener;
	private GoogleInterface.OnGoogleRestoreOrderListener mRestoreOrderListener;

	public static GooglePayManager getInstance() {
		if (instance == null) {
			instance = new GooglePayManager();
		}
		return instance;
	}

	private static int state(boolean success) {
		return success ? GoogleInterface.SUCCESS : GoogleInterface.FAIL;
	}

	@Override
	public void initGooglePaySdk(Activity context, final GoogleInterface.OnGoogleInitListener initListener,
			final GoogleInterface.OnGooglePayListener payListener,
			final GoogleInterface.OnGoogleRestoreOrderListener restoreOrderListener) {
		mPayListener = payListener;
		mRestoreOrderListener = restoreOrderListener;
		mHelper = new IabHelper();
		mHelper.startSetup(new IabHelper.OnIabFinishedListener() {
			@Override
			public void onIabFinished(boolean success, String result) {
				initListener.onGoogleInitFinished(state(success), result);
			}
		});
	}

	@Override
	public void googlePay(String skuId, AkPayParam param) {
		mHelper.launchPurchaseFlow(skuId, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(boolean success, Purchase purchase) {
				mPayListener.onGooglePayFinished(state(success), purchase);
			}
		});
	}

	@Override
	public void googleRestoreOrderId() {
		mHelper.queryPurchases(new IabHelper.OnIabFinishedListener() {
			@Override
			public void onIabFinished(boolean success, String result) {
				mRestoreOrderListener.onGoogleRestoreOrderFinished(state(success), result);
			}
		});
	}

	@Override
	public void googleGetPrice(String goodsInfo, String itemType, final GoogleInterface.OnGoogleGetPriceListener listener) {
		mHelper.querySkuDetails(goodsInfo, itemType, new IabHelper.OnIabFinishedListener() {
			@Override
			public void onIabFinished(boolean success, String result) {
				listener.onGoogleGetPriceFinished(state(success), result);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {
		if (mHelper != null) {
			mHelper.dispose();
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	}
}
