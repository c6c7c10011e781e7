package com.google.android.akvending.expansion.downloader;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 扩展文件的路径、文件名与状态文字
 */
public class Helpers {

	/** 每个下载状态的文字（strings.xml 中的 state_xxx），下标即状态值 */
	private static final String[] STATE_STRINGS = { "state_unknown", "state_idle", "state_fetching_url",
			"state_connecting", "state_downloading", "state_completed", "state_paused_network_unavailable",
			"state_paused_by_request", "state_paused_wifi_disabled", "state_paused_wifi_unavailable",
			"state_paused_wifi_disabled", "state_paused_wifi_unavailable", "state_paused_roaming",
			"state_paused_network_setup_failure", "state_paused_sdcard_unavailable", "state_failed_unlicensed",
			"state_failed_fetching_url", "state_failed_sdcard_full", "state_failed_cancelled", "state_failed" };

	/** 扩展文件的存放目录（Android 4.4 起为应用的 obb 目录；共享存储不可用时 getObbDir 为 null，用旧路径） */
	public static String getSaveFilePath(Context c) {
		File obbDir = Build.VERSION.SDK_INT >= 19 ? c.getObbDir() : null;
		if (obbDir != null) {
			return obbDir.toString();
		}
		return Environment.getExternalStorageDirectory().toString() + Constants.EXP_PATH + c.getPackageName();
	}

	/** main.&lt;versionCode&gt;.&lt;package&gt;.obb 或 patch.…obb */
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	public static String generateSaveFileName(Context c, String fileName) {
		return getSaveFilePath(c) + File.separator + fileName;
	}

	/** 下载状态的文字（按名称查找字符串资源） */
	public static String getDownloaderStringFromState(Context c, int state) {
		String name = state > 0 && state < STATE_STRINGS.length ? STATE_STRINGS[state] : STATE_STRINGS[0];
		return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
	}
}
