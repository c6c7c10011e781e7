/*
 * Acts as a static bridge between the game's native code and a channel SDK object. init stores the
 * IQdSDKAbstract implementation, and each forwarding method calls into that object only when one
 * is set; otherwise it does nothing or returns a fixed default. Results flow back the other way
 * through loginResult, logoutCallback and reLogin, which hand them to native methods. It also
 * copies text to the clipboard and can wipe the app's external data directory and relaunch the
 * app.
 */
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

/**
 * Java辅助类 定义Java代码中外界调用的方法，主要用于渠道sdk的调用
 */
public class PlatformHelper
{
    private static IQdSDKAbstract mSdk = null;
    
    private static final String TAG = PlatformHelper.class.getName();
    
    /**
     * 初始化SDK
     */
    public static void init(IQdSDKAbstract sdk) {
      Log.d(TAG, "init");
      // Until this runs, every forwarding call is skipped and getLoginState reports
      // LOGIN_STATE_NOT_INIT.
      mSdk = sdk;
    }
    
    /**
     * 打开登录界面，用于渠道无法自己识别是否已经登录的情况
     */
    public static void openLogin() {
      Log.d(TAG, "openLogin");
      if (mSdk != null) {
        mSdk._QdopenLogin();
      }
    }

	    /**
	     * 打开登录界面，用于渠道无法自己识别是否已经登录的情况
	     */
	public static void openLogin(int type) {
    	// type is ignored, so this behaves exactly like openLogin().
    	Log.d(TAG, "openLogin");
    	if (mSdk != null) {
    		mSdk._QdopenLogin();
    	}
	}
    
    /**
     * 打开支付界面
     * chargeId: 充值id，用于标识一次充值。
     * amount: 充值的数量
     * price: 充值的人民币
     * pid: 区分角色的角色 id，此id由调用方自行分配
     * sid: 用户所在服务器 id，此id由调用方自行分配
     * rid: 此用户是服务器中的第几个角色
     * platformUserId: 渠道分配的用户 id
     * platformUserName: 渠道分配的用户名
     * serverName: 角色所在的服务器的名称
     * moneyName: 游戏币的名称
     * exchange: 充值比例
     * roleName: 用户所使用角色的名称
     * extra: 透传参数
     * ext1, ext2, ext3: 扩充参数
     */
    public static void openPay(int chargeId, int amount, int price, int pid, int sid, 
    		int rid, String platformUserId, String platformUserName,
    		String serverName, String moneyName, float exchange,
    		String roleName, String extra, String ext1, String ext2, String ext3) {
      // Arguments pass through in the same order the interface declares them.
      if (mSdk != null) {
        mSdk._QdopenPay(chargeId, amount, price, pid, sid, rid, platformUserId, platformUserName, 
                serverName, moneyName, exchange, roleName, extra, ext1, ext2, ext3);
      }
    }
    
