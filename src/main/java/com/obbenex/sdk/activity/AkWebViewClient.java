package com.obbenex.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * H5 游戏页面的 WebView（布局 akweb_fullscreen 的 full_web_webview），打开 JS 供 akopenapi 调用
 */
public class AkWebViewClient extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public AkWebViewClient(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}
}
