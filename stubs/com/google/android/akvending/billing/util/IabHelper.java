// Stand-in for Google Play's in-app billing service (reached through the billing util, package renamed):
// it binds to nothing. Setup succeeds; a purchase answers not purchased, unless a test's own call
// (setPurchase) paid for that product; the owned-orders query finds nothing; no price is known.
package com.google.android.akvending.billing.util;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

	public interface OnIabFinishedListener {
		void onIabFinished(boolean success, String result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(boolean success, Purchase purchase);
	}

	private static final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
	private boolean mSetupDone;

	/** The test's own call: the next purchase of this product is paid */
	public static void setPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public void startSetup(OnIabFinishedListener listener) {
		mSetupDone = true;
		listener.onIabFinished(true, "Setup successful");
	}

	public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
		Purchase purchase = mSetupDone ? purchases.remove(sku) : null;
		listener.onIabPurchaseFinished(purchase != null, purchase);
	}

	public void queryPurchases(OnIabFinishedListener listener) {
		listener.onIabFinished(mSetupDone, "");
	}

	public void querySkuDetails(String sku, String itemType, OnIabFinishedListener listener) {
		listener.onIabFinished(false, "");
	}

	public void dispose() {
		mSetupDone = false;
	}
}
