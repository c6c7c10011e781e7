/*
 * Connects the cocos2d-x game layer's IQdSDKAbstract calls to AkSDK. Login, logout, payment and
 * role reports go out to AkSDK, and its results come back through one callback keyed by an integer
 * type, which answers the game through PlatformHelper. Building the object runs _Qdinit, which
 * reads the APP_FLAG meta-data, installs that callback and a Google Play expansion-file listener,
 * then starts AkSDK. _QdsetUserInfo caches role data in static fields that _QdopenPay and
 * openMyCardPay read later, so payments carry the last reported role. When the expansion download
 * reports completion, the expansion zip is unpacked once per app version.
 */
package com.dravatia.sea;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.callback.AkResultCallback;
import cc.sylerel.framework.global.GooglePlayDownloadListener;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.utils.ZipHelper;
import cc.sylerel.openapi.AkSDK;

import com.google.android.akvending.expansion.downloader.DownloaderClientMarshaller;

import java.io.File;

import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONObject;

public class DkmPlatformSdk implements IQdSDKAbstract {
    private static final String TAG = DkmPlatformSdk.class.getName();

    private int mLoginState;

    private Activity mContext;
    /**
     * A successful login (type 3) resets this to 0. _Qdlogout and a logout result (type 7) each
     * act only while it is below 1, and each raises it. So between two logins only the first of
     * them triggers either the logout request or reLogin.
     */
    private static int login_flag;


    public DkmPlatformSdk(Activity ctx) {
        mContext = null;

        // All setup happens in _Qdinit, so building the object also registers the callbacks and
        // initializes AkSDK.
        _Qdinit(ctx);

    }

