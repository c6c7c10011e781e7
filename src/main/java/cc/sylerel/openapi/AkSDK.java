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
import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.factory.AkFactory;
import cc.sylerel.framework.global.GoogleInterface;
import cc.sylerel.framework.global.GoogleOpenApi;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.mycard.MyCardContent;
import cc.sylerel.framework.mycard.ui.MyCardActivity;
import cc.sylerel.framework.lanrevan.LanreVanContent;
import cc.sylerel.framework.lanrevan.ui.LanreVanActivity;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.plugin.IUserPlugin;
import cc.sylerel.framework.util.AKHttpApi;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.utils.http.IHttpRequestJsonCallBack;

import com.google.android.akvending.billing.util.Purchase;

import org.json.JSONException;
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
	/** 正在 Google Play 支付的订单 */
	private AkPayParam mPayParam;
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
				JSONObject payload = data == null ? new JSONObject() : data;
				AKLogUtil.d("onResult " + code + " " + payload);
				if (mCallback != null) {
					mCallback.onResult(code, payload);
				}
			}
		});
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void init(Activity activity) {
		boolean newActivity = activity != mActivity || mUserPlugin == null;
		mActivity = activity;
		try {
			PlatformConfig config = PlatformConfig.getInstance();
			AkSDKConfig.AK_URL = config.getData("AK_URL", "");
			AkSDKConfig.AK_GAMEID = config.getData("AK_GAMEID", "");
			AkSDKConfig.ORDER_HOST = AkSDKConfig.AK_URL + "/order";
			MyCardContent.initValue();
			AkSDKConfig.CustomQQ = config.getData("AK_CUSTOM_QQ", "");
			LanreVanContent.initValue();
			if (newActivity) {
				mUserPlugin = (IUserPlugin) AkFactory.newPlugin(config.getData("AK_USER_PLUGIN", ""), activity);
				mUserPlugin.initChannelSDK();
				GoogleOpenApi.getInstance().initGooglePaySdk(activity, new GoogleInterface.OnGoogleInitListener() {
					@Override
					public void onGoogleInitFinished(int state, String result) {
						AKLogUtil.d("googleInit " + state + " " + result);
					}
				}, mGooglePayListener, new GoogleInterface.OnGoogleRestoreOrderListener() {
					@Override
					public void onGoogleRestoreOrderFinished(int state, String result) {
						AKLogUtil.d("googleRestoreOrder " + state + " " + result);
					}
				});
				FBOpenApi.getInstance().initSdk(activity);
			}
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

	public UserData getUserData() {
		return AkSDKConfig.getInstance().getUserData();
	}

	public void login() {
		mUserPlugin.login();
	}

	public void logout() {
		mUserPlugin.logout();
	}

	/** Google Play 支付：登录后向服务器下单，再由 Google Play 购买 */
	public void pay(final AkPayParam param) {
		final UserData user = getUserData();
		if (user == null) {
			callback(11, null);
			return;
		}
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, AkSDKConfig.ORDER_HOST,
				AKHttpUtil.createOrderIdParamsWithCurrency(user.getUid(), AkSDKConfig.onEnterRoleInfo, param, "USD"),
				new IHttpRequestJsonCallBack() {
					@Override
					public void callBack(JSONObject jsObj) {
						int code = jsObj.optInt("code", -1002);
						JSONObject data = jsObj.optJSONObject("data");
						if (code != 1 || data == null) {
							AKHttpUtil.showTips(code);
							callback(11, null);
							return;
						}
						param.setUid(user.getUid());
						param.setOrderID(data.optString("orderid"));
						mPayParam = param;
						AKStatistics.getInstance().setPaymentStart(param.getProductName(), param.getProductId(),
								param.getOrderID(), "google", "USD", param.getPrice());
						GoogleOpenApi.getInstance().googlePay(param.getProductId(), param);
					}
				});
	}

	/** Google Play 购买结果：付款交服务器确认订单，确认 9，未确认 10，未付款 11 */
	private final GoogleInterface.OnGooglePayListener mGooglePayListener = new GoogleInterface.OnGooglePayListener() {
		@Override
		public void onGooglePayFinished(int state, Purchase purchase) {
			if (state != GoogleInterface.SUCCESS) {
				callback(11, null);
				return;
			}
			final AkPayParam param = mPayParam;
			try {
				final JSONObject result = new JSONObject().put("uid", param.getUid()).put("orderid", param.getOrderID())
						.put("serverid", param.getServerId()).put("roleid", param.getRoleId());
				JSONObject params = AKHttpUtil.jsonParam(param.getUid(), "0").put("orderid", param.getOrderID())
						.put("product_id", purchase.getSku());
				new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, AkSDKConfig.AK_URL + "/order/google",
						params, new IHttpRequestJsonCallBack() {
							@Override
							public void callBack(JSONObject jsObj) {
								if (jsObj.optInt("code") != 1) {
									callback(10, result);
									return;
								}
								AKStatistics.getInstance().setPayment(param.getProductName(), param.getProductId(),
										param.getOrderID(), "google", "USD", param.getPrice());
								callback(9, result);
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public void mycardPay(AkPayParam param) {
		mActivity.startActivity(new Intent(mActivity, MyCardActivity.class));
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
		GoogleOpenApi.getInstance().onDestroy();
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
		GoogleOpenApi.getInstance().onActivityResult(requestCode, resultCode, data);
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
