package cc.sylerel.framework.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cc.sylerel.openapi.AkSDK;

import java.io.InputStream;
import java.net.URL;

/**
 * 应用与图片加载的入口
 */
public final class AppHelper {

	public interface ImageManager {
		void bind(ImageView view, String url);
	}

	private static final ImageManager imageManager = new ImageManager() {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void bind(final ImageView view, final String url) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try (InputStream in = new URL(url).openStream()) {
						final Bitmap bitmap = BitmapFactory.decodeStream(in);
						handler.post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	};

	public static Application app() {
		return AkSDK.getInstance().getActivity().getApplication();
	}

	public static ImageManager image() {
		return imageManager;
	}
}
