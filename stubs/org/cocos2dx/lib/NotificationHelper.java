// Stand-in for the engine's push client: it keeps the binder of the game's push service and hands it the engine's notification requests.
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;

import com.xiazhigu.pushservice.QdPushService;

public class NotificationHelper {
	private static IBinder sService;

	public static void setNotificationService(ComponentName name, IBinder service) {
		sService = service;
	}

	public static boolean setForgroundProcName(String procName) {
		return sService != null;
	}

	/** The engine's call: asks the bound push service for a notification in delayMinutes; false when none is bound */
	public static boolean scheduleNotification(int id, String title, String message, int delayMinutes) {
		if (sService == null) {
			return false;
		}
		((QdPushService.PushBinder) sService).scheduleNotification(id, title, message, delayMinutes);
		return true;
	}

	public static void unbindService() {
		sService = null;
	}

	public static IBinder getService() {
		return sService;
	}
}
