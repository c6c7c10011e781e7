package cc.raltato.dkm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.floatview.FloatManager;
import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.DKMConfigManager;
import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.DKMResultCode;
import com.obbenex.sdk.activity.DkmAgreementActivity;
import com.obbenex.sdk.exception.DkmException;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;
import com.obbenex.sdk.result.DkmLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DKM 渠道：把用户插件的调用交给 DKMPlatform，结果经 AkSDK 回调给游戏
 */
public class DKMSDK {
	private static DKMSDK instance;

	public static DKMSDK getInstance() {
		if (instance == null) {
			instance = new DKMSDK();
		}
		return instance;
	}

	public void init() {
	}

	public void applicationOnCreate(Context context) {
	}

	public void attachBaseContext(Context context) {
	}

	public void initChannelSDK() {
		Activity act = AkSDK.getInstance().getActivity();
		PlatformConfig config = PlatformConfig.getInstance();
		try {
			DKMPlatform.getInstance().initSDK(act, config.getData("AK_GAMEID", ""), config.getData("AK_GAMEKEY", ""),
					config.getData("AK_PARTNERID", ""), "", "", act.getPackageName(), false);
			DKMConfigManager.setSDKInitSuccess(true);
		} catch (DkmException e) {
			AKLogUtil.e("initChannelSDK: " + e);
		}
	}

	public void login() {
		DKMPlatform.getInstance().login(AkSDK.getInstance().getActivity(), new DkmCallBack<DkmLoginResult>() {
			@Override
			public void onCallback(DkmLoginResult result) {
				if (result.getCode() == DKMResultCode.SUCCESS) {
					AKStatistics.getInstance().setLoginSuccessBusiness(result.getData().optString("uid"));
					AkSDK.getInstance().getResultCallback().onResult(3, result.getData());
				} else {
					AkSDK.getInstance().getResultCallback().onResult(4, null);
				}
			}
		});
	}

	public void logout() {
		final UserData user = AkSDKConfig.getInstance().getUserData();
		closeFloat();
		DKMPlatform.getInstance().logout(AkSDK.getInstance().getActivity(), new DkmCallBack<DkmBaseResult>() {
			@Override
			public void onCallback(DkmBaseResult result) {
				if (result.getCode() != DKMResultCode.SUCCESS) {
					AkSDK.getInstance().getResultCallback().onResult(8, null);
					return;
				}
				JSONObject data = new JSONObject();
				try {
					data.put("uid", user == null ? "" : user.getUid());
					data.put("account", user == null ? "" : user.getPassport());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AkSDK.getInstance().getResultCallback().onResult(7, data);
			}
		});
	}

	public void createRole() {
	}

	public void showFloat() {
		FloatManager.getInstance().showFloat(AkSDK.getInstance().getActivity());
	}

	public void closeFloat() {
		FloatManager.getInstance().closeFloat();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		FBOpenApi.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onStart() {
		FBOpenApi.getInstance().onStart();
	}

	public void onPause() {
		FloatManager.getInstance().floatPause();
		FBOpenApi.getInstance().onPause();
	}

	public void onResume() {
		FloatManager.getInstance().floatResume(AkSDK.getInstance().getActivity());
		DKMPlatform.getInstance().onResume(AkSDK.getInstance().getActivity());
		FBOpenApi.getInstance().onResume();
	}

	public void onNewIntent(Intent intent) {
	}

	public void onStop() {
		DKMPlatform.getInstance().onStop();
		FBOpenApi.getInstance().onStop();
	}

	public void onDestroy() {
		FloatManager.getInstance().floatDestroy();
		FBOpenApi.getInstance().onDestroy();
	}

	public void onRestart() {
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		FloatManager.getInstance().floatConfigurationChanged(newConfig);
	}

	public void FBGameInvite(String applinkUrl, String previewImageUrl, FacebookInterface.OnFacebookGameInviteListener listener) {
		JSONObject info = new JSONObject();
		try {
			info.put("ApplinkUrl", applinkUrl);
			info.put("PreviewImageUrl", previewImageUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FBOpenApi.getInstance().FBGameInvite(info.toString(), listener);
	}

	public void FBGameShare(String title, String description, String url, String imageUrl,
			FacebookInterface.OnFacebookGameShareListener listener) {
		JSONObject info = new JSONObject();
		try {
			info.put("Title", title);
			info.put("Description", description);
			info.put("Url", url);
			info.put("ImageUrl", imageUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FBOpenApi.getInstance().FBGameShare(info.toString(), listener);
	}

	public void FBGameReward() {
		FBOpenApi.getInstance().FBGameReward();
	}

	/** 注册页的用户服务和隐私条款 */
	public void toRegisterService() {
		Activity act = AkSDK.getInstance().getActivity();
		act.startActivity(new Intent(act, DkmAgreementActivity.class));
	}
}
