package com.obbenex.sdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbenex.sdk.activity.DkmMainActivity;

/**
 * 用户中心的网页：在 WebView 中打开 url
 */
@SuppressLint("ValidFragment")
public class DkmWebViewFragment extends DkmBaseFragment {
	private String url;

	public DkmWebViewFragment() {
	}

	public DkmWebViewFragment(DkmMainActivity activity, String url) {
		super(activity);
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(inflater.getContext());
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		return webView;
	}
}
