package cc.sylerel.framework.util;

import android.os.Handler;
import android.os.Looper;

import cc.sylerel.framework.utils.http.IHttpRequestJsonCallBack;

import com.obbenex.sdk.DKMResultCode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * SDK 服务器接口：参数以表单提交，在后台线程请求，结果 JSON 在主线程回调；
 * 网络或数据错误时回调 {"code":-1002}
 */
public class AKHttpApi {

	public enum ProxySdkHttpMethod {
		POST, GET
	}

	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	public void sendForm(final ProxySdkHttpMethod method, final String url, final JSONObject params,
			final IHttpRequestJsonCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject result;
				try {
					result = new JSONObject(request(method, url, params));
				} catch (Exception e) {
					AKLogUtil.e("sendForm " + url + ": " + e);
					result = new JSONObject();
					try {
						result.put("code", -1002);
					} catch (Exception ignored) {
					}
				}
				final JSONObject reply = result;
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.callBack(reply);
					}
				});
			}
		}).start();
	}

	private static String request(ProxySdkHttpMethod method, String url, JSONObject params) throws Exception {
		StringBuilder form = new StringBuilder();
		Iterator<String> keys = params.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(params.optString(key), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(method == ProxySdkHttpMethod.GET ? url + "?" + form : url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (method == ProxySdkHttpMethod.POST) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream os = conn.getOutputStream()) {
				os.write(form.toString().getBytes("UTF-8"));
			}
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		}
	}

	public static String ErroCodeMsg(int code) {
		switch (code) {
		case -1002:
			return "Network error, please try again";
		case -1003:
			return "Data error";
		case 503:
			return "Wrong password";
		case 514:
			return "This account is banned";
		case 515:
			return "This device is banned";
		case 703:
			return "The reward has already been claimed";
		case 706:
			return "No rewards left";
		default:
			return DKMResultCode.getMsgByResultCode(code, "Error " + code);
		}
	}
}
