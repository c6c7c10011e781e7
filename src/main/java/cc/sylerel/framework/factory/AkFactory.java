package cc.sylerel.framework.factory;

import android.app.Activity;

import cc.sylerel.framework.util.AKLogUtil;

/**
 * 按类名创建插件，失败时返回 null
 */
public class AkFactory {

	public static Object newPluginNoParam(String className) {
		try {
			return Class.forName(className).getConstructor().newInstance();
		} catch (Exception e) {
			AKLogUtil.e("newPluginNoParam " + className + ": " + e);
			return null;
		}
	}

	public static Object newPlugin(String className, Activity act) {
		try {
			return Class.forName(className).getConstructor(Activity.class).newInstance(act);
		} catch (Exception e) {
			AKLogUtil.e("newPlugin " + className + ": " + e);
			return null;
		}
	}
}
