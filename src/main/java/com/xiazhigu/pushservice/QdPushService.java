package com.xiazhigu.pushservice;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 本地推送服务：游戏绑定它，引擎通过它的 binder 预约通知（id、title、message、几分钟后），到时弹出通知
 */
public abstract class QdPushService extends Service {

	private final IBinder mBinder = new PushBinder();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final SparseArray<Runnable> mPending = new SparseArray<Runnable>();

	public class PushBinder extends Binder {
		/** 预约通知；同一 id 的新请求替换旧的 */
		public void scheduleNotification(final int id, final String title, final String message, int delayMinutes) {
			Runnable pop = new Runnable() {
				@Override
				public void run() {
					mPending.remove(id);
					popNotificationNow(id, title, message);
				}
			};
			mHandler.removeCallbacks(mPending.get(id));
			mPending.put(id, pop);
			mHandler.postDelayed(pop, delayMinutes * 60000L);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	protected abstract void popNotificationNow(int id, String title, String message);

	protected NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
