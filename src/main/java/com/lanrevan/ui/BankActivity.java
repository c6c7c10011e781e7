package com.lanrevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.data.MessageText;
import com.lanrevan.data.PayEntry;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.util.Logger;
import com.lanrevan.sms.verify.AppUtil2;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "unused", "deprecation" })
public class BankActivity extends Activity {
	WebView webView;
	TextView errorText;
	private PayEntry payEntry;
	private long lastBackPressTime;
	Button backButton;
	Button completeButton;
	int checkIntervalMs = 1000;
	int remainingTimeoutMs = 30000;
	boolean pageLoaded = false;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The entry is required; without it the activity closes before any layout is set.
		payEntry = (PayEntry) getIntent().getExtras().getSerializable("entry");
		if(payEntry == null){
			finish();
		} else {
			getIntent().getExtras().clear();
			int layout_id = AppUtil2.getResourceId(BankActivity.this,"layout", "bluep_activity_pay_bank");
			setContentView(layout_id);
			setupViews();
			// Reset to false in onDestroy.
			LanreVan.setShowCardLoading(true);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	public void backto(View view){
		Button button = (Button) view;
		String back = button.getText().toString();
		// Cancellation is reported only while the button still reads "Cancel". JsCallback relabels
		// it "Back" once the page has returned a result, so a finished payment is not reported as
		// cancelled.
		if(back.equals("Cancel")){
			Billing billing = new Billing(this, payEntry.getCurrency(), 0, payEntry.getTransactionId());
			billing.desc = "User cancel";
			billing.setCPPayType(payEntry.getPublisher());
			// An unparsable price is only logged; the result is still sent, without a price set.
			try {
				billing.setPrice(Integer.parseInt(payEntry.getPrice()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			BlueManager.mExecuteCallback.onResult(14, ErrorCode.CANCELLED, 0, billing);
		}
		finish();
	}

	public void refresh(View view){
		webView.reload();
		AppUtil2.showLoading(this,"","");
		// Restarts the load timeout; the task stops on its own once pageLoaded is true.
		handler.postDelayed(timeoutTask, checkIntervalMs);	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.info("onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface",
			"ClickableViewAccessibility" })
	private void setupViews() {
		webView = (WebView) findViewById(AppUtil2.getResourceId(BankActivity.this, "id", "wb_content"));
		errorText = (TextView) findViewById(AppUtil2.getResourceId(BankActivity.this, "id", "tv_error"));
		webView.setBackgroundColor(Color.WHITE);
		backButton = (Button) findViewById(AppUtil2.getResourceId(BankActivity.this, "id", "btn_back"));
		completeButton = (Button) findViewById(AppUtil2.getResourceId(BankActivity.this, "id", "btn_complete"));
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes JsCallback to page scripts as "entry", so the page reports results through
		// entry.callback(json).
		webView.addJavascriptInterface(new JsCallback(), "entry");
		String postParams = buildPostParams();
		String url = "";
		// Only "vnbank" and "idbank" publishers get a URL; any other publisher leaves it empty.
		if(payEntry.getPublisher().equalsIgnoreCase("vnbank")){
			url += Client.m_BankChargeInfo.vnBankUrl + "?" + postParams;
		}
		else if(payEntry.getPublisher().equalsIgnoreCase("idbank")){
			url += Client.m_BankChargeInfo.idBankUrl + "?" + postParams;
		}
		// The loading dialog and the timeout start before loading, so the timeout covers the whole
		// load.
		AppUtil2.showLoading(this, "", "");
		handler.postDelayed(timeoutTask, checkIntervalMs);
		webView.loadUrl(url);
		webView.setWebChromeClient(new BlueWebChromeClient());
		webView.setWebViewClient(new BlueWebViewClient());
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					backButton.setTextColor(Color.GRAY);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					backButton.setTextColor(Color.WHITE);
				}
				// Returning false lets the button's normal click handling still run.
				return false;
			}
		});
	}

