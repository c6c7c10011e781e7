/*
 * Mirrors the JPush helper's static push API without doing anything: the lifecycle calls return
 * true, the registration id is empty and the setters do nothing.
 */
package org.cocos2dx.lib;

/**
 * Java辅助类 MIPUSH推送接口（空实现）
 */
public class MiPushHelper {

	private static final String TAG = MiPushHelper.class.getName();

	public static boolean InitPush() {
		return true;
	}

	public static boolean ResumePush() {
		return true;
	}

	public static boolean StopPush() {
		return true;
	}

	// 获得推送RegID，当前返回空字符串
	public static String GetPushRegID() {
		return "";
	}

	public static void SetPushTag(String strTag) {

	}

	public static void SetPushUserAccount(String userid) {

	}

	public static void UnSetPushUserAccount(String userid) {

	}

}
