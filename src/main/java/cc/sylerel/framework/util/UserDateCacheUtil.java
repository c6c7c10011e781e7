package cc.sylerel.framework.util;

import android.content.Context;

/**
 * 最近登录的帐号状态，保存在 "data" 偏好文件中
 * 登录类型：1 游客，2 Facebook，3 普通帐号
 */
public class UserDateCacheUtil {
	private static final String FILE = "data";

	private static String get(Context ctx, String key, String def) {
		return SharedPreferencesHelper.getInstance().getCommonPreferences(ctx, 0, FILE, key, def);
	}

	private static void set(Context ctx, String key, String value) {
		SharedPreferencesHelper.getInstance().setCommonPreferences(ctx, 0, FILE, key, value);
	}

	/** 登录成功后记下帐号、类型与绑定状态 */
	public static void setLastLogin(Context ctx, UserData user, boolean bind) {
		set(ctx, "lastLoginUser", user.getPassport());
		set(ctx, "lastLoginUserId", user.getUid());
		set(ctx, "loginType", user.getAccountType());
		set(ctx, "bind", bind ? "1" : "0");
	}

	public static boolean getCanAutoLogin(Context ctx) {
		return get(ctx, "autoLogin", "NO").equals("YES");
	}

	public static void setCanAutoLogin(Context ctx, boolean canAutoLogin) {
		set(ctx, "autoLogin", canAutoLogin ? "YES" : "NO");
	}

	public static String getLastLoginUser(Context ctx) {
		return get(ctx, "lastLoginUser", "");
	}

	public static String getLastLoginUserId(Context ctx) {
		return get(ctx, "lastLoginUserId", "");
	}

	public static String getPasswordByUsername(Context ctx, String userName) {
		for (UserData user : AppUtil.getAllUserData(ctx)) {
			if (user.getPassport().equals(userName)) {
				return user.getPassword();
			}
		}
		return "";
	}

	public static String getLoginType(Context ctx) {
		return get(ctx, "loginType", "");
	}

	public static boolean isGuestLogin(Context ctx) {
		return getLoginType(ctx).equals("1");
	}

	public static boolean isThirdLogin(Context ctx) {
		return getLoginType(ctx).equals("2");
	}

	public static boolean isBind(Context ctx) {
		return get(ctx, "bind", "0").equals("1");
	}

	public static boolean getUserCenterCanWord(Context ctx) {
		return get(ctx, "userCenterCanWork", "NO").equals("YES");
	}

	public static void setUserCenterCanWord(Context ctx, boolean canWork) {
		set(ctx, "userCenterCanWork", canWork ? "YES" : "NO");
	}
}
