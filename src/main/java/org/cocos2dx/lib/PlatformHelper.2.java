package org.cocos2dx.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import cc.sylerel.openapi.AkSDK;

import com.dravatia.sea.DkmPlatformSdk;
import com.dravatia.sea.XiaZhiGuMainActivity;

import java.io.File;

public class PlatformHelper {

	private static IQdSDKAbstract mSdk = null;

	private static final String TAG = PlatformHelper.class.getName();

	public static void init(IQdSDKAbstract sdk) {
		Log.d(TAG, "init");
		PlatformHelper.mSdk = sdk;
	}

	public static void openLogin() {
		Log.d(TAG, "openLogin");
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._QdopenLogin();
	}
    
    public static void openLogin(int type) {
        Log.d(TAG, "openLogin");
        if (PlatformHelper.mSdk == null)
            return;
        PlatformHelper.mSdk._QdopenLogin();
    }
 
	/// 打开支付界面
	public static void openPay(int chargeId, int price, int cost, int pid,
			int sid, int rid, String userId, String name, String serverName,
			String roleName, float amountPerMoney, String unitName,
			String extra, String ext1, String ext2, String ext3) {
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._QdopenPay(chargeId, price, cost, pid, sid, rid,
				userId, name, serverName, roleName, amountPerMoney, unitName,
				extra, ext1, ext2, ext3);
	}

	/// 打开用户中心界面
	public static void openUserPanel() {
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._QdopenUserPanel();
	}

	/// 发送SDK统计信息
	public static void sendSDKStatistic(int id, String str) {
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._QdSendStatistic(id, str);
	}

	// 向平台调用方法(暂无实现)
	public static String CallPlatformFunc(int i, String str) {
		return "";
	}

	public static void clearCache() {
		final Context _activity = XiaZhiGuMainActivity.getContext();
		final String packageName = _activity.getPackageName();
		Log.i("", getSDPath() + "/Android/data/" + packageName);
		File dir = new File(getSDPath() + "/Android/data/" + packageName);
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			boolean bEcgResult = delete(files[i]);
			if (!bEcgResult) {
				Log.i("PlatformHelper", "清除缓存失败");
				return;
			} else {
				Log.i("PlatformHelper", "清除缓存成功");
			}
		}

		boolean bEcgResult = delete(dir);
		if (bEcgResult) {
			restartApp();
		}
	}

	public static boolean delete(File file) {
		boolean result = false;
		try {
			// 目录存在
			if (file.exists()) {
				// 是文件
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						delete(files[i]);
					}
					file.delete();
				}
				// 目录不存在
			} else {
				System.out.println("所删除的文件不存在！\n");
			}

			result = true;
		} catch (Exception e) {
			System.out.print("unable to delete the folder!");
		}
		return result;
	}

	public static void restartApp() {
		final Context activity = XiaZhiGuMainActivity.getContext();
		int mPendingIntentId = 123456;
		Intent mStartActivity = new Intent(activity, XiaZhiGuMainActivity.class);
		PendingIntent mPendingIntent = PendingIntent.getActivity(activity,
				mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		mgr.set(
				AlarmManager.RTC,
				System.currentTimeMillis() + 100,
				mPendingIntent);
		System.exit(0);
	}

	/**
	 * 获得SD卡目录
	 * 
	 * */
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		return sdDir.toString();
	}

	/// 设置角色信息
	public static void setUserInfo(int serverId, int serverType,
			int userLevel, String roleUid, String roleName, String extra2,
			String roleName2, int roleLevel, String extra) {
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._QdsetUserInfo(serverId, serverType, userLevel,
				roleUid, roleName, extra2, roleName2, roleLevel, extra);
	}

	/// 第三方平台登陆接口，除SDK外没有其它地方可以调用，调用前请确认已经怎样过游戏SDK登陆
	public static void login(String platform, String token, String appId,
			Object id) {
		Log.d(TAG, "login");
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._Qdlogin(platform, token, appId, id);
	}

	/// 第三方平台登出接口，除SDK外没有其它地方可以调用
	public static void logout(String platform) {
		Log.d(TAG, "logout");
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._Qdlogout(platform);
	}

	public static void exit() {
		Log.d(TAG, "exit");
		if (PlatformHelper.mSdk == null)
			return;
		PlatformHelper.mSdk._Qdexit();
	}

	public static int getLoginState(String platform) {
		Log.d(TAG, "getLoginState");
		return (PlatformHelper.mSdk != null) ? PlatformHelper.mSdk
				._QdgetLoginState(platform) : -3;

	}

	public static String getError(String platform) {
		Log.d(TAG, "getError");
		return (PlatformHelper.mSdk != null) ? PlatformHelper.mSdk
				._QdgetError(platform)
				: "[FATAL ERROR] Platform SDK is not inited yet.";
	}

	/// 获取渠道id
	public static String getChannelId() {
		Log.d(TAG, "getChannelId");
		return "0";
	}

	/// 获取平台APPId
	public static String getPlatformAppId() {
		Log.d(TAG, "getPlatformAppId");
		return "0";
	}

	// //////////////////////////////////////////////////////////////
	// 监听各平台SDK的登陆状态参数
	public static void loginResult(int loginState, String platform,
			String userId, String userName, String[] info) {
		Log.d(TAG, "native loginResult");
		nativeLoginCallback(loginState, platform, userId, userName, info);
	}

	/// 登出回调接口
	public static void logoutCallback() {
		Log.d(TAG, "native logoutCallback");
		nativeLogoutCallback();
	}

	/// 重新登陆监听接口
	public static void reLogin() {
		Log.d(TAG, "native reLogin");
		nativeRelogin();
	}

	// //////////////////////////////////////////////////////////////
	/// 返回各项行为接口
	public static void DoAction(int action) {
		Log.d(TAG, "native doAction");
		switch (action) {
		case 1: /// MyCard 充值
		{
			DkmPlatformSdk.openMyCardPay();
		}
			break;
		case 2: /// FB 游戏奖励
		{
            AkSDK.getInstance().FBGameReward();
		}
			break;
		default:
			break;
		}
	}

    private static native void nativeLoginCallback(int loginState, String platform, String uid, String extra, String[] extraMessage);

    private static native void nativeLogoutCallback();

    private static native void nativeRelogin();
    
    
    /// 复制到剪贴板
    public static void CopyToClipBoard(final String msg){
    	Log.d(TAG, "CopyToClipBoard："+msg);
    	final XiaZhiGuMainActivity instance = XiaZhiGuMainActivity.getInstance();
    	instance.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				ClipboardManager clipboardManager = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", msg.trim()));
			}});
    	
    }
}
