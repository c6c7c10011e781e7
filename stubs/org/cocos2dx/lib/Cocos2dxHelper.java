// Stand-in for the Cocos2d-x engine's helper: only the cache path that the game's helpers ask for.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static String sCachePath;

	public static void init(Activity activity) {
		sCachePath = activity.getCacheDir().getAbsolutePath();
	}

	public static String getSdcardCachePath() {
		return sCachePath;
	}
}
