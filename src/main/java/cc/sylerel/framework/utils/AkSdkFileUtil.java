/*
 * Records which SDK interfaces have been invoked by writing and reading line-based files at the
 * root of external storage, and holds the fixed set of interface names those lines are compared
 * against. write adds one CRLF-terminated line per call, read returns a file's lines, and diff
 * removes the recorded names from a list such as the one getAllAkSdkInterface builds. clear
 * replaces the contents of the interface record file. A separate helper launches another installed
 * app by package name. All state is static.
 */
package cc.sylerel.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 异业SDK文件工具类，负责记录输入的是哪个接口
 */
public class AkSdkFileUtil {

	public static AkSdkFileUtil superSdkFileUtils;
	
	// 接口列表
	public static ArrayList<String> allAkSdkInterface = null;
	
	// 保存接口调用记录的本地文件名（存储在SD卡）
	public static String AKSDK_INTERFACE_FILE_NAME = "/aksdk.bin";
	/**
	 * Both file names begin with a slash because read and write append them directly to the
	 * canonical external storage path.
	 */
	public static String AKSDK_INTERFACE_DATA_FILE_NAME = "/aksdk_data.bin";
	
	// 清空记录接口标志
	public static Boolean mClearFlag = false;
	
	// 接口列表
	public static final String AKSDK_INIT = "init";
	public static final String AKSDK_LOGIN = "login";
	public static final String AKSDK_LOGOUT = "logout";
	public static final String AKSDK_CREATE_ROLE = "createRole";
	public static final String AKSDK_ENTER_GAME = "enterGame";
	public static final String AKSDK_ROLE_UPLEVEL = "roleUpLevel";
		
	// 生命周期	
	public static final String AKSDK_ON_CREATE = "onCreate";
	public static final String AKSDK_ON_START = "onStart";
	public static final String AKSDK_ON_NEWINTENT = "onNewIntent";
	public static final String AKSDK_ON_STOP = "onStop";
	public static final String AKSDK_ON_RESTART = "onRestart";
	public static final String AKSDK_ON_RESUME = "onResume";
	public static final String AKSDK_ON_PAUSE = "onPause";
	public static final String AKSDK_ON_DESTORY = "onDestroy";
	
	public static final String AKSDK_ON_ACTIVITY_RESULE = "onActivityResult";
	public static final String AKSDK_ON_CONFIGURATION_CHANGED = "onConfigurationChanged";
	public static final String AKSDK_ON_BACK_PRESSED = "onBackPressed";
	public static final String AKSDK_ON_SAVE_INSTANCE_STATE = "onSaveInstanceState";
		
	// FaceBook分享相关
	public static final String AKSDK_FB_GAME_INVITE = "FBGameInvite";
	public static final String AKSDK_FB_GAME_SHARE = "FBGameShare";
	public static final String AKSDK_FB_GAME_REWARD = "FBGameReward";
	
	// 支付相关
	public static final String AKSDK_PAY = "pay";
	public static final String AKSDK_PAY_DATA = "pay_data";
	
	// 蓝色支付
	public static final String AKSDK_BLUE_PAY = "lanreVan";
	
	// MyCard充值
	public final static String AKSDK_MY_CARD = "mycard";

	// 需要录入角色信息的接口特殊处理
	public static final String AKSDK_CREATE_ROLE_DATA = "createRole_data";
	/**
	 * pay_data and the three names ending in _data are not added by getAllAkSdkInterface, so its
	 * list never contains them.
	 */
	public static final String AKSDK_ENTER_GAME_DATA = "enterGame_data";
	public static final String AKSDK_ROLE_UPLEVEL_DATA = "roleUpLevel_data";
	
	public final static String AKSDK_ATTACH_BASE_CONTEXT = "attachBaseContext";
	public final static String AKSDK_APPLICATION_ON_CREATE = "applicationOnCreate";
	
	/**
	 * 获取全部接口集合
	 * @return
	 */
	public static ArrayList<String> getAllAkSdkInterface() {
		
		// The list is built on the first call and cached, and it holds 26 names. Every later call
		// returns the same mutable list, so removing entries from it, for example through diff,
		// changes what all later callers see.
		if (allAkSdkInterface == null) {
			allAkSdkInterface = new ArrayList<String>();
			
			// 初始化接口
			allAkSdkInterface.add(AKSDK_INIT);
			
			// 登录接口
			allAkSdkInterface.add(AKSDK_LOGIN);
			
			// 注销
			allAkSdkInterface.add(AKSDK_LOGOUT);
			
			// 创角
			allAkSdkInterface.add(AKSDK_CREATE_ROLE);
			
			// 进入游戏
			allAkSdkInterface.add(AKSDK_ENTER_GAME);			
			
			// 角色升级
			allAkSdkInterface.add(AKSDK_ROLE_UPLEVEL);
			
			// 生命周期
			allAkSdkInterface.add(AKSDK_ON_CREATE);
			allAkSdkInterface.add(AKSDK_ON_START);
			allAkSdkInterface.add(AKSDK_ON_NEWINTENT);
			allAkSdkInterface.add(AKSDK_ON_STOP);
			allAkSdkInterface.add(AKSDK_ON_RESTART);
			allAkSdkInterface.add(AKSDK_ON_RESUME);
			allAkSdkInterface.add(AKSDK_ON_PAUSE);
			allAkSdkInterface.add(AKSDK_ON_DESTORY);		
			allAkSdkInterface.add(AKSDK_ON_ACTIVITY_RESULE);
			allAkSdkInterface.add(AKSDK_ON_CONFIGURATION_CHANGED);
			allAkSdkInterface.add(AKSDK_ON_BACK_PRESSED);
			allAkSdkInterface.add(AKSDK_ON_SAVE_INSTANCE_STATE);
			
			// Facebook分享相关
			allAkSdkInterface.add(AKSDK_FB_GAME_INVITE);
			allAkSdkInterface.add(AKSDK_FB_GAME_SHARE);
			allAkSdkInterface.add(AKSDK_FB_GAME_REWARD);
			
			// 支付
			allAkSdkInterface.add(AKSDK_PAY);
			
			// 蓝色支付
			allAkSdkInterface.add(AKSDK_BLUE_PAY);
			
			// MyCard充值
			allAkSdkInterface.add(AKSDK_MY_CARD);
			
			// Application方法
			allAkSdkInterface.add(AKSDK_ATTACH_BASE_CONTEXT);
			allAkSdkInterface.add(AKSDK_APPLICATION_ON_CREATE);
		}
		
		return allAkSdkInterface;
	}
	
