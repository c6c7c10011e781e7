package cc.sylerel.framework.util;

import cc.sylerel.openapi.AkSDK;

import java.io.InputStream;
import java.util.Properties;

/**
 * 平台配置：首次使用时从 assets/platform_config.properties 读入
 */
public class PlatformConfig {
	private static PlatformConfig instance;
	private final Properties mData = new Properties();

	public static synchronized PlatformConfig getInstance() {
		if (instance == null) {
			PlatformConfig config = new PlatformConfig();
			try (InputStream in = AkSDK.getInstance().getActivity().getAssets().open("platform_config.properties")) {
				config.mData.load(in);
			} catch (Exception e) {
				AKLogUtil.e("platform_config.properties: " + e);
			}
			instance = config;
		}
		return instance;
	}

	public String getData(String key, String def) {
		return mData.getProperty(key, def);
	}
}
