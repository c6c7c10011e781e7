package com.google.android.akvending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.akvending.expansion.downloader.impl.DownloaderService;

/**
 * 客户端一侧：启动下载服务，服务经 Messenger 把状态与进度送给 IDownloaderClient
 */
public class DownloaderClientMarshaller {
	public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
	public static final int MSG_ONDOWNLOADPROGRESS = 11;

	public static final String PARAM_NEW_STATE = "newState";
	public static final String PARAM_PROGRESS = "progress";
	public static final String PARAM_MESSENGER = DownloaderService.EXTRA_MESSAGE_HANDLER;

	public static final int NO_DOWNLOAD_REQUIRED = DownloaderService.NO_DOWNLOAD_REQUIRED;
	public static final int LVL_CHECK_REQUIRED = DownloaderService.LVL_CHECK_REQUIRED;
	/** SDK 增加：资源已就绪，可以解压 */
	public static final int COMPLETE_REQUIRED = 10015;

	/** 服务一侧用它把状态与进度发给客户端 */
	private static class Proxy implements IDownloaderClient {
		private final Messenger mServiceMessenger;

		Proxy(Messenger msg) {
			mServiceMessenger = msg;
		}

		@Override
		public void onDownloadStateChanged(int newState) {
			Bundle params = new Bundle();
			params.putInt(PARAM_NEW_STATE, newState);
			send(MSG_ONDOWNLOADSTATE_CHANGED, params);
		}

		@Override
		public void onDownloadProgress(DownloadProgressInfo progress) {
			Bundle params = new Bundle();
			params.putParcelable(PARAM_PROGRESS, progress);
			send(MSG_ONDOWNLOADPROGRESS, params);
		}

		@Override
		public void onServiceConnected(Messenger m) {
			// 客户端在绑定服务时自己得知连接，服务不必转告
		}

		private void send(int method, Bundle params) {
			Message m = Message.obtain(null, method);
			m.setData(params);
			try {
				mServiceMessenger.send(m);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/** 客户端一侧：绑定服务，把收到的消息交给 IDownloaderClient */
	private static class Stub implements IStub {
		private final IDownloaderClient mItf;
		private final Class<?> mDownloaderServiceClass;
		private boolean mBound;

		private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_ONDOWNLOADSTATE_CHANGED:
					mItf.onDownloadStateChanged(msg.getData().getInt(PARAM_NEW_STATE));
					break;
				case MSG_ONDOWNLOADPROGRESS:
					Bundle bun = msg.getData();
					bun.setClassLoader(DownloadProgressInfo.class.getClassLoader());
					mItf.onDownloadProgress((DownloadProgressInfo) bun.getParcelable(PARAM_PROGRESS));
					break;
				}
			}
		});

		private final ServiceConnection mConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName className, IBinder service) {
				// Android 把空绑定报给 onNullBinding，不会走到这里；宿主若给 null 就当没连上
				if (service != null) {
					mItf.onServiceConnected(new Messenger(service));
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName className) {
			}
		};

		Stub(IDownloaderClient itf, Class<?> downloaderService) {
			mItf = itf;
			mDownloaderServiceClass = downloaderService;
		}

		@Override
		public void connect(Context c) {
			Intent bindIntent = new Intent(c, mDownloaderServiceClass);
			bindIntent.putExtra(PARAM_MESSENGER, mMessenger);
			mBound = c.bindService(bindIntent, mConnection, Context.BIND_DEBUG_UNBIND);
		}

		@Override
		public void disconnect(Context c) {
			if (mBound) {
				c.unbindService(mConnection);
				mBound = false;
			}
		}

		@Override
		public Messenger getMessenger() {
			return mMessenger;
		}
	}

	public static IDownloaderClient CreateProxy(Messenger msg) {
		return new Proxy(msg);
	}

	public static IStub CreateStub(IDownloaderClient itf, Class<?> downloaderService) {
		return new Stub(itf, downloaderService);
	}

	/** 闹钟唤醒时用：PendingIntent 在 intent 的 EPI 中 */
	public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass)
			throws NameNotFoundException {
		PendingIntent pending = notificationClient.getParcelableExtra(DownloaderService.EXTRA_PENDING_INTENT);
		return startDownloadServiceIfRequired(context, pending, serviceClass);
	}

	public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException {
		return DownloaderService.startDownloadServiceIfRequired(context, notificationClient, serviceClass);
	}
}