	class BlueWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}
	class BlueWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.info("page load finished:" + url);
			AppUtil2.dismissLoading();
			pageLoaded = true;
			super.onPageFinished(view, url);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			WebView.HitTestResult hit = view.getHitTestResult();
			// When the hit test gives no result, the URL is loaded in this view and the interface
			// is re-added; otherwise default handling decides.
			if (!TextUtils.isEmpty(url) && hit == null) {
				webView.addJavascriptInterface(new JsCallback(),"entry");
				view.loadUrl(url);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	// Re-posts itself every interval until the page has loaded or the timeout is used up
	private Runnable timeoutTask = new Runnable() {
		public void run() {
			try{
				// Each tick takes 1000 ms off whatever checkIntervalMs is, and the check is for
				// exactly 0, so the timeout must be a multiple of 1000. For example, 30000 gives
				// 30 ticks.
				if(remainingTimeoutMs != 0 && !pageLoaded){
					remainingTimeoutMs -= 1000;
					handler.postDelayed(this, checkIntervalMs);
				}else if(remainingTimeoutMs == 0 && !pageLoaded){
					// Reset so a later refresh gets the full window again.
					remainingTimeoutMs  = 30000;
					AppUtil2.dismissLoading();
					AppUtil2.showMessage(BankActivity.this,MessageText.getMessage((byte) 19));
					runOnUiThread(new Runnable() {
						public void run() {
							completeButton.setVisibility(View.VISIBLE);
							webView.setVisibility(View.GONE);
							errorText.setText("Server time out");
						}
					});
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
	// The result begins with "&", giving a URL like base?&productId=...&price=...; values are
	// appended as they are.
	private String buildPostParams() {
		StringBuilder params = new StringBuilder();
		params.append("&productId=" + Client.getProductId());
		params.append("&price=").append(payEntry.getPrice());
		params.append("&promotionId=").append(Client.getPromotionId());
		params.append("&transactionId="+ payEntry.getTransactionId());
		params.append("&propsName=" + payEntry.getPropsName());
		params.append("&msisdn="+payEntry.getMsisdn());
		params.append("&customerId="+payEntry.getCustomId());
		return params.toString();
	}
	class JsCallback {
		@JavascriptInterface
		public void callback(String params) {
			// Runs on a WebView background thread, so UI changes go through runOnUiThread.
			try {
				JSONObject obj = new JSONObject(params); 
				// A missing "status" is reported as 0; malformed JSON reports nothing.
				int status = 0;
				if(obj.has("status")){
				   status = obj.getInt("status");
				}    
				final Billing b = new Billing(BankActivity.this, payEntry.getCurrency(), 0, payEntry.getTransactionId());
				b.setCPPayType(payEntry.getPublisher());
				try {
					b.setPrice(Integer.parseInt(payEntry.getPrice()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						backButton.setText("Back");					
					}
				});
				BlueManager.mExecuteCallback.onResult(14, status, 0, b);
			} catch (JSONException e) {	
				e.printStackTrace();
			}
		}
	}
	static final int CANCEL_RESULT_CODE = -1000;
	@Override
	public void finish() {
		// Dismissing here keeps the loading dialog from outliving the activity when it is
		// finished.
		AppUtil2.dismissLoading();
		super.finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(webView != null){
			webView.clearCache(true);
		}
		LanreVan.setShowCardLoading(false);
		AppUtil2.dismissLoading();
	}
	// A second press within two seconds leaves the page; otherwise the web view goes back
	@Override
	public void onBackPressed() {
		// lastBackPressTime starts at 0, so the first press always takes the else branch.
		if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
			if(backButton.getText().toString().equals("Cancel")){
				Billing billing = new Billing(this, payEntry.getCurrency(), 0, payEntry.getTransactionId());
				billing.desc = "User cancel";
				billing.setCPPayType(payEntry.getPublisher());
				try {
					billing.setPrice(Integer.parseInt(payEntry.getPrice()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				BlueManager.mExecuteCallback.onResult(14, ErrorCode.CANCELLED,0, billing);
			}
			finish();
			super.onBackPressed();
		}else {
			if (webView.canGoBack()) {
				// Going back prefers cached pages over reloading.
				webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				webView.goBack();
			}
			Toast.makeText(this, "back press again quit this page in 2 seconds. ", Toast.LENGTH_SHORT).show();
		}
		lastBackPressTime = System.currentTimeMillis();
	}
}
