package cc.sylerel.framework.global.apkexpansion;

import com.google.android.akvending.expansion.downloader.impl.DownloaderService;

/**
 * 游戏的扩展文件下载服务（清单中声明）
 */
public class AkDownloaderService extends DownloaderService {
	/** Google Play 控制台中本应用的授权公钥（Base64） */
	private static final String BASE64_PUBLIC_KEY = "";

	@Override
	public String getPublicKey() {
		return BASE64_PUBLIC_KEY;
	}
}
