package com.xiazhigu.pushservice;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 本地推送服务：游戏绑定它，带通知请求（id、title、message）启动时弹出通知
 */
public abstract class QdPushService extends Service {

	private final IBinder mBinder = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra("title")) {
			popNotificationNow(intent.getIntExtra("id", 0), intent.getStringExtra("title"),
					intent.getStringExtra("message"));
		}
		return START_STICKY;
	}

	protected abstract void popNotificationNow(int id, String title, String message);

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
