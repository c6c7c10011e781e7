package com.lanrevan.core.pay;

import com.lanrevan.data.ErrorCode;
import com.lanrevan.sms.exception.LanreVanException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	public static ParamMap parse(String json) throws LanreVanException {
		try {
			return new ParamMap(new JSONObject(json));
		} catch (JSONException e) {
			throw new LanreVanException(ErrorCode.ERROR, e.getMessage());
		}
	}

	public static class ParamMap extends com.lanrevan.core.pay.ap.ParamMap {

		ParamMap(JSONObject json) {
			super(json);
		}

		public String getString(String key) {
			return getValue(key);
		}

		public int getInt(String key) {
			return json.optInt(key);
		}
	}
}
