// Stand-in for the Facebook SDK's Graph API reply.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject json;

	public GraphResponse(JSONObject json) {
		this.json = json;
	}

	public JSONObject getJSONObject() {
		return json;
	}
}
