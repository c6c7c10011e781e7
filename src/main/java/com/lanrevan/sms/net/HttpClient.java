package com.lanrevan.sms.net;

import android.content.Context;

import com.lanrevan.data.ErrorCode;
import com.lanrevan.sms.exception.LanreVanException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form POST to the payment service: the params when given (they carry the signature), else the query as it is
 */
public class HttpClient {

	public static class Response {
		private final int statusCode;
		private final String body;

		Response(int statusCode, String body) {
			this.statusCode = statusCode;
			this.body = body;
		}

		public int getStatusCode() {
			return statusCode;
		}

		public String getBody() {
			return body;
		}
	}

	public static Response request(Context context, String url, String query, Map<String, Object> params) throws LanreVanException {
		try {
			String form = query == null ? "" : query;
			if (params != null) {
				StringBuilder builder = new StringBuilder();
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					builder.append(builder.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				form = builder.toString();
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new Response(conn.getResponseCode(), body.toString("UTF-8"));
		} catch (IOException e) {
			throw new LanreVanException(ErrorCode.EXCEPTION, e.getMessage());
		}
	}
}
