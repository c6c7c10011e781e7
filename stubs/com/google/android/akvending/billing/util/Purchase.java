// Stand-in for the purchase record of Google Play's in-app billing (the billing util, package renamed):
// a product that was paid. Only a test makes one and gives it to IabHelper.setPurchase.
package com.google.android.akvending.billing.util;

public class Purchase {
	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
