package com.google.android.akvending.expansion.downloader.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.IBinder;
import android.os.Messenger;

import com.google.android.akvending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.akvending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.akvending.expansion.downloader.Helpers;
import com.google.android.akvending.expansion.downloader.IDownloaderClient;
import com.google.android.akvending.expansion.downloader.IDownloaderService;
import com.google.android.akvending.licensing.LicenseChecker;
import com.google.android.akvending.licensing.LicenseCheckerCallback;
import com.google.android.akvending.licensing.Policy;

import java.io.File;

/**
 * 扩展文件下载服务：先向 Google Play 做授权检查（LVL），授权回复里才有下载地址。
 * 状态经 Messenger 报给客户端，并显示在通知栏。
 */
public abstract class DownloaderService extends Service implements IDownloaderService {
	public static final String EXTRA_PENDING_INTENT = "EPI";
	public static final String EXTRA_MESSAGE_HANDLER = "EMH";

	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int LVL_CHECK_REQUIRED = 1;

	private static final int NOTIFICATION_ID = "DownloadNotification".hashCode();

	private final Messenger mServiceMessenger = DownloaderServiceMarshaller.CreateStub(this).getMessenger();
	private IDownloaderClient mClient;
	private PendingIntent mPendingIntent;
	private LicenseChecker mChecker;
	private int mState = -1;

	/** 应用在 Google Play 的授权公钥 */
	public abstract String getPublicKey();

	/** main 扩展文件已在就返回 NO_DOWNLOAD_REQUIRED，否则启动服务做授权检查 */
	public static int startDownloadServiceIfRequired(Context context, PendingIntent pendingIntent,
			Class<?> serviceClass) throws NameNotFoundException {
		int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		String mainFile = Helpers.getExpansionAPKFileName(context, true, versionCode);
		if (new File(Helpers.generateSaveFileName(context, mainFile)).exists()) {
			return NO_DOWNLOAD_REQUIRED;
		}
		Intent intent = new Intent(context, serviceClass);
		intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
		context.startService(intent);
		return LVL_CHECK_REQUIRED;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mServiceMessenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		if (intent != null && intent.getParcelableExtra(EXTRA_PENDING_INTENT) != null) {
			mPendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
		}
		setState(IDownloaderClient.STATE_FETCHING_URL);
		mChecker = new LicenseChecker(this, getPublicKey());
		mChecker.checkAccess(new LicenseCheckerCallback() {
			@Override
			public void allow(int reason) {
				// 下载地址由 Google Play 的授权回复带来；本程序没有这部分，视为找不到资源
				finish(IDownloaderClient.STATE_FAILED_FETCHING_URL);
			}

			@Override
			public void dontAllow(int reason) {
				finish(reason == Policy.NOT_LICENSED ? IDownloaderClient.STATE_FAILED_UNLICENSED
						: IDownloaderClient.STATE_FAILED_FETCHING_URL);
			}

			@Override
			public void applicationError(int errorCode) {
				finish(IDownloaderClient.STATE_FAILED_FETCHING_URL);
			}

			private void finish(int state) {
				setState(state);
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (mChecker != null) {
			mChecker.onDestroy();
		}
		super.onDestroy();
	}

	private void setState(int state) {
		mState = state;
		if (mClient != null) {
			mClient.onDownloadStateChanged(state);
		}
		boolean failed = state >= IDownloaderClient.STATE_FAILED_UNLICENSED;
		Notification n = new Notification.Builder(this)
				.setSmallIcon(failed ? android.R.drawable.stat_sys_warning : android.R.drawable.stat_sys_download)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText(Helpers.getDownloaderStringFromState(this, state))
				.setContentIntent(mPendingIntent)
				.setOngoing(!failed)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, n);
	}

	/** 客户端连上：记下它的 Messenger，并补发当前状态 */
	@Override
	public void onClientUpdated(Messenger clientMessenger) {
		mClient = DownloaderClientMarshaller.CreateProxy(clientMessenger);
		if (mState != -1) {
			mClient.onDownloadStateChanged(mState);
		}
	}

	@Override
	public void requestDownloadStatus() {
		if (mClient != null && mState != -1) {
			mClient.onDownloadStateChanged(mState);
		}
	}

	// 授权未通过就没有下载在进行，暂停、继续、取消与网络设置都无事可做
	@Override
	public void requestAbortDownload() {
	}

	@Override
	public void requestPauseDownload() {
	}

	@Override
	public void requestContinueDownload() {
	}

	@Override
	public void setDownloadFlags(int flags) {
	}
}
