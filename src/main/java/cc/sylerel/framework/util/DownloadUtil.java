package cc.sylerel.framework.util;

import android.os.Handler;
import android.os.Looper;

import cc.sylerel.framework.callback.ProgressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在后台线程下载，回调投递到主线程
 */
public class DownloadUtil {

	public static void DownLoadFile(final String url, final String filePath, final ProgressCallBack<File> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = new File(filePath);
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
							throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
						}
						final long total = conn.getContentLengthLong();
						file.getParentFile().mkdirs();
						try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
							byte[] buffer = new byte[8192];
							long current = 0;
							int n;
							while ((n = in.read(buffer)) > 0) {
								out.write(buffer, 0, n);
								current += n;
								final long done = current;
								main.post(() -> callBack.onLoading(total, done, true));
							}
						}
					} finally {
						conn.disconnect();
					}
					main.post(() -> callBack.onSuccess(file));
				} catch (final Exception e) {
					AKLogUtil.e("DownLoadFile " + url + ": " + e);
					main.post(() -> callBack.onError(e, false));
				}
			}
		}).start();
	}
}
