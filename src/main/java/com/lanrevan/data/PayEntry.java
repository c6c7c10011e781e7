package com.lanrevan.data;

import java.io.Serializable;

/**
 * What the pay screen and the bank page are opened for (extra "entry")
 */
public class PayEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	public String customId;
	public String currency;
	/** In minor units for THB */
	public String price;
	public String propsName;
	/** Where a wallet returns to */
	public String scheme;
	private final String transactionId;
	private final String publisher;
	private final String msisdn;
	private int smsId;

	public PayEntry(String customId, String transactionId, String currency, String price, String propsName,
			String publisher, String msisdn) {
		this.customId = customId;
		this.transactionId = transactionId;
		this.currency = currency;
		this.price = price;
		this.propsName = propsName;
		this.publisher = publisher;
		this.msisdn = msisdn;
	}

	public String getCustomId() {
		return customId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getPrice() {
		return price;
	}

	public String getPropsName() {
		return propsName;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public int getSmsId() {
		return smsId;
	}
}
