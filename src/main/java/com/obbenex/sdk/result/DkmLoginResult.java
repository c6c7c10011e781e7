package com.obbenex.sdk.result;

import org.json.JSONObject;

public class DkmLoginResult extends DkmBaseResult {
	private JSONObject data;

	public DkmLoginResult(int code, String msg, JSONObject data) {
		super(code, msg);
		this.data = data;
	}

	public JSONObject getData() {
		return data;
	}
}
