/*
 * Wraps a download plugin for Google Play expansion files, loaded by class name on the first init
 * call and then reached through the iGoogledownload interface. Each lifecycle method forwards to
 * the plugin, or logs an error if none was created, and each path getter returns the plugin's
 * value or an empty string. The class also keeps the download listeners: its state and progress
 * setters install internal listeners that drive a ProgressDialog, and the getters hand out those
 * internal listeners.
 */
package cc.sylerel.framework.global;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.factory.AkFactory;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import com.google.android.akvending.expansion.downloader.DownloadProgressInfo;
import com.google.android.akvending.expansion.downloader.IDownloaderClient;

public class GooglePlayExpansionDownload {
	/**
	 * Two separate monitors: lock guards creation of the singleton, and lockPlugin guards creation
	 * of the plugin.
	 */
	private static byte[] lockPlugin = new byte[0];
	private static byte[] lock = new byte[0];
	private static GooglePlayExpansionDownload instance;
	private iGoogledownload googledownPlugin = null;
	private ProgressDialog progressDialog;
	private GooglePlayDownloadListener.onDownloadProgress downloadProLis = null;
	private GooglePlayDownloadListener.onDownloadStateChanged downloadState = null;
	private GooglePlayDownloadListener.onCheckDownloadRequired downloadRequired = null;

	private GooglePlayExpansionDownload() {

	}

