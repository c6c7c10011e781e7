package cc.sylerel.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.callback.AkResultCallback;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.PlatformConfig;

import org.json.JSONObject;

/**
 * SDK 对外接口：保存游戏的 Activity 与回调，把结果投递到主线程
 * 结果码：1/2 初始化，3/4 登录，5/6 切换帐号，7/8 注销，9/10/11 支付成功/等待/失败，12 退出游戏
 */
public class AkSDK {
	private static AkSDK instance;
	private Activity mActivity;
	private AkResultCallback mCallback;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static AkSDK getInstance() {
		if (instance == null) {
			instance = new AkSDK();
		}
		return instance;
	}

	public void setResultCallback(AkResultCallback callback) {
		mCallback = callback;
	}

	public AkResultCallback getResultCallback() {
		return new AkResultCallback() {
			@Override
			public void onResult(int code, JSONObject data) {
				callback(code, data);
			}
		};
	}

	private void callback(final int code, final JSONObject data) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				AKLogUtil.d("onResult " + code + " " + data);
				if (mCallback != null) {
					mCallback.onResult(code, data == null ? new JSONObject() : data);
				}
			}
		});
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void init(Activity activity) {
		mActivity = activity;
		try {
			PlatformConfig config = PlatformConfig.getInstance();
			AkSDKConfig.AK_URL = config.getData("AK_URL", "");
			AkSDKConfig.AK_GAMEID = config.getData("AK_GAMEID", "");
			AkSDKConfig.ORDER_HOST = AkSDKConfig.AK_URL + "/order";
			// 检查扩展资源（监听由 GooglePlayExpansionDownload 换成自己的进度框）
			GooglePlayExpansionDownload expansion = GooglePlayExpansionDownload.getInstance();
			expansion.setDownloadStateChangedListener(null);
			expansion.setDownloadProgressListener(null);
			expansion.init();
			JSONObject data = new JSONObject();
			data.put("game_id", AkSDKConfig.AK_GAMEID);
			data.put("partner_id", config.getData("AK_PARTNERID", ""));
			callback(1, data);
		} catch (Exception e) {
			AKLogUtil.e("init failed: " + e);
			callback(2, null);
		}
	}

	public void setSdkLanguage(String language) {
		LanguageUtil.setSdkLanguage(language);
	}

	public void login() {
	}

	public void logout() {
	}

	public void pay(AkPayParam param) {
	}

	public void mycardPay(AkPayParam param) {
	}

	public void createRole(AkRoleParam param) {
	}

	public void enterGame(AkRoleParam param) {
	}

	public void roleUpLevel(AkRoleParam param) {
	}

	public void FBGameReward() {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
		GooglePlayExpansionDownload.getInstance().onStart();
	}

	public void onResume() {
		GooglePlayExpansionDownload.getInstance().onResume();
	}

	public void onPause() {
		GooglePlayExpansionDownload.getInstance().onPause();
	}

	public void onStop() {
		GooglePlayExpansionDownload.getInstance().onStop();
	}

	public void onRestart() {
		GooglePlayExpansionDownload.getInstance().onRestart();
	}

	public void onDestroy() {
		GooglePlayExpansionDownload.getInstance().onDestroy();
	}

	public void onNewIntent(Intent intent) {
		GooglePlayExpansionDownload.getInstance().onNewIntent(intent);
	}

	public void onSaveInstanceState(Bundle outState) {
		GooglePlayExpansionDownload.getInstance().onSaveInstanceState(outState);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public boolean onBackPressed() {
		return false;
	}
}
