package cc.sylerel.framework.util;

import android.app.Activity;
import android.content.Context;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.bean.AkThirdLoginParam;
import cc.sylerel.framework.plugin.AKStatistics;
import cc.sylerel.framework.utils.http.IHttpRequestJsonCallBack;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号与订单请求：结果交给 AkSDKConfig 中对应的监听
 */
public class AKHttpUtil {

	private interface AccountResult {
		void onFinished(int code, UserData user, JSONObject reply);
	}

	/** 公共参数：游戏、合作商、渠道 */
	public static JSONObject jsonParam(String uid, String platform) {
		JSONObject params = new JSONObject();
		PlatformConfig config = PlatformConfig.getInstance();
		try {
			params.put("game_id", config.getData("AK_GAMEID", ""));
			params.put("partner_id", config.getData("AK_PARTNERID", ""));
			params.put("channel_id", config.getData("AK_CHANNEL_ID", ""));
			params.put("uid", uid);
			params.put("platform", platform);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	public static JSONObject createOrderIdParamsWithCurrency(String uid, AkRoleParam role, AkPayParam pay, String currency) {
		JSONObject params = jsonParam(uid, "0");
		String time = System.currentTimeMillis() + "";
		PlatformConfig config = PlatformConfig.getInstance();
		try {
			params.put("server_id", role.getServerId());
			params.put("server_name", role.getServerName());
			params.put("role_id", role.getRoleId());
			params.put("role_name", role.getRoleName());
			params.put("product_id", pay.getProductId());
			params.put("product_name", pay.getProductName());
			params.put("money", pay.getPrice());
			params.put("currency", currency);
			params.put("cp_bill", pay.getCpBill());
			params.put("extension", pay.getExtension());
			params.put("pay_way", pay.getPayWay());
			params.put("pay_channel", pay.getPayChannel());
			params.put("time", time);
			params.put("sign", StringUtil.MD5(config.getData("AK_GAMEID", "") + "yah$" + uid + "yah$" + time + "@"
					+ config.getData("AK_GAMEKEY", "")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	public static void showTips(int code) {
		showTipsforString(AKHttpApi.ErroCodeMsg(code));
	}

	public static void showTipsforString(String msg) {
		ToastUtil.showToast(AkSDK.getInstance().getActivity(), msg);
	}

	public static void login(Activity act, String userName, String password, boolean b) {
		JSONObject params = jsonParam("", "0");
		put(params, "username", userName, "password", password);
		account("/user/login", params, password, new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				AkSDKConfig.getLoginListener().onFinished(code, user);
			}
		});
	}

	public static void GuestLogin(Activity act) {
		JSONObject params = jsonParam("", "0");
		String device = DeviceUtil.getImei(act);
		put(params, "device", device.equals("") ? DeviceUtil.getMac() : device);
		account("/visitors/login", params, "", new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				AkSDKConfig.getGuestListener().onFinished(code, user);
			}
		});
	}

	public static void ThirdLogin(Activity act, String loginType, String partnerUid, String partnerName,
			String partnerToken, AkThirdLoginParam param) {
		JSONObject params = jsonParam("", "0");
		put(params, "login_type", loginType, "partner_uid", partnerUid, "partner_name", partnerName,
				"partner_token", partnerToken, "business_uid", param.getBusinessUid());
		account("/user/thirdLogin", params, "", new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				AkSDKConfig.getThirdLoginListener().onFinished(code, user);
			}
		});
	}

	public static void Register(Activity act, String userName, String password, String mail) {
		JSONObject params = jsonParam("", "0");
		put(params, "username", userName, "password", password, "email", mail);
		account("/user/register", params, password, new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				if (code == 1) {
					AKStatistics.getInstance().setRegisterWithAccountID(user.getUid());
				}
				AkSDKConfig.getRegisterListener().onFinished(code, user);
			}
		});
	}

	public static void BindAccount(Activity act, String uid, String lastUser, String userName, String password,
			String mail, String type) {
		JSONObject params = jsonParam(uid, "0");
		put(params, "last_user", lastUser, "username", userName, "password", password, "email", mail, "type", type);
		account("/user/bind", params, password, new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				AkSDKConfig.getAccountBind().onFinished(code, user);
			}
		});
	}

	public static void ChangePassword(Activity act, String userName, String oldPassword, String newPassword) {
		JSONObject params = jsonParam("", "0");
		put(params, "username", userName, "password", oldPassword, "new_password", newPassword);
		account("/user/changePassword", params, newPassword, new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				AkSDKConfig.getChangePassword().onFinished(code, user);
			}
		});
	}

	public static void ForgetPassword(Activity act, String userName, String mail) {
		JSONObject params = jsonParam("", "0");
		put(params, "username", userName, "email", mail);
		account("/user/forgetPassword", params, null, new AccountResult() {
			@Override
			public void onFinished(int code, UserData user, JSONObject reply) {
				AkSDKConfig.getForgetAccountListener().onFinished(code, reply);
			}
		});
	}

	private static void put(JSONObject params, String... keyValues) {
		try {
			for (int i = 0; i < keyValues.length; i += 2) {
				params.put(keyValues[i], keyValues[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 帐号请求：成功时保存登录状态（当前用户、帐号列表、最近登录、自动登录），
	 * 界面不处理的错误码在这里提示
	 */
	private static void account(String path, JSONObject params, final String password, final AccountResult result) {
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, AkSDKConfig.AK_URL + path, params,
				new IHttpRequestJsonCallBack() {
					@Override
					public void callBack(JSONObject jsObj) {
						int code = jsObj.optInt("code", -1002);
						JSONObject data = jsObj.optJSONObject("data");
						UserData user = null;
						if (code == 1 && data != null && password != null) {
							user = new UserData(data);
							user.setPassword(password);
							Context ctx = AkSDK.getInstance().getActivity();
							AkSDKConfig.getInstance().setUserData(user);
							AppUtil.saveDatatoFile(user);
							UserDateCacheUtil.setLastLogin(ctx, user, data.optInt("bind") == 1);
							UserDateCacheUtil.setCanAutoLogin(ctx, true);
						} else if (code != 1 && code != 503 && code != 514 && code != 515) {
							showTips(code);
						}
						result.onFinished(code, user, jsObj);
					}
				});
	}
}