    @Override
    public void _Qdinit(Activity ctx) {


        this.mContext = ctx;
        try {
            // appFlag is static and is attached to login results, payments and role reports. If
            // the package lookup throws, it keeps its previous value.
            appFlag = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("APP_FLAG");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 设置登录回调/接口
        AkSDK.getInstance().setResultCallback(new AkResultCallback() {
            @Override
            public void onResult(int type, JSONObject payload) {
                // Types 1 to 12 cover init, login, account switch, logout, payment and exit
                // results. Any other type falls through and is ignored.
                switch (type) {
                    case 1:
                        showToast("初始化成功" + payload.toString());
                        String game_id = payload.optString("game_id");
                        String partner_id = payload.optString("partner_id");

                        break;

                    case 2:
                        showToast("初始化失败");
                        // An init failure calls init again with the same activity.
                        AkSDK.getInstance().init(mContext);
                        break;

                    case 3:
                        showToast("登录成功:" + payload.toString());
                        // A successful login re-arms login_flag, so the next logout is handled
                        // once by whichever path comes first.
                        login_flag = 0;
                        String uid = payload.optString("uid"); // 登陆唯一标识
                        String account = payload.optString("account");// 对应联运游戏平台自己的帐号
                        String token =    payload.optString("token");// 平台的token
                        int review = payload.optInt("review");// 是否审核状态
                        // Reports code 1 to the game with the key/value pairs flattened into one
                        // array: uid, account, token, review as a string, and app_flag.
                        PlatformHelper.loginResult(
                                1,
                                "",
                                "",
                                "",
                                new String[] { "uid", uid, "account",
                                        account, "token",
                                        token, "review", review + "" , "app_flag",appFlag});

                        break;

                    case 4:
                        showToast("登录失败");
                        break;

                    case 5:
                        showToast("切换帐号成功" + payload.toString());
                        break;

                    case 6:
                        showToast("切换帐号失败");
                        break;

                    case 7:
                        String userId = payload.optString("uid");
                        String userName = payload.optString("account");
                        // reLogin runs only while login_flag is still 0, which means _Qdlogout has
                        // not started a logout since the last login. After this, login_flag is 1
                        // or more.
                        if (login_flag < 1) {
                            login_flag++;
                            PlatformHelper.reLogin();
                        }
                        showToast("注销成功");
                        break;
                    case 8:
                        showToast("注销失败");
                        break;

                    case 9:
                        try {
                            String uid1 = payload.optString("uid");
                            String orderId = payload.optString("orderid");
                            String serverid = payload
                                    .optString("serverid");
                            String roleid = payload.optString("roleid");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast("支付成功:" + payload.toString());
                        break;

                    case 10:
                        showToast("已支付，等待确认");
                        break;

                    case 11:
                        showToast("支付失败");
                        break;

                    case 12:
                        // 游戏开发商所需部分，监听到该回调，游戏客户端需要停止或者暂停游戏主逻辑
                        showToast("游戏开发商处理游戏关闭游戏逻辑");
                        // On an exit request the activity is finished and the process is killed at
                        // once, so nothing after this point runs.
                        mContext.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                }
            }
        });
        // The result callback and the expansion listener are installed before init is called; the
        // SDK language is set to "tw" afterwards.
        setGooglePlayExpansioinListener();
        AkSDK.getInstance().init(ctx);
        AkSDK.getInstance().setSdkLanguage("tw");
    }

    @Override
    public void _Qdexit() {
    }

    @Override
    public void _QdopenLogin() {
        // AkSDK.login is posted to the activity's UI thread, so it runs there whatever thread
        // calls this method.
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
               AkSDK.getInstance().login();
            }
        });
    }

    @Override
    public void _Qdlogout(String username) {
        // Clearing has_login makes the next _QdsetUserInfo call report createRole or enterGame
        // again instead of roleUpLevel.
        has_login = false;
        // The logout request is sent only while login_flag is 0. Raising it to 1 also stops the
        // type 7 callback from calling reLogin for this logout.
        if (login_flag < 1) {
            login_flag++;
            AkSDK.getInstance().logout();
        }
    }

    @Override
    public void _Qdlogin(String serverId, String hintLabel, final String other,
                         Object ext) {
    }

    @Override
    public int _QdgetLoginState(String extInfo) {
        return 0;
    }

    @Override
    public String _QdgetError(String extInfo) {
        return null;
    }

    @Override
    public String _QdgetChannelId() {
        return "";
    }

    @Override
    public String _QdgetPlatformAppId() {
        return "";
    }

    @Override
    public void _QdSendStatistic(int evtID, String eventBody) {

    }

    /**
     * Role data cached by _QdsetUserInfo. These fields are static so the static openMyCardPay can
     * read them; before the first call they hold their initial values.
     */
    private static int roleLevel = 0;
    static private String serverId= "", serverName="", roleId="", roleName="";

    @Override
    public void _QdopenUserPanel() {

    }

    private Toast mToast;
    @Override
    public void _QdopenPay(final int productID,final int buyCount, final int realMoney, final int pid,
                           final int sid, final int rid, final String playerId, final String NickName,
                           final String serverName,final String productName,final float exchange,final String roleName,
                           final String aExternalConfig,final String description,final String psCode,final String extendAlias) {
        // The payment is built and sent on the UI thread; only the price is logged here.
        Log.i(TAG, "price="+realMoney);
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                // Maps the game's productID values 1 to 7 to store product IDs. Any other
                // productID makes get return null.
                SparseArray<String> products = new SparseArray<String>();
                products.append(1, "com.xzg.1usd.sea");
                products.append(2, "com.xzg.5usd.sea");
                products.append(3, "com.xzg.10usd.sea");
                products.append(4, "com.xzg.20usd.sea");
                products.append(5, "com.xzg.50usd.sea");
                products.append(6, "com.xzg.100usd.sea");
                products.append(7, "com.xzg.300usd.sea");
                // realMoney is divided by 100: 500 gives 5.0f, which is sent as the string "5.0".
                final float price = realMoney / 100f;
                AkPayParam payParam = new AkPayParam();
                payParam.setCpBill(aExternalConfig);
                payParam.setProductId(products.get(productID));
                // buyCount is prefixed to the name with no separator: 10 and "gems" give "10gems".
                payParam.setProductName(buyCount+productName);
                payParam.setProductDesc(buyCount+productName);
                payParam.setServerId(sid + "");
                payParam.setServerName(serverName);
                payParam.setRoleId(rid + "");
                payParam.setRoleName(roleName);
                // Server and role come from this call's arguments, but the role level comes from
                // the last _QdsetUserInfo call.
                payParam.setRoleLevel(roleLevel + "");
                payParam.setPrice(price + "");
                payParam.setExtension(appFlag);
                AkSDK.getInstance().pay(payParam);
            }});
    }
    private static String appFlag = "";

    @Override
    public void _QdsetUserInfo(final int pid,final int sid, final int rid,
                               final String playerId, final String platformUserName, final String serverName,
                               final String roleName,int level, final String vipLevel) {
        // Caches the role fields for later payments before reporting the role to AkSDK.
        roleLevel = level;
        serverId = sid + "";
        DkmPlatformSdk.serverName = serverName;
        roleId = rid + "";
        DkmPlatformSdk.roleName = roleName;

        final AkRoleParam roleInfo = new AkRoleParam();
        // 设置用户游戏内角色信息
        // 角色ID
        roleInfo.setRoleId(rid + "");
        // 角色名称
        roleInfo.setRoleName(roleName);
        // 角色等级
        roleInfo.setRoleLevel(level + "");
        // 服务器ID
        roleInfo.setServerId(sid + "");
        // 服务器名称
        roleInfo.setServerName(serverName);
        roleInfo.setExtension(appFlag);

        // On the first report after startup or a logout, level 1 is treated as a new role
        // (createRole) and any other level as entering the game. Later reports go to roleUpLevel.
        if (!has_login) {
            has_login = true;
            if(level == 1){
                AkSDK.getInstance().createRole(roleInfo);
            }else{
                AkSDK.getInstance().enterGame(roleInfo);
            }
        } else {
            AkSDK.getInstance().roleUpLevel(roleInfo);
        }
    }
    private Toast toast = null;
	private int debugMode = 0;

    private void showToast(String text) {
        // While debugMode is 0, its initial value, this returns without showing anything.
        if (debugMode == 0) {
            return;
        }
        // One Toast is reused: later messages replace the text of the existing one instead of
        // stacking new toasts.
        if (toast == null) {
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.show();
    }

    private static boolean has_login = false;

    /**
     * Static, so it builds the request only from the cached role fields and appFlag; no price or
     * product is set.
     */
    public static void openMyCardPay() {
        Log.i(TAG, "openMyCardPay");

        AkPayParam payParam = new AkPayParam();
        payParam.setServerId(serverId.toString());
        payParam.setServerName(serverName.toString());
        payParam.setRoleId(roleId.toString());
        payParam.setRoleLevel(roleLevel + "");
        payParam.setExtension(appFlag);

        AkSDK.getInstance().mycardPay(payParam);

    }

    public void setGooglePlayExpansioinListener() {
        // Only the COMPLETE_REQUIRED result starts unpacking; other download results are ignored.
        GooglePlayExpansionDownload.getInstance().setCheckDownloadRequired(new GooglePlayDownloadListener.onCheckDownloadRequired() {
            @Override
            public void onFinish(int result) {
                switch (result) {
                    case DownloaderClientMarshaller.COMPLETE_REQUIRED:
                        Log.i("dkm", "DownloaderClientMarshaller.COMPLETE_REQUIRED");
                        unZipResources();
                        break;
                }

            }
        });
    }

    public void unZipResources() {
        String Mainfilename = GooglePlayExpansionDownload.getInstance().getExpansionFilesName(true);
        String MainfilePath = GooglePlayExpansionDownload.getInstance().getExpansionSaveFilePath();
        String MainfilefullPath = GooglePlayExpansionDownload.getInstance().getExpansionFilesFullPath(true);
        // Unpacks only when CheckResource finds that the stored version differs from the installed
        // versionCode.
        if (CheckResource()) {
            int versionCode = 0;

            try {
                versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            File zipfile = new File(MainfilefullPath);
            File root = Environment.getExternalStorageDirectory();
            Log.i("sss", "mainfilename=" + Mainfilename + "&mainfilepath=" + MainfilePath + "&mainfilefullpath=" + MainfilefullPath);
            String EXP_PATH = File.separator + "Android" + File.separator + "data" + File.separator;
            // The target is external storage plus
            // /Android/data/<package>/files/xiazhigu/xiake/<versionCode>/. For example,
            // versionCode 12 unpacks into .../xiake/12/, so each version gets its own folder.
            String targetFolder = root.toString() + EXP_PATH + mContext.getPackageName() + File.separator + "files/xiazhigu/xiake/" + versionCode + File.separator;
            Log.i("dkm", MainfilefullPath);
            Log.i("dkm", "zipfile exitst" + zipfile.exists());
            if (zipfile.exists()) {
                Log.i("dkm", "zip file exists");
                try {
                    createPath(targetFolder);
                    File file = new File(targetFolder);
                    // Failure is read afterwards from ZipHelper.isZipError, not only from an
                    // exception.
                    ZipHelper.unzip(MainfilefullPath, file);
                    if (file.exists()) {
                        Log.e("", "unzipped : " + file.getAbsolutePath());
                    }
                    // Only a successful unzip stores versionCode in preferences. That stored value
                    // is what CheckResource compares, so after a failed unzip the next run of this
                    // method tries again.
                    if (ZipHelper.isZipError()) {
                        Log.i("dkm", "unzip failed");
                    } else {
                        SharePreferencesHelper.getInstance().setCommonPreferences(
                                mContext, 0, "GlobalSdkTest", "GlolbalTestUzip", versionCode + "");
                        Log.i("dkm", "unzip complete");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean CheckResource() {
        int versionCode = 0;

        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the last unpacked version, defaulting to "0" when nothing is stored.
        String uzipFlag = SharePreferencesHelper.getInstance().getCommonPreferences(mContext, 0, "GlobalSdkTest", "GlolbalTestUzip", "0");
        boolean flag = true;

        // Equal strings mean this version is already unpacked: stored "12" with versionCode 12
        // returns false. If the package lookup failed, versionCode stays 0 and matches the default
        // "0", so false is returned as well.
        if (uzipFlag.equals(versionCode + "")) {
            Log.i("dkm", "CheckResource false");
            flag = false;
        } else {
            Log.i("dkm", "CheckResource true");
            flag = true;
        }
        return flag;
    }

    public boolean createPath(String path) throws InterruptedException {
        // Splits the path on single backslashes and rebuilds it prefix by prefix, following each
        // piece with two backslash characters.
        String[] paths = path.split("\\\\");
        StringBuffer fullPath = new StringBuffer();
        for (int i = 0; i < paths.length; i++) {
            fullPath.append(paths[i]).append("\\\\");
            File file = new File(fullPath.toString());
            // Each prefix except the last is created if missing, with a 1.5 s sleep after each
            // mkdir. A path with no backslash gives one piece, so no directory is made.
            if (paths.length - 1 != i && !file.exists()) {
                file.mkdir();
                System.out.println("创建目录为：" + fullPath.toString());
                Thread.sleep(1500);
            }
        }
        File file = new File(fullPath.toString());
        // Returns true when the rebuilt full path does not exist.
        return file.exists() ? false : true;
    }
}
