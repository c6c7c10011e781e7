package com.lanrevan.sms.verify;

import java.util.Map;
import java.util.TreeMap;

class SignUtil {

	/** key=value pairs sorted by key and joined with '&': the text that is signed */
	static CharSequence buildQuery(Map<String, Object> params) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
		}
		return query;
	}
}
