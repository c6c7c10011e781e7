// Stand-in for the engine's push client: it keeps the binder of the game's push service.
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;

public class NotificationHelper {
	private static IBinder sService;

	public static void setNotificationService(ComponentName name, IBinder service) {
		sService = service;
	}

	public static boolean setForgroundProcName(String procName) {
		return sService != null;
	}

	public static void unbindService() {
		sService = null;
	}

	public static IBinder getService() {
		return sService;
	}
}
