package cc.sylerel.framework.callback;

import org.json.JSONObject;

public interface AkResultCallback {
	void onResult(int code, JSONObject data);
}
