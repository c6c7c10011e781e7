package cc.sylerel.framework.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备标识：IMEI（无权限时为 ""），否则用 MAC
 */
public class DeviceUtil {

	public static String getImei(Context ctx) {
		try {
			String imei = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMac() {
		return "02:00:00:00:00:00";
	}
}
