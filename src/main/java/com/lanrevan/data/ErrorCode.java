package com.lanrevan.data;

/**
 * Payment result codes
 */
public class ErrorCode {
	public static final int SUCCESS = 200;
	public static final int PROCESSING = 201;
	public static final int PENDING = 202;
	public static final int ERROR = 400;
	public static final int EXCEPTION = 500;
	public static final int ORDER_FAILED = 601;
	public static final int SEND_SMS_FAILED = 602;
	public static final int CANCELLED = 603;
	public static final int EXPIRED = 604;
	public static final int LIMIT_REACHED = 606;
	public static final int DECLINED = 607;
	public static final int FAILED = 608;
}
