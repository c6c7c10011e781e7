/*
 * Hosts an H5 game full screen in an AkWebViewClient and links it to the SDK. onCreate sets up the
 * window, installs an SSL error dialog, and exposes AkJavascriptClient to page scripts as
 * "akopenapi". It then calls initsdk, which registers the result callback and initializes the SDK,
 * and finally builds a signed game URL and loads it. SDK results come back into the page as calls
 * to the JavaScript function akresultcallback(code, data). Every lifecycle method logs, calls
 * super and then forwards to the matching AkSDK method. The back key asks the SDK first and only
 * then offers to end the process.
 */
package com.obbenex.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.callback.AkResultCallback;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.openapi.AkSDK;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class aksdkactivityweb extends Activity{
	/**
	 * Taken from the layout view full_web_webview. It loads the game page and also carries SDK
	 * results back to the page.
	 */
	private AkWebViewClient mWebView;
	private boolean isInitSuccess= false;
	private AkJavascriptClient akJSInterface;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//初始化webView配置，并载入页面
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ResourcesUtil.getLayoutId(this, "akweb_fullscreen"));
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mWebView = (AkWebViewClient) findViewById(ResourcesUtil.getViewID(this, "full_web_webview"));
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The dialog is built on the SDK's activity. Each of its two buttons and the back key call
        // handler.cancel(), so a page with a failed certificate is not loaded.
        mWebView.setWebViewClient(new WebViewClient(){
      	  public void onReceivedSslError(WebView view,
					final SslErrorHandler handler,
					SslError error) {
      		  
				AlertDialog.Builder builder = new AlertDialog.Builder(AkSDK.getInstance().getActivity());  
			    builder.setMessage("ssl证书验证失败");  
			     
			    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			            handler.cancel();  
			        }  
			    });  
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			            handler.cancel();  
			        }  
			    });  
			    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {  
			        @Override  
			        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
			            // Only the key-up of the back key is handled, so one press cancels just
			            // once. Other keys return false and keep their default handling.
			            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {  
			                handler.cancel();  
			                dialog.dismiss();  
			                return true;  
			            }  
			            return false;  
			        }  
			    });  
			    AlertDialog dialog = builder.create();  
			    dialog.show();  
			}
      	 });
        
        // Page scripts reach this object as the global akopenapi, which is how they call into the
        // SDK.
        akJSInterface = new AkJavascriptClient();
        mWebView.addJavascriptInterface(akJSInterface,"akopenapi");
        // 先初始化 SDK：下面的配置与 AK_URL 在初始化时读入
        initsdk(savedInstanceState);
        
        String urlh5 = PlatformConfig.getInstance().getData("AK_H5URL", "");
        
        String webUrl = urlh5;
        
        String gameId = PlatformConfig.getInstance().getData("AK_GAMEID", "");
        String gameKey = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
        // One millisecond timestamp is used both as the time parameter and inside the signature,
        // so the two always match.
        String time = System.currentTimeMillis() + "";
        
        // The base is AK_H5URL when it is set, and AK_URL + "/h5/game" otherwise. Both branches
        // append the same query. For game id 100, time T and key K the query becomes
        // gameid=100&time=T&sign=MD5("100yah$T@K").
        if(!StringUtil.isEmpty(webUrl)){
        	webUrl = urlh5+"?"+"gameid="+PlatformConfig.getInstance().getData("AK_GAMEID", "")+"&time="+time+"&sign="+cc.sylerel.framework.utils.StringUtil.MD5(gameId+"yah$"+time+"@"+gameKey);
        }else{
        	webUrl = AkSDKConfig.AK_URL+ "/h5/game";
        	//拼接URL
        	webUrl = webUrl+"?"+"gameid="+PlatformConfig.getInstance().getData("AK_GAMEID", "")+"&time="+time+"&sign="+cc.sylerel.framework.utils.StringUtil.MD5(gameId+"yah$"+time+"@"+gameKey);
        }
        
		AKLogUtil.d("aksdkactivityweb gameId = "+gameId);
		AKLogUtil.d("aksdkactivityweb time = "+time);
		AKLogUtil.d("aksdkactivityweb webUrl = "+webUrl);
		mWebView.loadUrl(webUrl);
	}
	
	
	/**
	 * The callback is registered before init, so any result that init produces already has a
	 * receiver in the page.
	 */
	private void initsdk(Bundle savedInstanceState) {
		//sdk的接口回调，把结果回调到js一端
		AKLogUtil.d("aksdkactivityweb setResultCallback");
		AkSDK.getInstance().setResultCallback(new AkResultCallback() {
			@Override
			public void onResult(int code, JSONObject data) {
				
				
				// The account field is renamed for the page. For example,
				// {"account":"a1","token":"x"} becomes {"token":"x","username":"a1"} and is
				// inserted as a JavaScript object literal into akresultcallback(code,…). optString
				// gives "" when account is absent, so username is always present.
				if(data!=null){
					String account = data.optString("account");
					data.remove("account");
					try {
						data.put("username", account);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AKLogUtil.d("initsdk data + "+data.toString());
					mWebView.loadUrl("javascript:akresultcallback("+code+","+data.toString()+")");
				}else{
					// With no data the call ends in an empty second argument, so the page receives
					// only the code.
					mWebView.loadUrl("javascript:akresultcallback("+code+",)");
				}
			}
		});

		
		//sdk初始化
		AkSDK.getInstance().init(aksdkactivityweb.this);
		// The SDK gets the same saved state bundle that this activity received.
		AkSDK.getInstance().onCreate(savedInstanceState);
		
	}
	
	
	
	
	
	
	//***********************sdk生命周期方法调用****************************************************************************************
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This and the lifecycle methods that follow all log first, call super and then forward
		// the same arguments to AkSDK, so the SDK sees every lifecycle step of this activity.
		AKLogUtil.d("aksdkactivityweb onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		AkSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		AKLogUtil.d("aksdkactivityweb onStart");
		super.onStart();
		AkSDK.getInstance().onStart();
	}

	@Override
	protected void onPause() {
		AKLogUtil.d("aksdkactivityweb onPause");
		super.onPause();
		AkSDK.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		AKLogUtil.d("aksdkactivityweb onResume");
		super.onResume();
		AkSDK.getInstance().onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		AKLogUtil.d("aksdkactivityweb onNewIntent");
		super.onNewIntent(intent);
		AkSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		AKLogUtil.d("aksdkactivityweb onStop");
		super.onStop();
		AkSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		AKLogUtil.d("aksdkactivityweb onDestroy");
		
		// The WebView is detached from its parent and cleared before destroy() is called. The
		// field is then nulled, and only after super.onDestroy does the SDK get its own onDestroy.
		if(mWebView!=null){
			if(mWebView.getParent()!=null)((ViewGroup)mWebView.getParent()).removeView(mWebView);
			mWebView.setFocusable(true);
			mWebView.removeAllViews();
			mWebView.clearHistory();
			mWebView.destroy();
		}
		mWebView = null;
		super.onDestroy();
		AkSDK.getInstance().onDestroy();
	}

	@Override
	protected void onRestart() {
		AKLogUtil.d("aksdkactivityweb onRestart");
		super.onRestart();
		AkSDK.getInstance().onRestart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		AKLogUtil.d("aksdkactivityweb onSaveInstanceState");
		super.onSaveInstanceState(outState);
		AkSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		AKLogUtil.d("aksdkactivityweb onConfigurationChanged");
		try {
			super.onConfigurationChanged(newConfig);
			// Any exception thrown by the superclass or the SDK here is caught and printed, so a
			// configuration change cannot crash the activity.
			AkSDK.getInstance().onConfigurationChanged(newConfig);
			// 横屏
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	// 监听物理Back键
	public void onBackPressed() {
		
		AKLogUtil.d("aksdkactivityweb onBackPressed");
		// The flag is reset before the SDK is asked. If the SDK's onBackPressed returns true, the
		// SDK has handled the press and no exit dialog is shown.
		AkSDK.getInstance().setIsCpExitGame(false);
		boolean isSdkBackPressed = AkSDK.getInstance().onBackPressed();
		if (!isSdkBackPressed) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("退出游戏").setMessage("您确定要退出游戏么?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							exitGame();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.show();
		}
	}

	private Toast toast;

	private void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(msg);
		}
		toast.show();
	}

	private void exitGame() {
		// After finish() the whole app process is killed, so the game exits completely instead of
		// staying in the background.
		finish();
		android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
		System.exit(0); // 掉用退出
	}
}
