package cc.sylerel.framework.util;

import android.content.Context;

import cc.sylerel.framework.plugin.AKStatistics;

/**
 * AKStatistics 的静态入口
 */
public class sdkStatistics {

	public static void initWithKeyAndChannelId(Context context, String channelId) {
		AKStatistics.getInstance().initWithKeyAndChannelId(context,
				PlatformConfig.getInstance().getData("AK_GAMEKEY", ""), channelId);
	}

	public static void exitSdk() {
		AKStatistics.getInstance().exitSdk();
	}
}
