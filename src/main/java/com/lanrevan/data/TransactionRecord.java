package com.lanrevan.data;

/**
 * A transaction kept on the device (a row of table transRecord)
 */
public class TransactionRecord {
	public String transactionId;
	public String desc;
	public String productId;
	public String promotionId;
	public String imsi;
	public String imei;
	public String timestamp;
	public String sdkVersion;
	public String payType;
	public String uploadFlag;
	public int romVersion;
}
