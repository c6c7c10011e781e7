/*
 * Groups three single-method callbacks for expansion-file downloads, all named onFinish: two
 * receive an int code and one receives a DownloadProgressInfo.
 */
package cc.sylerel.framework.global;

import com.google.android.akvending.expansion.downloader.DownloadProgressInfo;

public class GooglePlayDownloadListener {
	
	
	/**
	 * 下载改变
	 */
	public interface onDownloadStateChanged{
		public void onFinish(int result); 
	}
	
	
	/**
	 * 下载进度
	 */
	public interface onDownloadProgress{
		public void onFinish(DownloadProgressInfo result); 
	}
	
	/**
	 * 下载检测
	 */
	public interface onCheckDownloadRequired{
		public void onFinish(int result); 
	}	

}
