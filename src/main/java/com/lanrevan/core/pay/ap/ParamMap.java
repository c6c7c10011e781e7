package com.lanrevan.core.pay.ap;

import org.json.JSONObject;

/**
 * The keys of one JSON object of a server reply
 */
public class ParamMap {
	protected final JSONObject json;

	public ParamMap(JSONObject json) {
		this.json = json;
	}

	public String getValue(String key) {
		return json.optString(key);
	}
}
