// Stand-in for the Tencent X5 WebViewClient: an android.webkit.WebViewClient that hands SSL errors on in X5's types.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient extends android.webkit.WebViewClient {

	@Override
	public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
			android.net.http.SslError error) {
		onReceivedSslError((WebView) view, new SslErrorHandler() {
			@Override
			public void proceed() {
				handler.proceed();
			}

			@Override
			public void cancel() {
				handler.cancel();
			}
		}, new SslError() {
		});
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
