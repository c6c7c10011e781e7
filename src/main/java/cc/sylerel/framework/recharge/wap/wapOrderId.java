package cc.sylerel.framework.recharge.wap;

import android.content.Context;

import cc.sylerel.framework.util.SharedPreferencesHelper;

/**
 * 记录网页支付生成的订单号，以支付页面的时间戳为键
 */
public class wapOrderId {
	private static final String FILE = "wapOrderId";

	public static void addOrderId(Context ctx, String time, String orderId) {
		SharedPreferencesHelper.getInstance().setCommonPreferences(ctx, Context.MODE_PRIVATE, FILE, time, orderId);
	}
}
