package com.lanrevan.sms.exception;

public class LanreVanException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int code;

	public LanreVanException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
