package cc.sylerel.framework.facebookinvite.common;

import android.os.SystemClock;

/**
 * 防止连续点击：距上次有效点击不足 500 毫秒时不响应
 */
public class CanClickListener {
	private static long lastClickTime = -1000;

	public static synchronized boolean toDoClick() {
		long now = SystemClock.uptimeMillis();
		if (now >= lastClickTime && now - lastClickTime < 500) {
			return false;
		}
		lastClickTime = now;
		return true;
	}
}
