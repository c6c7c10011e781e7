package cc.sylerel.simpleAct;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.sylerel.framework.util.ResourcesUtil;

/**
 * 简易支付页面：在 WebView 中打开支付地址（intent 参数 "url"），页面通过 PayJsplugin 回调
 */
public class simplePaymentActivity extends Activity {
	private static Activity activity;

	public static Activity getActiviy() {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(ResourcesUtil.getLayoutId(this, "sylerel_pay_website"));
		findViewById(ResourcesUtil.getViewID(this, "raltato_payment_iv_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(ResourcesUtil.getViewID(this, "sylerel_pay_webview"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new PayJsplugin(), PayJsplugin.ANDROIDJSPLUG);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this) {
			activity = null;
		}
	}
}
