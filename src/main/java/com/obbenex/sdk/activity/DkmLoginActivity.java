/*
 * Shows the account login screen, fills it from saved accounts and starts password, Facebook or
 * guest logins. onCreate picks one of two layouts by a config flag, then initView looks up the
 * views, pairs each field with its clear icon, wires the listeners through setListener, prefills
 * the fields through processLogic and registers a login listener in AkSDKConfig. Logins are
 * started through AKHttpUtil; the password path also shows mDialog, which the registered listener
 * dismisses when a result arrives. mAllUsers, read from AppUtil, feeds both the prefill and the
 * account drop-down that initPopView builds on first use.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.AkBuriedPointTypeConstant;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkThirdLoginParam;
import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.DKMConfigManager;
import com.obbenex.sdk.DKMResultCode;
import com.obbenex.sdk.adapter.LoginAdapter;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmLoginResult;
import com.obbenex.sdk.view.ProgressDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DkmLoginActivity extends DkmBaseActivity implements
        View.OnClickListener {

    /**
     * Same object as this, set in onCreate before initView, because every ResourcesUtil lookup and
     * listener below reads it; calling initView first would pass null.
     */
    private Activity context;

    private EditText mAccountEditText;

    private EditText mPasswordEditText;

    private LinearLayout mFbLoginBtn;

    private TextView mGuestRegisterBtn;

    /**
     * Request code 51 is used for both the register and change-password launches, and
     * onActivityResult only reads extras for this code.
     */
    public static final int REGISTER_REQUEST_CODE = 51;

    public static final int CHANGEPASSWORD_REQUEST_CODE = 34;

    private LinearLayout m_ll_userName;
    private LinearLayout m_ll_userPwd;
    private ImageView dkm_change_password;
    private ImageView iv_more;
    /**
     * Null until the first tap on iv_more that finds at least one saved user; after that the same
     * window is only shown or dismissed.
     */
    private PopupWindow popView;
    /**
     * Saved accounts from AppUtil.getAllUserData, loaded in processLogic and read again on the
     * first drop-down tap; getFilterUserData and getFirstUserData both iterate it, so it must be
     * non-null when they run.
     */
    private ArrayList<UserData> mAllUsers;
    private LoginAdapter dropDownAdapter;

    private ImageView iv_account_delete;
    private ImageView iv_password_delete;

    private Button mLoginButton;

    private TextView mRegisterButton;

    /**
     * Progress dialog for a pending password login; the login listener dismisses it and sets it
     * back to null.
     */
    private ProgressDialog mDialog = null;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AK_Infringement chooses the layout; both layouts must contain every view ID initView
        // looks up, since the results are cast and used without null checks.
        if (AkSDKConfig.AK_Infringement) {
            setContentView(ResourcesUtil.getLayoutId(this, "raltato_infringement_login"));
        } else {
            setContentView(ResourcesUtil.getLayoutId(this, "raltato_login"));
        }
        this.context = this;
        initView();
        // Reported once the screen is built, only when AK_BuriedPoint is on.
        if (AkSDKConfig.AK_BuriedPoint) {
            AkSDK.getInstance().buriedPoint(AkBuriedPointTypeConstant.LOGIN_INTERFACE_INIT_FINISH);
        }
    }

    private void initView() {
        /** 展示用户名的容器 */
        m_ll_userName = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "dkm_login_ll_username"));
        /** 展示密码的容器 */
        m_ll_userPwd = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "dkm_login_ll_password"));
        /** 用户名 */
        mAccountEditText = (EditText) findViewById(ResourcesUtil.getViewID(context, "et_username"));
        /** 密码 */
        mPasswordEditText = (EditText) findViewById(ResourcesUtil.getViewID(context, "et_pwd"));
        /** FB登陆 */
        mFbLoginBtn = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "btn_fblogin"));
        /** 登陆按钮 */
        mLoginButton = (Button) findViewById(ResourcesUtil.getViewID(context, "btn_login"));
        /** 注册 */
        mRegisterButton = (TextView) findViewById(ResourcesUtil.getViewID(context, "btn_register"));
        /** 游客注册 */
        mGuestRegisterBtn = (TextView) findViewById(ResourcesUtil.getViewID(context, "btn_guestregister"));
        /** 用户名后边的列表按钮 */
        iv_more = (ImageView) findViewById(ResourcesUtil.getViewID(context, "dkm_login_iv_more"));

        iv_account_delete = (ImageView) findViewById(ResourcesUtil.getViewID(context, "dkm_iv_account_delete"));
        iv_password_delete = (ImageView) findViewById(ResourcesUtil.getViewID(context, "dkm_iv_password_delete"));
        /* 修改密码按钮 */
        dkm_change_password = (ImageView) findViewById(ResourcesUtil.getViewID(context, "dkm_change_password"));

        setEditTextWithDelete(mAccountEditText, iv_account_delete);
        setEditTextWithDelete(mPasswordEditText, iv_password_delete);

        // setListener runs before processLogic, so the account field's focus listener is already
        // attached when processLogic fills the fields, and the prefill hides both clear icons at
        // its end.
        setListener();
        processLogic();
        // 监听登陆回调
        AkSDKConfig.setLoginListener(new AkListener.onLoginListener() {

            @Override
            public void onFinished(int ret, UserData userdata) {
                // Runs for every result code, so the progress dialog is closed even for codes that
                // get no further handling; codes other than 1, 503, 514 and 515 do nothing else.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                DkmCallBack<DkmLoginResult> callBack = DKMConfigManager.getCallBack();
                // ret 1: closes the SDK activities, then passes uid, account (the passport), token
                // (the session id) and the two review values as JSON inside a SUCCESS result to
                // the callback from DKMConfigManager.
                if (ret == 1) {
                    closeAllActivity(context);
                    JSONObject js = new JSONObject();
                    try {
                        js.put("uid", userdata.getUid());
                        js.put("account", userdata.getPassport());
                        js.put("token", userdata.getSessionid());
                        js.put("review", userdata.getReview());
                        js.put("third_party_review",
                                userdata.getThirdPartyReviewReview());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBack.onCallback(new DkmLoginResult(DKMResultCode.SUCCESS,
                            ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_loginsuccess"), js));
                } else if (ret == 503) {

                    // ret 503: a dialog with two buttons; the positive one opens
                    // DkmForgetPasswrodActivity and ends this screen, the negative one only closes
                    // the dialog so the user can edit the fields and retry.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_tips"));
                    builder.setMessage(ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_inputpwerr"));
                    builder.setPositiveButton(ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_recoveredpw"),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 点击恢复密码
                                    Intent intent = new Intent(context,
                                            DkmForgetPasswrodActivity.class);
                                    // The trimmed account text goes into the userName extra so the
                                    // recovery screen receives the name that was just tried.
                                    String userName = mAccountEditText.getText()
                                            .toString().trim();
                                    intent.putExtra("userName", userName);
                                    context.startActivity(intent);
                                    finish();
                                }
                            });
                    builder.setNegativeButton(ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_continue"),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int i) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else if (ret == 514) {
                    // ret 514 and 515 each only show a toast; the fields keep their text.
                    ToastUtil.showToast(context, getResources().getString(
                            ResourcesUtil.getStringId(context,
                                    "raltato_account_disable_to_login")));
                } else if (ret == 515) {
                    ToastUtil.showToast(context, getResources().getString(
                            ResourcesUtil.getStringId(context,
                                    "raltato_device_disable_to_login")));
                }
            }
        });

    }

    // 初始化popView
    private void initPopView() {

        // Called only while popView is null and mAllUsers is non-empty; the adapter gets a copy of
        // the users plus the fields, containers and icons, and receives popView as null here
        // because the window is created further down.
        ArrayList<UserData> filterUser = getFilterUserData();
        dropDownAdapter = new LoginAdapter(null, "DkmLoginActivity", this, filterUser,
                mAccountEditText, mPasswordEditText, m_ll_userName,
                m_ll_userPwd, iv_password_delete, null, iv_more,
                popView);// 获得自定义下拉列表的Adapter

        /**
         * 创建listView
         */
        ListView listView = new ListView(this);
        listView.setCacheColorHint(Color.WHITE);// 设置拖动listView时背景颜色为白色
        // The list takes no focus itself; the window below is the focusable one.
        listView.setFocusable(false);
        listView.setAdapter(dropDownAdapter);
        // 创建popView
        popView = new PopupWindow(listView, m_ll_userName.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popView.setFocusable(true);// 使PopupWindow获取到焦点，这样才能点击其它区域时关闭dropDownWindow
        // Outside touches dismiss the window, which needs the focusable setting above.
        popView.setOutsideTouchable(true);
        int popImg = ResourcesUtil.getDrawableId(
                this, "dkm_login_dropdown_item_bg");
        Drawable popDraw = getResources().getDrawable(popImg);
        popView.setBackgroundDrawable(popDraw);
        // Hands the adapter the real window in place of the null passed to its constructor, then
        // refreshes the list.
        dropDownAdapter.setPopView(popView);
        dropDownAdapter.notifyDataSetChanged();
    }

    /**
     * 设置各控件的监听
     */
    public void setListener() {
        // First tap reads the saved users and builds the drop-down only when at least one exists,
        // so with no users the tap does nothing; every later tap toggles the existing window.
        iv_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popView != null) {
                    // 如果已经显示,则隐藏,反之则显示
                    if (!popView.isShowing()) {
                        popView.showAsDropDown(m_ll_userName);
                    } else {
                        popView.dismiss();
                    }
                } else {
                    mAllUsers = AppUtil.getAllUserData(context);
                    if (null != mAllUsers && mAllUsers.size() > 0) {
                        initPopView();
                        // 如果已经显示,则隐藏,反之则显示
                        if (!popView.isShowing()) {
                            popView.showAsDropDown(m_ll_userName);
                        } else {
                            popView.dismiss();
                        }
                    }

                }

            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both values are trimmed before the empty checks, so a field holding only spaces
                // counts as empty: "  " becomes "" and shows the raltato_inputaccout tip instead
                // of logging in.
                String userName = mAccountEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString().trim();

                if (TextUtils.isEmpty(userName)) {
                    AKHttpUtil.showTipsforString(ResourcesUtil
                            .getStringFormResouse(context, "raltato_inputaccout"));
                } else if (TextUtils.isEmpty(password)) {
                    AKHttpUtil.showTipsforString(ResourcesUtil
                            .getStringFormResouse(context, "raltato_inputpw"));
                } else {
                    // The request starts before the progress dialog is created; its outcome comes
                    // back through the listener registered in initView.
                    AKHttpUtil.login(context, userName, password, false);
                    mDialog = ProgressDialog.createDialog(context);
                    mDialog.setMessage(ResourcesUtil.getStringFormResouse(context, "raltato_userlogin"));
                    mDialog.show();
                }

            }
        });

        mAccountEditText
                .setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        String userName = mAccountEditText.getText().toString()
                                .trim();
                        // The clear icon appears only while the field has focus and non-blank
                        // trimmed text; losing focus hides it.
                        if (hasFocus && !userName.equals("")) {
                            iv_account_delete.setVisibility(View.VISIBLE);
                        } else {
                            iv_account_delete.setVisibility(View.GONE);
                        }

                    }
                });

        mFbLoginBtn.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("unused")
            @Override
            public void onClick(View v) {
                // Facebook is initialised with this activity before asking for three read
                // permissions, and again with the SDK's main activity after a successful login.
                FBOpenApi.getInstance().initSdk(context);
                FBOpenApi.getInstance().FBlogin("public_profile,user_friends,email", new FacebookInterface.OnFacebookLoginListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onFacebookLoginFinished(int resultCode, final String info) {
                        if (resultCode == 1) {
                            FBOpenApi.getInstance().initSdk(AkSDK.getInstance().getActivity());

                            try {
                                // info is parsed as JSON; each key that is absent leaves its value
                                // as an empty string, and the userID and tokenString values are
                                // used below either way.
                                JSONObject js = new JSONObject(info);
                                String appID = "";
                                if (js.has("appID")) {
                                    appID = js.getString("appID");
                                }
                                String userID = "";
                                if (js.has("userID")) {
                                    userID = js.getString("userID");
                                }
                                String tokenString = "";
                                if (js.has("tokenString")) {
                                    tokenString = js.getString("tokenString");
                                }
                                String ErrorCode = "";
                                if (js.has("ErrorCode")) {
                                    ErrorCode = js.getString("ErrorCode");
                                }
                                // Copied into final locals so the business-id callback can capture
                                // them.
                                final String partnerUid = userID;
                                final String partnerToken = tokenString;
                                FBOpenApi.getInstance()
                                        .FBAccountBusinessId(new FacebookInterface.OnFacebookBusinessIdListener() {
                                            @Override
                                            public void onFacebookBusinessFinished(
                                                    int resultCode,
                                                    String info) {
                                                // The business id from this second call goes into
                                                // AkThirdLoginParam with login type "2" and an empty
                                                // partner name; the same type, uid and token are
                                                // also passed to ThirdLogin as separate arguments.
                                                AkThirdLoginParam LoginParam = new AkThirdLoginParam();
                                                AKLogUtil.d("info = " + info);
                                                LoginParam
                                                        .setBusinessUid(info);
                                                LoginParam.setLoginType("2");
                                                LoginParam
                                                        .setPartnerUid(partnerUid);
                                                LoginParam.setPartnerName("");
                                                LoginParam
                                                        .setPartnerToken(partnerToken);
                                                AKHttpUtil.ThirdLogin(
                                                        DkmLoginActivity.this, "2",
                                                        partnerUid, "",
                                                        partnerToken, LoginParam);
                                            }
                                        });
                            } catch (JSONException e) {
                                // A parse failure only prints the stack trace; no toast is shown
                                // and no login is started.
                                e.printStackTrace();
                            }
                        } else {

                            // Any Facebook result code other than 1 shows the failure toast.
                            ToastUtil.showToast(context, ResourcesUtil
                                    .getStringFormResouse(context,
                                            "raltato_fbloginfail"));
                        }
                    }
                });

            }
        });

        mRegisterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        DkmRegistertActivity.class);
                // Registration is launched for a result and this screen finishes at once.
                startActivityForResult(intent, REGISTER_REQUEST_CODE);
                finish();
            }
        });

        mGuestRegisterBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 // Guest login is started and this screen finishes without waiting for its
                 // outcome.
                 AKHttpUtil.GuestLogin(DkmLoginActivity.this);
                 finish();// 游客登录直接退出当前界面

            }
        });

        dkm_change_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,
                        DkmChangePasswordActivity.class);
                // Launched with REGISTER_REQUEST_CODE, so onActivityResult handles its result as
                // it would a registration result.
                startActivityForResult(intent, REGISTER_REQUEST_CODE);
                finish();
            }
        });

    }

    /**
     * 复制全部用户
     */
    private ArrayList<UserData> getFilterUserData() {
        // Returns a new list holding the same UserData references, so adding or removing entries
        // in it leaves mAllUsers unchanged.
        ArrayList<UserData> filterUser = new ArrayList<>();

        for (UserData user : mAllUsers) {
            filterUser.add(user);
        }
        return filterUser;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 判断账号是否是电话号码
     */
    @Override
    protected boolean isMobileNumCorrect(String mobileNums) {
        // Accepts exactly 11 digits beginning with 1: "13812345678" matches, while "1381234567"
        // (10 digits) and "23812345678" do not; null or empty input returns false. The ^ and $
        // anchors make find() test the whole string.
        boolean isCorrect = false;
        if (!TextUtils.isEmpty(mobileNums)) {
            String regularExpression = "^[1][\\d]{10}$";
            Pattern pattern = Pattern.compile(regularExpression);
            Matcher matcher = pattern.matcher(mobileNums);
            isCorrect = matcher.find();
        }
        return isCorrect;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super, so the base class's onKeyDown never
        // runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理注册的返回值
        if (requestCode == REGISTER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String userName = data.getStringExtra("registerName");
                    String password = data.getStringExtra("password");
                    mAccountEditText.setText(userName);
                    mPasswordEditText.setText(password);
                    AKLogUtil.d("register success : userName = " + userName);
                }
            }
        }
    }

    // 执行数据的加载与更新逻辑
    public void processLogic() {
        // With no saved users the drop-down button and both clear icons are hidden; the drop-down
        // then never opens because iv_more cannot be tapped.
        mAllUsers = AppUtil.getAllUserData(context);
        ArrayList<UserData> filterUser = getFilterUserData();
        if (filterUser == null
                || (filterUser != null && filterUser.size() < 1)) {
            iv_more.setVisibility(View.GONE);
            iv_account_delete.setVisibility(View.GONE);
            iv_password_delete.setVisibility(View.GONE);
        }

        // 获取第一个用户
        UserData userData = getFirstUserData();
        // Only the first saved user is tried; if its passport is null the fields stay empty and no
        // later user is used.
        if (userData != null && userData.getPassport() != null) {
            setTextByUserData(userData);
        }
    }

    /**
     * 用该用户的账号和密码填充输入框
     */
    private void setTextByUserData(UserData userData) {

        // Fills the account and password fields with the stored passport and password of this
        // user.
        String lastLoginUserName = userData.getPassport();
        String passwordByUsername = userData.getPassword();
        AKLogUtil.d("lastLoginUserName = " + lastLoginUserName);
        mAccountEditText.setText(lastLoginUserName);
        mPasswordEditText.setText(passwordByUsername);
        if (!TextUtils.isEmpty(lastLoginUserName)) {

            mAccountEditText.setText(lastLoginUserName);

            if (!TextUtils.isEmpty(passwordByUsername)) {
                mPasswordEditText.setText(passwordByUsername);
            }

        }
        // Both clear icons are hidden at the end, whatever text was set.
        iv_account_delete.setVisibility(View.GONE);
        iv_password_delete.setVisibility(View.GONE);
    }

    /**
     * 获取第一个用户
     */
    private UserData getFirstUserData() {
        // Returns the first element of mAllUsers, or null when the list is empty.
        ArrayList<UserData> filterUser = new ArrayList<>();
        UserData firstUser = null;
        for (UserData user : mAllUsers) {
            if (firstUser == null) {
                firstUser = user;
            }
            filterUser.add(user);
        }
        return firstUser;
    }

}
