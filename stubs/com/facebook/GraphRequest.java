// Stand-in for the Facebook SDK's Graph API requests: no network. A request is answered, on the main
// looper, only with the reply a test has given for its path ("/me/ids_for_business", "/me?fields=id,name", ...);
// a null reply stands for a failed request (no JSON object).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private static final Map<String, JSONObject> replies = new HashMap<String, JSONObject>();
	private final String path;
	private final Callback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(String path, Callback callback) {
		this.path = path;
		this.callback = callback;
	}

	/** A test gives the reply for a path */
	public static void setReply(String path, JSONObject reply) {
		replies.put(path, reply);
	}

	public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
		return new GraphRequest(path, callback);
	}

	public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
		return new GraphRequest("/me", new Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				callback.onCompleted(response.getJSONObject(), response);
			}
		});
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		String fields = parameters.getString("fields");
		String key = fields == null ? path : path + "?fields=" + fields;
		final JSONObject reply = replies.get(key);
		if (replies.containsKey(key)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onCompleted(new GraphResponse(reply));
				}
			});
		}
	}
}
