package com.obbenex.sdk.result;

public class DkmBaseResult {
	private int code;
	private String msg;

	public DkmBaseResult(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
