package com.lanrevan.pay;

/**
 * The result of a payment, handed to IPayCallback.onFinished
 */
public class BlueMessage {
	private int code;
	private String desc;
	private String price;
	private String publisher;
	private String transactionId;
	private String offlinePaymentCode;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setOfflinePaymentCode(String offlinePaymentCode) {
		this.offlinePaymentCode = offlinePaymentCode;
	}
}
