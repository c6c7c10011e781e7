/*
 * Holds the backend endpoint URLs for the Facebook reward, share, invite, binding and guest-login
 * features as mutable static strings. Each endpoint is the host plus a fixed path, built first
 * from the debug host when the class loads and then rebuilt by initValue from the platform config.
 * Callers must run initValue before reading any endpoint to get the configured host.
 */
package cc.sylerel.framework.facebookinvite;

import cc.sylerel.framework.util.PlatformConfig;

/**
 * facebook的常量请求连接数据
 * */
public class FacebookContent {

    public static String GLOBAL_DEBUG_HOST = "http://test.sdk.portal.example"; //测试地址

    public static String GLOBAL_RELEASE_HOST =  "http://sdk.portal.example";


    /**
     * Starts as the debug host. The endpoint fields below are concatenated from it when the class
     * loads, so changing it alone does not update them.
     */
    public static String GLOBAL_HOST = FacebookContent.GLOBAL_DEBUG_HOST;

    public static String FBINDEX_HOST = GLOBAL_HOST + "/fb/home"; //Facebook首页

    public static String GUEST_HOST = GLOBAL_HOST + "/visitors/login"; //游客登录

    public static String FBREWARD_INFO = GLOBAL_HOST + "/fb/rewardInfo"; //Facebook奖励详情

    public static String FBGET_REWARD = GLOBAL_HOST +"/fb/getReward";  //facebook登录领取奖励

    public static String FB_SHARE = GLOBAL_HOST +"/fb/share";  //facebook分享

    public static String FB_INVITE_LOGIN = GLOBAL_HOST +"/fb/inviteLogin";  //facebook 分享自己进入

    public static String FB_BINDING_USER = GLOBAL_HOST +"/fb/bindingUser"; // fb授权绑定

    public static String FB_UN_BINDING_USER = GLOBAL_HOST +"/fb/unbind"; // fb解除绑定

    public static String FB_LIKE = GLOBAL_HOST +"/fb/like";  //facebook like领取奖励

    public static String BUSINESS_UID = "";

    public static String PARTNER_UID = "";


    public static void initValue()
    {
        // A missing AK_URL key gives an empty host, so each endpoint becomes a bare path such as
        // "/fb/home". Every endpoint must be rebuilt after this assignment because each was
        // concatenated from the old host.
        GLOBAL_HOST = PlatformConfig.getInstance().getData("AK_URL", "");
        FBINDEX_HOST = GLOBAL_HOST + "/fb/home"; //Facebook首页
        GUEST_HOST = GLOBAL_HOST + "/visitors/login"; //游客登录
        FBREWARD_INFO = GLOBAL_HOST + "/fb/rewardInfo"; //Facebook奖励详情
        FBGET_REWARD = GLOBAL_HOST +"/fb/getReward";  //facebook登录领取奖励
        FB_SHARE = GLOBAL_HOST +"/fb/share";  //facebook分享
        FB_INVITE_LOGIN = GLOBAL_HOST +"/fb/inviteLogin";  //facebook 分享自己进入
        FB_BINDING_USER = GLOBAL_HOST +"/fb/bindingUser"; // fb授权绑定
        FB_UN_BINDING_USER = GLOBAL_HOST +"/fb/unbind"; // fb解除绑定
        FB_LIKE = GLOBAL_HOST +"/fb/like";  //facebook like领取奖励
    }

}
