/*
 * Lets the game initialize, log in, log out, pay and exit through one lazily created singleton.
 * initSDK registers four account listeners on AkSDKConfig. When a register, third-party login,
 * password change or guest flow reports code 1, the listener closes the SDK's activities and
 * passes a JSON object with uid, account, token and review to the callback stored in
 * DKMConfigManager. That callback is the one that login or pay stored most recently. User state
 * for logout, pay and exitGame lives in AkSDKConfig, while getUserData reads a separate field that
 * only setUserData fills.
 */
package com.obbenex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharedPreferencesHelper;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.util.UserDateCacheUtil;
import cc.sylerel.framework.util.sdkStatistics;
import cc.sylerel.framework.utils.common.util.LogUtil;
import cc.sylerel.openapi.AkSDK;

import com.appsflyer.AppsFlyerLib;
import com.obbenex.sdk.activity.DkmAutoLoginWelActivity;
import com.obbenex.sdk.activity.DkmBaseActivity;
import com.obbenex.sdk.activity.DkmLoginActivity;
import com.obbenex.sdk.exception.DkmException;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;
import com.obbenex.sdk.result.DkmLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DKMPlatform {
    private static final String TAG = "DKMPlatform";
    /**
     * Created once by getInstance and kept for the life of the process.
     */
    private static DKMPlatform sPlatform = null;
    private static Object mObj = new Object();
    /**
     * Zero-length array that serves only as the monitor for the double-checked creation in
     * getInstance.
     */
    private static byte[] lock = new byte[0];

    /**
     * 集成测试阶段
     */
    public static final int ENVIROMENT_DEVELOPMENT = 0;
    /**
     * 集成完成，内部测试
     */
    public static final int ENVIROMENT_TEST = 1;
    /**
     * 发布阶段
     */
    public static final int ENVIROMENT_RELEASE = 2;

    private UserData mUserData;
    private UserData mMobileUserData;

    /**
     * Checks sPlatform once without the lock as a fast path and again inside it, so two threads
     * racing on first use still build only one instance.
     */
    public static DKMPlatform getInstance() {
        if (sPlatform == null) {

            synchronized (lock) {

                if (sPlatform == null) {
                    sPlatform = new DKMPlatform();
                }
            }
        }
        return sPlatform;
    }

    /**
     * Prepares the SDK before any account flow: marks the user center as usable, starts statistics
     * and installs the four account listeners. The listeners capture context, so that Activity is
     * used later to close screens, load strings and show toasts.
     */
    public void initSDK(final Activity context, String gameId, String SecrectKey, String partnerId,
                        String tdAppId, String AdCode, String gamepkg, final boolean isDebug)
            throws DkmException {
        UserDateCacheUtil.setUserCenterCanWord(context, true);
        sdkStatistics.initWithKeyAndChannelId(context, "");
        LogUtil.d("gameId = " + gameId);
        LogUtil.d("partnerId = " + partnerId);
        // Deep-link data is sent with the activity held by AkSDK, not with the context argument.
        AppsFlyerLib.getInstance().sendDeepLinkData(AkSDK.getInstance().getActivity());

        // A successful registration (code 1) is reported as a login-style result, so the game
        // receives the new account's session the same way as a login; other codes are ignored.
        AkSDKConfig.setRegisterLitener(new AkListener.onRegisterListener() {

            @Override
            public void onFinished(int code, UserData userdata) {
                if (code == 1) {
                    DkmBaseActivity.closeAllActivity(context);
                    // getCallBack returns a raw type, so this assignment is unchecked. The
                    // callback that login or pay stored last receives the result, and a null slot
                    // means nothing is delivered.
                    DkmCallBack<DkmLoginResult> mloginCallBack = DKMConfigManager.getCallBack();
                    if (mloginCallBack != null) {
                        JSONObject js = new JSONObject();
                        try {
                            js.put("uid", userdata.getUid());
                            js.put("account", userdata.getPassport());
                            js.put("token", userdata.getSessionid());
                            js.put("review", userdata.getReview());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mloginCallBack.onCallback(new DkmLoginResult(DKMResultCode.SUCCESS, ResourcesUtil.getStringFormResouse(context, "raltato_regsuccess"), js));

                    }
                }

            }
        });
        // For third-party login, code 1 delivers the session like registration does. Codes 514 and
        // 515 show disabled-account or disabled-device toasts with no callback, and any other code
        // is dropped silently.
        AkSDKConfig.setThirdLoginListener(new AkListener.onThirdLoginListener() {

            @Override
            public void onFinished(int code, UserData userdata) {

                if (code == 1) {
                    // 登陆成功后回调
                    DkmBaseActivity.closeAllActivity(context);
                    DkmCallBack<DkmLoginResult> mloginCallBack = DKMConfigManager.getCallBack();
                    if (mloginCallBack != null) {
                        JSONObject js = new JSONObject();
                        try {
                            js.put("uid", userdata.getUid());
                            js.put("account", userdata.getPassport());
                            js.put("token", userdata.getSessionid());
                            js.put("review", userdata.getReview());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mloginCallBack.onCallback(new DkmLoginResult(DKMResultCode.SUCCESS, ResourcesUtil.getStringFormResouse(context,"raltato_loginsuccess"), js));

                    }

                } else if (code == 514) {
                    ToastUtil.showToast(context,context.getResources().getString(ResourcesUtil.getStringId(context,"raltato_account_disable_to_login")));

                } else if (code == 515) {
                    ToastUtil.showToast(context,context.getResources().getString(ResourcesUtil.getStringId(context,"raltato_device_disable_to_login")));
                }

            }
        });
        // A successful password change also closes the SDK screens and returns the account's
        // session data, with a password-changed message in place of a login message.
        AkSDKConfig.setChangePassword(new AkListener.onChangePasswordListener() {

            @Override
            public void onFinished(int code, UserData userdata) {
                if (code == 1) {
                    DkmBaseActivity.closeAllActivity(context);
                    DkmCallBack<DkmLoginResult> mloginCallBack = DKMConfigManager.getCallBack();
                    if (mloginCallBack != null) {
                        JSONObject js = new JSONObject();
                        try {
                            js.put("uid", userdata.getUid());
                            js.put("account", userdata.getPassport());
                            js.put("token", userdata.getSessionid());
                            js.put("review", userdata.getReview());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mloginCallBack.onCallback(new DkmLoginResult( DKMResultCode.SUCCESS,
                                ResourcesUtil.getStringFormResouse(context,"raltato_passwordchangesuccess"), js));

                    }
                }

            }
        });
        // A successful guest flow uses the same success string key as third-party login, so the
        // message alone does not tell the two apart.
        AkSDKConfig.setGuestListener(new AkListener.onGuestListener() {
            @Override
            public void onFinished(int code, UserData userdata) {
                if (code == 1) {
                    DkmBaseActivity.closeAllActivity(context);
                    DkmCallBack<DkmLoginResult> mloginCallBack = DKMConfigManager.getCallBack();
                    if (mloginCallBack != null) {
                        JSONObject js = new JSONObject();
                        try {
                            js.put("uid", userdata.getUid());
                            js.put("account", userdata.getPassport());
                            js.put("token", userdata.getSessionid());
                            js.put("review", userdata.getReview());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mloginCallBack.onCallback(new DkmLoginResult(
                                DKMResultCode.SUCCESS, ResourcesUtil.getStringFormResouse(context,
                                "raltato_loginsuccess"), js));

                    }
                }

            }
        });

    }

    /**
     * Stores the callback before starting a screen so that the listeners installed by initSDK can
     * find it. Only the exact stored value "YES" under key autoLogin in the data preferences opens
     * the auto-login welcome screen. A missing key defaults to "NO", and any other value opens the
     * full login screen.
     */
    public void login(Context context, DkmCallBack<DkmLoginResult> loginCallBack) {

        DKMConfigManager.setCallBack(loginCallBack);
        if (SharedPreferencesHelper.getInstance().getCommonPreferences(context, 0, "data", "autoLogin", "NO").equals("YES")) {
            Intent intent = new Intent(context, DkmAutoLoginWelActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, DkmLoginActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * Before setSDKInitSuccess(true), this only forces autoLogin to "NO" and reports FAILURE with
     * a not-initialized message, leaving user data alone. After init, it clears the session in
     * AkSDKConfig, disables auto login through UserDateCacheUtil and reports SUCCESS. A null
     * callback is allowed on both paths.
     */
    public void logout(Context context, DkmCallBack<DkmBaseResult> logoutCallBack) {
        if (!DKMConfigManager.isSDKInit()) {
            SharedPreferencesHelper.getInstance().setCommonPreferences(context, 0, "data", "autoLogin", "NO");
            if (logoutCallBack != null) {
                logoutCallBack.onCallback(new DkmBaseResult(DKMResultCode.FAILURE, "未初始化"));
            }
            return;
        }
        hideSideBar(context);
        AkSDKConfig.getInstance().setUserData(null);
        UserDateCacheUtil.setCanAutoLogin(context, false);
        if (logoutCallBack != null) {
            logoutCallBack.onCallback(new DkmBaseResult(DKMResultCode.SUCCESS, "注销成功"));
        }
    }


    /**
     * Needs a logged-in user in AkSDKConfig. With none, it shows a not-logged-in toast and leaves
     * the callback slot untouched; otherwise it replaces the shared callback with this payment
     * callback.
     */
    public void pay(Activity context, String uid, String roleId, String roleName,
                    String serverId, String serverName, String ext, String payWay,
                    String productId, String OrderId, String partner,
                    String money, DkmCallBack<DkmBaseResult> callback) {
        final UserData userInfo = AkSDKConfig.getInstance().getUserData();
        if (userInfo == null) {
            ToastUtil.showToast(context, "用户未登录");
        } else {

            DKMConfigManager.setCallBack(callback);

        }

    }

    /**
     * Drops the session held in AkSDKConfig and stops statistics. It leaves the autoLogin
     * preference as it is, so the next login call may still open the auto-login screen.
     */
    public void exitGame(Context context) {
        AkSDKConfig.getInstance().setUserData(null);
        sdkStatistics.exitSdk();
    }

    /**
     * Asks the launcher, through the INSTALL_SHORTCUT broadcast, to add a home-screen icon that
     * carries this app's label and icon and opens its launch activity.
     */
    public void createShortcut(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        String appName = (String) packageManager.getApplicationLabel(appInfo);

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);

        boolean isDuplicate = false; // 不允许重复创建
        shortcut.putExtra("duplicate", isDuplicate);
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and in
        // that case the shortcut carries no target.
        Intent shortcutIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        // 快捷方式的图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, appInfo.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        context.sendBroadcast(shortcut);
    }


    /**
     * Reads the flag that initSDK sets to true as its first step.
     */
    public boolean isSideBarCanWork(Context context) {
        return UserDateCacheUtil.getUserCenterCanWord(context);
    }

    public void showSideBar(Context context) {

    }

    public void hideSideBar(Context context) {

    }

    public void destorySideBarServer(Context context) {

    }

    public void onResume(Activity context) {

    }

    public void onStop() {

    }

    /**
     * Returns the copy set through setUserData, which is separate from the session AkSDKConfig
     * holds for logout, pay and exitGame; clearing one does not clear the other.
     */
    public UserData getUserData() {
        return mUserData;
    }

    public UserData getMobileUserData() {
        return mMobileUserData;
    }


    /**
     * Keeps the data in memory and also writes it out with AppUtil.saveDatatoFile, so the field
     * and the saved copy change together.
     */
    public void setUserData(UserData mUserData) {
        this.mUserData = mUserData;
        AppUtil.saveDatatoFile(mUserData);

    }

}