	/**
	 * 清空记录
	 */
	public static void clear() {
		// The file is opened without append, so its contents become a single empty CRLF line. A
		// later read then returns a one-element list holding an empty string, not an empty list.
		AkSdkFileUtil.write("", false, AKSDK_INTERFACE_FILE_NAME);
	}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static AkSdkFileUtil getInstence() {
		if (superSdkFileUtils == null) {
			superSdkFileUtils = new AkSdkFileUtil();
		}
		return superSdkFileUtils;
	}
	
	/**
	 * 读取文件
	 * @param act
	 * @param fileName
	 * @return
	 */
	public static ArrayList read(Context act, String fileName) {
		BufferedReader reader = null; 
		String line = null; 
	    
		// When external storage is not mounted, nothing is read and null is returned. A missing or
		// unreadable file gives the same null, so callers must check for it.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdCard = Environment.getExternalStorageDirectory();//获取SD卡目录
		      try{
		    	  FileInputStream fis = new FileInputStream(sdCard.getCanonicalPath() + fileName);
		    	  reader = new BufferedReader(new InputStreamReader(fis));
		    	  
		    	  ArrayList<String> lst = new ArrayList<String>();
		    	  
		    	  // readLine strips the line terminator, so a record written as "login\r\n" comes
		    	  // back as "login".
		    	  while ((line = reader.readLine()) != null) {		 
		    		  lst.add(line);
		    	  }
		    	  
		    	  return lst;
		    	  
		      }catch(Exception e){
		      
		    	  e.printStackTrace();
		    	  
		      } finally {
		    	  try { 
		           if (reader != null) { 
		            reader.close(); 
		           } 
		          } catch (IOException e) { 
		           e.printStackTrace(); 
		          } 
		      }

		}
		return null;
	}
	
	/**
	 * 写文件
	 * @param data
	 * @param append
	 * @param fileName
	 */
	public static void write(String data, boolean append, String fileName) {
		// If storage is not mounted, the call does nothing. Errors while opening or writing are
		// only printed.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdCard = Environment.getExternalStorageDirectory();//获取SD卡目录
			File saveFile;
			BufferedWriter writer = null;
	     
			try				
			{
				saveFile = new File(sdCard.getCanonicalPath() + fileName);
				
				// With append true, data goes to the end of the file; with false, the file is
				// truncated first, which is how clear empties the record.
				FileOutputStream outStream = new FileOutputStream(saveFile,append);
				
				writer = new BufferedWriter(new OutputStreamWriter(outStream));
				
				// Each call writes one line ending in CRLF: write("init", true, name) adds
				// "init\r\n". Data containing line breaks would be read back as several entries.
				writer.write(data + "\r\n");
	            writer.flush(); 
			}
	        catch(Exception e)
			{
	        	
						e.printStackTrace();
	        }
	        finally
	        { 
	         try 
	         { 
	          if (writer != null){ 
	           writer.close(); 
	          } 
	         } 
	         catch (IOException e)
	         { 
	          e.printStackTrace(); 
	         } 
	        }
		}
	}
	
	public static void setClearFlag(Boolean clear) {
		mClearFlag = clear;
	}
	
	/**
	 * 启动一个app
	 * @param context
	 * @param packagename
	 */
	public static void doStartApplicationWithPackageName(Context context, String packagename) {
		PackageInfo packageinfo = null;
		try {
			// A missing package throws NameNotFoundException, which is caught to show a toast and
			// log a message. packageinfo stays null, so the method returns.
			packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(context, "未安装Aksdk测试app", Toast.LENGTH_SHORT).show();
			Log.d("AkSDK", "未安装Aksdk测试app");
			e.printStackTrace();
		}
		if (packageinfo == null) {
			return;
		}
		
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);
		
		// This lists the package's activities that declare MAIN and LAUNCHER. Only the first match
		// is started, and if there is none the method does nothing.
		List<ResolveInfo> resolveinfoList = context.getPackageManager()
		.queryIntentActivities(resolveIntent, 0);
		
		ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
		if (resolveinfo != null) {
			String packageName = resolveinfo.activityInfo.packageName;
			String className = resolveinfo.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(packageName, className);
			
			intent.setComponent(cn);
			context.startActivity(intent);
		}
	}
	
	/**
	 * 求两个list的差集
	 * @param tmp
	 * @param aksdkReaded
	 * @return
	 */
	public static List diff(List tmp, List aksdkReaded) {
		// result is the same object as tmp, not a copy, so removeAll changes the caller's list and
		// drops every occurrence of any name in aksdkReaded. For example, tmp [init, login, pay]
		// minus [login] leaves tmp as [init, pay].
		List result = tmp;
		
		result.removeAll(aksdkReaded);
		
		return result;
	}
}
