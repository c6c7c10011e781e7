package cc.sylerel.framework.util;

import android.content.Context;

/**
 * 支付页面关闭时隐藏游戏界面上的进度条
 */
public class ProgressBarUtil {

	public static void hideProgressBar(Context ctx) {
		// 本工程里没有显示进度条的调用，没有要隐藏的
	}
}
