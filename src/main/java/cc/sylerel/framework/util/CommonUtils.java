package cc.sylerel.framework.util;

import android.content.Context;

public class CommonUtils {

	public static int dip2px(Context ctx, float dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}
}