    /**
     * 当玩家创建或切换角色时，更新sdk服务器上的用户信息。用于一些渠道需要随着角色变化的情况。
     * platformUserId: 渠道分配的用户 id
     * platformUserName: 渠道分配的用户名
     * serverName: 角色所在的服务器的名称
     * roleName: 用户所使用角色的名称
     * extraInfo: 用户的额外信息
     */
    public static void setUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName, String serverName, String roleName, int roleLevel, String extraInfo) {
      if (mSdk != null) {
        mSdk._QdsetUserInfo(pid, sid, rid, platformUserId, platformUserName, serverName, roleName, roleLevel, extraInfo);
      }
    }

    
    /**
     * 打开渠道管理界面
     * 本函数后的callback调用参见 IQdSDKAbstract接口函数_QdsetUserInfo
     */
    public static void openUserPanel() {
      if (mSdk != null) {
    	  mSdk._QdopenUserPanel();
      }
    }
    
    /**
     * 用于SDK自身的相关统计
     * eventType: 事件类型
     * eventParam: 自定义字符串参数
     */
    public static void sendSDKStatistic(int eventType, String eventParam) {
      if (mSdk != null) {
        mSdk._QdSendStatistic(eventType, eventParam);
      }
    }
    
    /**
     * 平台自定义调用，当前返回空字符串
     */
    public static String CallPlatformFunc(int type, String param) {
    	// Both arguments are ignored.
    	return "";
    }
    
    // 渠道sdk调用
    
    /**
     * 开启登录界面的结果
     * resultCode: 调用结果
     * username: 用户名
     * userid: 渠道分配的 userId
     * token: 渠道的 token
     * keyvalues: Key-Value形式的额外渠道数据
     */
    public static void loginResult(int resultCode, String username, String userid, String token, String[] keyvalues) {
      Log.d(TAG, "native loginResult");
      // A native method needs the library that registers it to be loaded first; otherwise the call
      // throws UnsatisfiedLinkError.
      nativeLoginCallback(resultCode, username, userid, token, keyvalues);
    }
    
    /**
     * 登出的结果
     */
    public static void logoutCallback() {
      Log.d(TAG, "native logoutCallback");
      nativeLogoutCallback();
    }

    /**
     * SDK登出时 使用此方法处理
     */
    public static void reLogin() {
      Log.d(TAG, "native reLogin");
      nativeRelogin();
    }

    /**
     * 自定义方式调用代码  接收LUA脚本调用码
     */
    public static void DoAction(int code) {
      Log.d(TAG, "native doAction");
      // Only codes 1 and 2 do anything; every other code is just logged.
      switch (code){
		  case 1:
			  //打开MyCard支付
			  DkmPlatformSdk.openMyCardPay();
			  break;
		  case 2:
			  //FB游戏奖励
			  AkSDK.getInstance().FBGameReward();
			  break;
	  }
    }
    
    
    /**
     * 复制到剪切板
     */
    public static void CopyToClipBoard(String msg) {
      Log.d(TAG, "CopyToClipBoard："+msg);
      // The clipboard is set on the UI thread, and msg is trimmed there, so msg must not be null.
      final XiaZhiGuMainActivity instance = XiaZhiGuMainActivity.getInstance();
      instance.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              ClipboardManager clipboardManager = (ClipboardManager)instance.getSystemService(Context.CLIPBOARD_SERVICE);
              clipboardManager.setPrimaryClip(ClipData.newPlainText("Label",msg.trim()));
          }
      });

    }



    /**
     * 渠道登录回调C++代码
     * resultCode: 调用结果，-1 为登录失败，0 为登录取消，1 为登录成功
     * username: 用户名
     * userid: 渠道分配的 userId
     * token: 渠道的 token
     * keyvalues: Key-Value形式的额外渠道数据
     */
    private static native void nativeLoginCallback(int resultCode, String username, String userid, String token, String[] keyvalues);
    
    /**
     * 渠道登出回调C++代码
     */
    private static native void nativeLogoutCallback();
    /**
     * 渠道被顶号后 校验过登录后 状态改变 C++重启执行代码
     */
     private static native void nativeRelogin();

    
	/**
	 * 清除缓存重新拷贝
	*/
	public static void clearCache(){
		Context mContext = XiaZhiGuMainActivity.getContext();
		String pkg = mContext.getPackageName();
		Log.i("",getSDPath()+"/Android/data/"+pkg);
		// The path is the external storage root plus /Android/data/<package>. When storage is not
		// mounted, getSDPath returns an empty string and the path becomes /Android/data/<package>
		// from the file system root.
		File fileDelete=new File(getSDPath()+"/Android/data/"+pkg);
		File[] deletes=fileDelete.listFiles();
		// The loop stops at the first child that still exists after deletion, and then the method
		// neither removes the directory nor restarts. A null listing, as for a missing directory,
		// skips the loop.
		for (int a=0;deletes!=null&&a<deletes.length;a++){
			boolean falge=delete(deletes[a]);
			if (!falge) {
				Log.i("PlatformHelper","清除缓存失败");
				return;
			}
			Log.i("PlatformHelper","清除缓存成功");
		}
		// delete reports true when the file no longer exists, so a directory that never existed
		// also leads to a restart.
		boolean clearSuccess=delete(fileDelete);
		if (clearSuccess)
			restartApp();

	}
	/**
	 * Recursively removes a file or directory tree and reports success by checking that the path
	 * is gone afterwards; the children's own results are ignored. Any exception, including one
	 * from a null listing of an unreadable directory, yields false.
	 */
	public static boolean delete(File file) {
    boolean flag = false;
    try {
      //删除文件或递归删除目录，删除后已不存在时返回true，否则返回false
      if (file.exists()) {
        if(file.isFile()) {
          file.delete();         
        }
        else if(file.isDirectory()){
            File files[] = file.listFiles();
            for(int i=0;i<files.length;i++){
                delete(files[i]);
            }
            file.delete();
        }
      }
      else {
          System.out.println("所删除的文件不存在！" + '\n');
      }
      flag = !file.exists();
    } catch (Exception e) {
      flag = false;
      System.out.print("unable to delete the folder!");
    }
    return flag ;
  }

	/**
	 * 重启应用程序
	*/
	public static void restartApp(){
		Context mContext = XiaZhiGuMainActivity.getContext();
		Intent mStartActivity = new Intent(mContext, XiaZhiGuMainActivity.class);

		// This is the request code for the PendingIntent. With FLAG_CANCEL_CURRENT, an earlier
		// pending intent with the same code and intent is cancelled and replaced.
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		// The alarm fires about 100 ms of wall-clock time after this call and starts the main
		// activity again, after System.exit has ended the current process.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
		System.exit(0);
	}
	
	/**
	 * 获取SD卡根目录
	 * @return SD卡根路径字符串
	 */
	public static String getSDPath() {
		File sdDir=null;
        
		//判断SD卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)
        {
        	//获取根目录
        	sdDir = Environment.getExternalStorageDirectory();
        }
	
		// Returns an empty string when external storage is not mounted.
		return sdDir==null?"":sdDir.toString();
	}


  /**
   * 获取SDK的登录状态
   * username: 当前用户 id，由平台分配
   * return: 登录状态，SDK未初始化时为LOGIN_STATE_NOT_INIT
   */
  public static int getLoginState(String username) {
      Log.d(TAG, "getLoginState");
      return (mSdk != null) ? mSdk._QdgetLoginState(username) : IQdSDKAbstract.LOGIN_STATE_NOT_INIT;
  }

  /**
   * 获取SDK出错信息
   * username: 当前用户 id，由平台分配
   * return: SDK登录错误信息
   */
  public static String getError(String username) {
      Log.d(TAG, "getError");
      // Before init, callers get a fixed error text instead of null.
      return (mSdk != null) ? mSdk._QdgetError(username) : "[FATAL ERROR] Platform SDK is not inited yet.";
  }

  /**
   * 获取平台的渠道Id
   * 
   * @return String 固定返回"0"
   */
  public static String getChannelId() {
	  Log.d(TAG, "getChannelId");
	  // The value is constant and is not taken from mSdk even when one is set.
	  return "0";
  }
	
  /**
   * 获取平台的AppId
   * 
   * @return String 固定返回"0"
   */
  public static String getPlatformAppId() {
	  Log.d(TAG, "getPlatformAppId");
	  return "0";
  }

  /**
   * 退出游戏
   */
  public static void exit() {
      Log.d(TAG, "exit");
      if(mSdk != null) {
          mSdk._Qdexit();
      }
  }

  /**
   * 登出
   * userId: 当前用户 id(内部使用，与playerId一一对应，不同的sid下唯一)
   */
  public static void logout(String userId) {
      Log.d(TAG, "logout");
      if(mSdk != null) {
          mSdk._Qdlogout(userId);
      }
  }
  
  /**
   * 登录渠道
   * userId: 输入用户 id（sid下唯一）
   * tip: 登录提示文字
   * loginParam: 登录所需要的自定义的类型参数
   * listener: 登录回调接口
   */
  public static void login(String userId, String tip, String loginParam, Object listener) {
      Log.d(TAG, "login");
      if(mSdk != null) {
          mSdk._Qdlogin(userId, tip, loginParam, listener);
      }
  }
}
