package cc.sylerel.framework.callback;

/**
 * 下载回调（主线程）：进度、成功、出错
 */
public class ProgressCallBack<T> {

	public void onLoading(long total, long current, boolean isDownloading) {
	}

	public void onSuccess(T result) {
	}

	public void onError(Throwable ex, boolean isOnCallback) {
	}
}
