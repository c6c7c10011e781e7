package com.lanrevan.data;

import android.app.Activity;

/**
 * One payment on its way: who pays, what, and the SMS route the server gave for it
 */
public class Billing extends PayItem {
	private final Activity activity;
	private final String currency;
	private final int smsId;
	private final String transactionId;
	public String desc;
	private String cpPayType;
	private int price;
	private int payType;
	private boolean showUI;
	private boolean getResult;
	private String orderTID;
	private String shortCode;
	private String pricePre;
	private String smsContent;

	public Billing(Activity activity, String currency, int smsId, String transactionId) {
		this.activity = activity;
		this.currency = currency;
		this.smsId = smsId;
		this.transactionId = transactionId;
	}

	public void setCPPayType(String publisher) {
		cpPayType = publisher;
	}

	public String getCPPayType() {
		return cpPayType;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	/** 8: bank, paid by SMS to the bank's short code; 3/4: split SMS whose result counts in parts */
	public int getPayType() {
		return payType;
	}

	public void setShowUI(boolean showUI) {
		this.showUI = showUI;
	}

	public boolean getShowUI() {
		return showUI;
	}

	public boolean isGetResult() {
		return getResult;
	}

	public String getOrderTID() {
		return orderTID;
	}

	public void setSmsRoute(String shortCode, String pricePre, String smsContent) {
		this.shortCode = shortCode;
		this.pricePre = pricePre;
		this.smsContent = smsContent;
	}

	public String getShorCode() {
		return shortCode;
	}

	public String getPricePre() {
		return pricePre;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getTransactionId() {
		return transactionId;
	}
}
