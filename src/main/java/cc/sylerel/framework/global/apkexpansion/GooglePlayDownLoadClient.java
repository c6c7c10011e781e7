package cc.sylerel.framework.global.apkexpansion;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Messenger;

import cc.sylerel.framework.global.GooglePlayDownloadListener;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.openapi.AkSDK;

import com.google.android.akvending.expansion.downloader.DownloadProgressInfo;
import com.google.android.akvending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.akvending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.akvending.expansion.downloader.Helpers;
import com.google.android.akvending.expansion.downloader.IDownloaderClient;
import com.google.android.akvending.expansion.downloader.IStub;

/**
 * 从 Google Play 下载扩展文件：启动 AkDownloaderService，把它报来的状态与进度交给 GooglePlayExpansionDownload 的监听
 */
public class GooglePlayDownLoadClient implements IDownloaderClient {
	private IStub mDownloaderClientStub;

	public GooglePlayDownLoadClient() {
	}

	public void init() {
		Activity act = AkSDK.getInstance().getActivity();
		Intent notifierIntent = new Intent(act, act.getClass());
		notifierIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(act, 0, notifierIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		try {
			int result = DownloaderClientMarshaller.startDownloadServiceIfRequired(act, pendingIntent,
					AkDownloaderService.class);
			if (result == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
				complete();
			} else {
				mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, AkDownloaderService.class);
			}
		} catch (NameNotFoundException e) {
			AKLogUtil.e("startDownloadServiceIfRequired: " + e);
		}
	}

	private void complete() {
		GooglePlayDownloadListener.onCheckDownloadRequired check = GooglePlayExpansionDownload.getInstance()
				.getCheckDownloadRequired();
		if (check != null) {
			check.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
		}
	}

	public void onStart() {
		if (mDownloaderClientStub != null) {
			mDownloaderClientStub.connect(AkSDK.getInstance().getActivity());
		}
	}

	public void onStop() {
		if (mDownloaderClientStub != null) {
			mDownloaderClientStub.disconnect(AkSDK.getInstance().getActivity());
		}
	}

	public void onDestroy() {
	}

	public String getExpansionFilesName(boolean isMain) {
		Activity act = AkSDK.getInstance().getActivity();
		try {
			int versionCode = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionCode;
			return Helpers.getExpansionAPKFileName(act, isMain, versionCode);
		} catch (NameNotFoundException e) {
			return "";
		}
	}

	public String getExpansionFilesFullPath(boolean isMain) {
		return Helpers.generateSaveFileName(AkSDK.getInstance().getActivity(), getExpansionFilesName(isMain));
	}

	@Override
	public void onServiceConnected(Messenger m) {
		DownloaderServiceMarshaller.CreateProxy(m).onClientUpdated(mDownloaderClientStub.getMessenger());
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		GooglePlayDownloadListener.onDownloadStateChanged listener = GooglePlayExpansionDownload.getInstance()
				.getDownloadStateChangedListener();
		if (listener != null) {
			listener.onFinish(newState);
		}
		if (newState == STATE_COMPLETED) {
			complete();
		}
	}

	@Override
	public void onDownloadProgress(DownloadProgressInfo progress) {
		GooglePlayDownloadListener.onDownloadProgress listener = GooglePlayExpansionDownload.getInstance()
				.getDownloadProgressListener();
		if (listener != null) {
			listener.onFinish(progress);
		}
	}
}
