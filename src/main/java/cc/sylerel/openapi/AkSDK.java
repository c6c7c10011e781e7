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
import cc.sylerel.framework.factory.AkFactory;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.lanrevan.LanreVanContent;
import cc.sylerel.framework.lanrevan.ui.LanreVanActivity;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.plugin.IUserPlugin;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.UserData;

import org.json.JSONObject;

/**
 * SDK 对外接口：保存游戏的 Activity 与回调，把结果投递到主线程
 * 结果码：1/2 初始化，3/4 登录，5/6 切换帐号，7/8 注销，9/10/11 支付成功/等待/失败，12 退出游戏
 */
public class AkSDK {
	private static AkSDK instance;
	private Activity mActivity;
	private AkResultCallback mCallback;
	private IUserPlugin mUserPlugin;
	private boolean mIsCpExitGame;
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
		boolean newActivity = activity != mActivity;
		mActivity = activity;
		try {
			PlatformConfig config = PlatformConfig.getInstance();
			AkSDKConfig.AK_URL = config.getData("AK_URL", "");
			AkSDKConfig.AK_GAMEID = config.getData("AK_GAMEID", "");
			AkSDKConfig.ORDER_HOST = AkSDKConfig.AK_URL + "/order";
			LanreVanContent.initValue();
			if (newActivity) {
				mUserPlugin = (IUserPlugin) AkFactory.newPlugin(config.getData("AK_USER_PLUGIN", ""), activity);
				mUserPlugin.initChannelSDK();
			}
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

	public UserData getUserData() {
		return AkSDKConfig.getInstance().getUserData();
	}

	public void login() {
		mUserPlugin.login();
	}

	public void logout() {
		mUserPlugin.logout();
	}

	public void pay(AkPayParam param) {
	}

	public void mycardPay(AkPayParam param) {
	}

	public void lanreVan(AkPayParam param, int page) {
		Intent intent = new Intent(mActivity, LanreVanActivity.class);
		intent.putExtra("pageNumber", page);
		mActivity.startActivity(intent);
	}

	public void createRole(AkRoleParam param) {
		AkSDKConfig.onEnterRoleInfo = param;
		mUserPlugin.createRole();
		AKStatistics.getInstance().setEvent("createRole");
	}

	public void enterGame(AkRoleParam param) {
		AkSDKConfig.onEnterRoleInfo = param;
		mUserPlugin.enterGame();
		AKStatistics.getInstance().setEvent("enterGame");
	}

	public void roleUpLevel(AkRoleParam param) {
		AkSDKConfig.onEnterRoleInfo = param;
		mUserPlugin.roleUpLevel();
		AKStatistics.getInstance().setEvent("roleUpLevel");
	}

	public void FBGameReward() {
		mUserPlugin.FBGameReward();
	}

	public String getGamePkg() {
		return mActivity.getPackageName();
	}

	public String getGameId() {
		return AkSDKConfig.AK_GAMEID;
	}

	public String getSdkPartnerid() {
		return PlatformConfig.getInstance().getData("AK_PARTNERID", "");
	}

	public String getChannelId() {
		return PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "");
	}

	/** 退出由游戏（CP）处理还是由 SDK 处理 */
	public void setIsCpExitGame(boolean isCpExitGame) {
		mIsCpExitGame = isCpExitGame;
	}

	/** 埋点（AkBuriedPointTypeConstant） */
	public void buriedPoint(int type) {
		AKLogUtil.d("buriedPoint " + type);
	}

	public void onCreate(Bundle savedInstanceState) {
		AKStatistics.getInstance().onCreate(savedInstanceState);
	}

	public void onStart() {
		GooglePlayExpansionDownload.getInstance().onStart();
		AKStatistics.getInstance().onStart();
		if (mUserPlugin != null) {
			mUserPlugin.onStart();
		}
	}

	public void onResume() {
		GooglePlayExpansionDownload.getInstance().onResume();
		AKStatistics.getInstance().onResume();
		if (mUserPlugin != null) {
			mUserPlugin.onResume();
		}
	}

	public void onPause() {
		GooglePlayExpansionDownload.getInstance().onPause();
		AKStatistics.getInstance().onPause();
		if (mUserPlugin != null) {
			mUserPlugin.onPause();
		}
	}

	public void onStop() {
		GooglePlayExpansionDownload.getInstance().onStop();
		AKStatistics.getInstance().onStop();
		if (mUserPlugin != null) {
			mUserPlugin.onStop();
		}
	}

	public void onRestart() {
		GooglePlayExpansionDownload.getInstance().onRestart();
		AKStatistics.getInstance().onRestart();
		if (mUserPlugin != null) {
			mUserPlugin.onRestart();
		}
	}

	public void onDestroy() {
		GooglePlayExpansionDownload.getInstance().onDestroy();
		AKStatistics.getInstance().onDestroy();
		if (mUserPlugin != null) {
			mUserPlugin.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		GooglePlayExpansionDownload.getInstance().onNewIntent(intent);
		if (mUserPlugin != null) {
			mUserPlugin.onNewIntent(intent);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		GooglePlayExpansionDownload.getInstance().onSaveInstanceState(outState);
		if (mUserPlugin != null) {
			mUserPlugin.onSaveInstanceState(outState);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mUserPlugin != null) {
			mUserPlugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (mUserPlugin != null) {
			mUserPlugin.onConfigurationChanged(newConfig);
		}
	}

	public boolean onBackPressed() {
		return mUserPlugin != null && mUserPlugin.onBackPressed();
	}
}
