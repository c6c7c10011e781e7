package cc.sylerel.framework;

import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.util.UserData;

/**
 * SDK 配置：地址与游戏参数由 AkSDK.init 从 platform_config.properties 读入；
 * 当前用户、角色与各请求结果的监听
 */
public class AkSDKConfig {
	public static String AK_URL = "";
	public static String AK_GAMEID = "";
	/** 下单地址 = AK_URL + "/order" */
	public static String ORDER_HOST = "";
	public static boolean AK_ObbDownLoadProgressDisplay = true;
	public static boolean AK_Infringement = false;
	public static boolean AK_BuriedPoint = false;
	/** 客服联系方式（设置 AK_CUSTOM_QQ） */
	public static String CustomQQ = "";
	/** 最近一次上报的角色 */
	public static AkRoleParam onEnterRoleInfo = new AkRoleParam();

	private static final AkSDKConfig instance = new AkSDKConfig();
	private static AkListener.onLoginListener loginListener;
	private static AkListener.onRegisterListener registerListener;
	private static AkListener.onThirdLoginListener thirdLoginListener;
	private static AkListener.onChangePasswordListener changePasswordListener;
	private static AkListener.onGuestListener guestListener;
	private static AkListener.onAccountBindListener accountBindListener;
	private static AkListener.onForgetAccountListener forgetAccountListener;
	private static AkListener.onOrderListener orderListener;
	private UserData mUserData;

	public static AkSDKConfig getInstance() {
		return instance;
	}

	public UserData getUserData() {
		return mUserData;
	}

	public void setUserData(UserData userData) {
		mUserData = userData;
	}

	public static void setLoginListener(AkListener.onLoginListener listener) {
		loginListener = listener;
	}

	public static AkListener.onLoginListener getLoginListener() {
		return loginListener;
	}

	public static void setRegisterLitener(AkListener.onRegisterListener listener) {
		registerListener = listener;
	}

	public static AkListener.onRegisterListener getRegisterListener() {
		return registerListener;
	}

	public static void setThirdLoginListener(AkListener.onThirdLoginListener listener) {
		thirdLoginListener = listener;
	}

	public static AkListener.onThirdLoginListener getThirdLoginListener() {
		return thirdLoginListener;
	}

	public static void setChangePassword(AkListener.onChangePasswordListener listener) {
		changePasswordListener = listener;
	}

	public static AkListener.onChangePasswordListener getChangePassword() {
		return changePasswordListener;
	}

	public static void setGuestListener(AkListener.onGuestListener listener) {
		guestListener = listener;
	}

	public static AkListener.onGuestListener getGuestListener() {
		return guestListener;
	}

	public static void setAccountBind(AkListener.onAccountBindListener listener) {
		accountBindListener = listener;
	}

	public static AkListener.onAccountBindListener getAccountBind() {
		return accountBindListener;
	}

	public static void setForgetAccountListener(AkListener.onForgetAccountListener listener) {
		forgetAccountListener = listener;
	}

	public static AkListener.onForgetAccountListener getForgetAccountListener() {
		return forgetAccountListener;
	}

	public static void setOrderListener(AkListener.onOrderListener listener) {
		orderListener = listener;
	}

	public static AkListener.onOrderListener getOrderListener() {
		return orderListener;
	}
}
