package cc.sylerel.framework.util;

import android.content.Context;

/**
 * 读写 SharedPreferences 的通用方法
 */
public class SharedPreferencesHelper {
	private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

	public static SharedPreferencesHelper getInstance() {
		return instance;
	}

	public String getCommonPreferences(Context ctx, int mode, String file, String key, String def) {
		return ctx.getSharedPreferences(file, mode).getString(key, def);
	}

	public void setCommonPreferences(Context ctx, int mode, String file, String key, String value) {
		ctx.getSharedPreferences(file, mode).edit().putString(key, value).commit();
	}
}
