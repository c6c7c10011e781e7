/*
 * Reads the JPUSH_APPKEY meta-data once, when the class is loaded, and gates every push call on
 * it. With no key, the init, resume and stop calls return false, GetPushRegID returns an empty
 * string and SetPushTag does nothing. With a key, each call forwards to JPushInterface using the
 * context from XiaZhiGuMainActivity.getContext().
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dravatia.sea.XiaZhiGuMainActivity;

import java.util.HashSet;
import java.util.Set;

/**
* Java辅助类
* 调用JPUSH推送SDK
*/
public class JPushHelper
{

    private static final String TAG = JPushHelper.class.getName();

    private static ApplicationInfo metaInfo = null;
    private static Context mContext = XiaZhiGuMainActivity.getContext();
    private static String jpush_appkey = "";
    
    public static  boolean isAccessJpush() {
        try {
            metaInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (metaInfo.metaData != null) {
                // getString returns null when the key is absent or is not stored as a string, and
                // the check in the return treats that as no JPush.
                jpush_appkey = metaInfo.metaData.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return jpush_appkey != null && !jpush_appkey.equalsIgnoreCase("");
    }
    
    /**
     * Static fields initialize in textual order, so mContext and jpush_appkey already hold their
     * values when isAccessJpush runs here. Moving this line above them would leave mContext null
     * during the call.
     */
    private static final boolean is_access_jpush = isAccessJpush();

    public  static boolean InitPush()
    {
        if (!is_access_jpush) {
            return false;
        }
        Log.i(TAG, "init push!");
        // 开启调试日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        return true;
    }
    
    public static boolean ResumePush()
    {
        if (!is_access_jpush) {
            return false;
        }
        Log.i(TAG, "resume push!");
        JPushInterface.resumePush(mContext);
        return true;
    }

    public static boolean StopPush()
    {
        if (!is_access_jpush) {
            return false;
        }
        Log.i(TAG, "stop push!");
        JPushInterface.stopPush(mContext);
        return true;
    }
    
    // 获得极光RegID(可作为用户身份标示)
    public static String GetPushRegID()
    {
        if (!is_access_jpush) {
            return "";
        }
        String strRegID = JPushInterface.getRegistrationID(mContext);
        Log.i(TAG, "Jpush RegistrationID :" + strRegID);
        return strRegID;
    }

    public static void SetPushTag(String strTag)
    {
        if (!is_access_jpush) {
            return;
        }
        // The set holds only the one tag given, and the callback ignores the result it receives.
        Set<String> tagSet = new HashSet<String>();
        tagSet.add(strTag);
        JPushInterface.setTags(mContext,tagSet, new TagAliasCallback() {

            @Override
            public void gotResult(int code, String s, Set<String> set) {

            }
        });
    }

}