	/**
	 * Checks instance before and after taking the lock so that concurrent first callers build only
	 * one object while later calls skip locking.
	 */
	public static GooglePlayExpansionDownload getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new GooglePlayExpansionDownload();
			}

		}
		return instance;
	}

	public void init() {
		if (googledownPlugin == null) {
			synchronized (lockPlugin) {
				if (googledownPlugin == null) {
					// The plugin class name is read from the GOOGLEDOWNJAR platform setting, with
					// the bundled class name passed as the default.
					String plugin = PlatformConfig.getInstance().getData("GOOGLEDOWNJAR",
							"cc.sylerel.framework.global.apkexpansion.GoogleDownloadPlugin");
					// Once non-null the plugin is kept; repeated init calls reuse it but still run
					// its init below, while a null result is tried again on the next init.
					googledownPlugin = (iGoogledownload) AkFactory.newPluginNoParam(plugin);
				}
			}

		}
		if (googledownPlugin != null) {
			googledownPlugin.init();
		} else {
			// With no plugin every other forward only logs, and the three path getters return an
			// empty string.
			AKLogUtil.e("init no instance for googledownPlugin");
		}

	}

	public void onStart() {
		if (googledownPlugin != null) {
			googledownPlugin.onStart();
		} else {
			AKLogUtil.e("onStart no instance for googledownPlugin");
		}
	}

	public void onPause() {
		if (googledownPlugin != null) {
			googledownPlugin.onPause();
		} else {
			AKLogUtil.e("onPause no instance for googledownPlugin");
		}
	}

	public void onResume() {
		if (googledownPlugin != null) {
			googledownPlugin.onResume();
		} else {
			AKLogUtil.e("onResume no instance for googledownPlugin");
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (googledownPlugin != null) {
			googledownPlugin.onNewIntent(newIntent);
		} else {
			AKLogUtil.e("onNewIntent no instance for googledownPlugin");
		}
	}

	public void onStop() {
		if (googledownPlugin != null) {
			googledownPlugin.onStop();
		} else {
			AKLogUtil.e("onStop no instance for googledownPlugin");
		}
	}

	public void onDestroy() {
		if (googledownPlugin != null) {
			googledownPlugin.onDestroy();
		} else {
			AKLogUtil.e("onDestroy no instance for googledownPlugin");
		}
	}

	public void onRestart() {
		if (googledownPlugin != null) {
			googledownPlugin.onRestart();
		} else {
			AKLogUtil.e("onRestart no instance for googledownPlugin");
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (googledownPlugin != null) {
			googledownPlugin.onSaveInstanceState(outState);
		} else {
			AKLogUtil.e("onSaveInstanceState no instance for googledownPlugin");
		}
	}

	public String getExpansionFilesName(boolean IsMain) {
		if (googledownPlugin != null) {
			String path = googledownPlugin.getExpansionFilesName(IsMain);
			AKLogUtil.d("getExpansionFilesName:" + path);
			return path;
		} else {
			AKLogUtil.e("getExpansionFilesName no instance for googledownPlugin");
			return "";
		}
	}

	public String getExpansionFilesFullPath(boolean IsMain) {
		if (googledownPlugin != null) {
			String path = googledownPlugin.getExpansionFilesFullPath(IsMain);
			AKLogUtil.d("getExpansionFilesFullPath:" + path);
			return path;
		} else {
			AKLogUtil.e("getExpansionFilesFullPath no instance for googledownPlugin");
			return "";
		}
	}

	public String getExpansionSaveFilePath() {
		if (googledownPlugin != null) {
			String path = googledownPlugin.getExpansionSaveFilePath();
			AKLogUtil.d("getExpansionSaveFilePath:" + path);
			return path;
		} else {
			AKLogUtil.e("getExpansionSaveFilePath no instance for googledownPlugin");
			return "";
		}
	}

	/**
	 * 下载改变<br>
	 * 传入的监听会被内部监听替换：状态 4 时创建并显示进度框，状态 5 时关闭进度框
	 */
	public void setDownloadStateChangedListener(final GooglePlayDownloadListener.onDownloadStateChanged state) {
		this.downloadState = state;
		downloadState = new GooglePlayDownloadListener.onDownloadStateChanged() {
			
			@Override
			public void onFinish(int result) {
				
				AKLogUtil.d("内部setDownloadStateChangedListener", result+"");
				switch (result) {
				
				// Any dialog from an earlier downloading notice is dismissed first, so repeated
				// notices never leave stacked dialogs; the new one counts from 0 to 100 and cannot
				// be cancelled by the user.
				case IDownloaderClient.STATE_DOWNLOADING://下载中
					if(progressDialog != null)progressDialog.dismiss();
					progressDialog = new ProgressDialog(AkSDK.getInstance().getActivity());
					progressDialog.setProgress(0);
					progressDialog.setTitle(ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "state_downloading"));
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setMax(100);
					progressDialog.setCancelable(false);
					// When this config flag is false the dialog is still built and receives
					// progress updates but is never displayed.
					if(AkSDKConfig.AK_ObbDownLoadProgressDisplay)progressDialog.show();
					break;
				case IDownloaderClient.STATE_COMPLETED://下载完成
					if(progressDialog != null)progressDialog.cancel();
					break;

				default:
					break;
				}
			}
		};
		
	}
	
	/**
	 * 下载进度<br>
	 * 传入的监听会被内部监听替换：按百分比更新进度框
	 */
	public void setDownloadProgressListener(final GooglePlayDownloadListener.onDownloadProgress progress){
		this.downloadProLis = progress;
		downloadProLis = new GooglePlayDownloadListener.onDownloadProgress() {
			
			@Override
			public void onFinish(DownloadProgressInfo result) {
				
				// Multiplying by 100L before dividing keeps the percentage from truncating to
				// zero; for example 30 of 120 gives 3000 / 120 = 25.
				progressDialog.setProgress((int) (result.mOverallProgress
						* 100L / result.mOverallTotal));
			}
		};
		
	}

	/**
	 * Returns the internal listener built by the setter, not the one passed in; null until the
	 * setter has run.
	 */
	public GooglePlayDownloadListener.onDownloadStateChanged getDownloadStateChangedListener() {
		return downloadState;
	}

	public GooglePlayDownloadListener.onDownloadProgress getDownloadProgressListener() {
		return downloadProLis;
	}

	/**
	 * Unlike the other two setters, this stores the given listener unchanged.
	 */
	public void setCheckDownloadRequired(GooglePlayDownloadListener.onCheckDownloadRequired required){
		this.downloadRequired = required;
	}

	public GooglePlayDownloadListener.onCheckDownloadRequired getCheckDownloadRequired(){
		return downloadRequired;
	}
}
