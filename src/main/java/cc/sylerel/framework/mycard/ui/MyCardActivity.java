/*
 * Shows a tabbed MyCard payment screen. On creation it posts a signed request for the payment
 * module list, then builds one title tab per module and one fragment per recognised module id
 * inside a ViewPager. A purchase starts in pay, which registers a global order listener and calls
 * getOrder; the order response stores mOrderId and mAuthCode, and then that listener launches the
 * MyCardSDK payment activity with the auth code. onActivityResult receives the SDK result and
 * hands qualifying results, with the stored mOrderId, to activityResultForPay, which reports them
 * to the server. Because mAuthCode and mOrderId are shared fields, getOrder must finish before the
 * SDK is started and before its result is reported.
 */
package cc.sylerel.framework.mycard.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.mycard.MyCardContent;
import cc.sylerel.framework.mycard.adapter.MFragmentPagerAdapter;
import cc.sylerel.framework.mycard.common.CanClickListener;
import cc.sylerel.framework.mycard.config.AkMyCardConfig;
import cc.sylerel.framework.mycard.dialog.TipsDialog;
import cc.sylerel.framework.mycard.model.MyCardBean;
import cc.sylerel.framework.mycard.ui.fragment.GameCurrencyItemFragment;
import cc.sylerel.framework.mycard.ui.fragment.TabLifelongCardPayItemFragment;
import cc.sylerel.framework.mycard.ui.fragment.TabMonthCardPayItemFragment;
import cc.sylerel.framework.util.AKHttpApi;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.DeviceUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.utils.StringUtil;
import cc.sylerel.framework.utils.http.IHttpRequestJsonCallBack;
import cc.sylerel.openapi.AkSDK;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

public class MyCardActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * Host activity taken from AkSDK; it is used for resource and view id lookups and as the
     * context for tab views, rather than this activity.
     */
    private Activity mAct = null;
    /**
     * Reused for every module-list response; it is configured just before each parse.
     */
    private ObjectMapper mapper = new ObjectMapper();
    private View close;
    private LinearLayout contextLayout;
    /**
     * Fragments are appended only for modules whose id matches one of the three known types, so a
     * page index equals a module index only when every module was recognised.
     */
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Each tab layout is remembered by module type so that resetImageView and onPageSelected can
     * swap its background; it stays null when the server did not list that module.
     */
    private LinearLayout topTitleLayout, gameCurrencylayout, lifelongCardlayout, monthCardlayout;
    private ViewPager mViewPager;
    // 游戏币
    private GameCurrencyItemFragment mTabGameCurrencyItemFragment;
    // 终身卡
    private TabLifelongCardPayItemFragment mTabLifelongCardPayItemFragment;
    // 月卡
    private TabMonthCardPayItemFragment mTabMonthCardPayItemFragment;

    private FragmentManager fragmentManager;
    /**
     * Last selected page. It starts at 0 to match the first tab, which is drawn highlighted when
     * the tabs are built.
     */
    private int currIndex = 0;

    /**
     * Replaced by the server's data in onPayTypeChange, so it can become null if the response has
     * no data; getInfoBeanList returns it as is.
     */
    private List<MyCardBean.DataBean> mMYCardInfoBeanList = new ArrayList<MyCardBean.DataBean>();
    /**
     * mProgressDialog covers the module-list fetch and the payment report; mLoaddingDialog covers
     * order creation and is recreated on each pay call.
     */
    private ProgressDialog mProgressDialog, mLoaddingDialog;
    /**
     * finishRefresh dismisses the progress dialog only once this flag has been cleared.
     */
    private boolean isPayTypeListRefreshing = false;
    /**
     * Both values are filled by getOrder. The auth code is passed to the MyCard SDK, and the order
     * id is sent later by activityResultForPay.
     */
    private String mAuthCode="";
    private String mOrderId="";

    private AkPayParam mParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not cancelable, so the user cannot close it before the list request
        // returns; finishRefresh dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);

        mAct = AkSDK.getInstance().getActivity();
        // An orientation value of "0", which is also the default when the key is missing, selects
        // the landscape layout; any other value selects the portrait one.
        if (PlatformConfig.getInstance().getData("orientation", "0").equals("0")) {
            setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_activity_mycard_landscape"));
        } else {
            setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_activity_mycard"));
        }
        // findViews must run before toRefresh, because onPayTypeChange adds tabs to topTitleLayout
        // and pages to mViewPager.
        findViews();
        toRefresh();
    }

    private void toRefresh() {
        // The flag is set before the dialog is shown, so the callback's onFinish can clear it and
        // dismiss the dialog.
        isPayTypeListRefreshing = true;
        mProgressDialog.show();
        getPayTypeList();
    }

    //获取支付等信息
    private void getPayTypeList() {
        AKHttpApi http = new AKHttpApi();
        http.sendForm(AKHttpApi.ProxySdkHttpMethod.POST, MyCardContent.MYCARD_INDEX_HOST, createIndexParams(), new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsObj) {
                // onFinish runs first for every response, including a null one, so the loading
                // dialog never stays open.
                onFinish();
                AKLogUtil.d("mycard jsObj = " + jsObj);
                if (jsObj != null) {

                    // optInt returns 0 when "code" is absent, and that lands in the generic toast
                    // branch below.
                    int code = jsObj.optInt("code");
                    if (code == 1) {
                        try {
                            // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets extra server fields
                            // pass. A parse failure is only logged, which leaves the screen with
                            // no tabs.
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            MyCardBean myCardBean = mapper.readValue(jsObj.toString(), MyCardBean.class);
                            onPayTypeChange(myCardBean);

                        } catch (Exception e) {
                            AKLogUtil.e("getPayTypeList readValue error: " + e.toString());
                        }
                    } else if (code == -1002) {


                        // For code -1002, confirming this dialog closes the whole payment
                        // activity.
                        TipsDialog tipsDialog = new TipsDialog(MyCardActivity.this, "",
                                ResourcesUtil.getStringFormResouse(MyCardActivity.this, "dkmglobal_mycard_public_network_error"),
                                ResourcesUtil.getStringFormResouse(MyCardActivity.this, "dkmglobal_mycard_dialog_confirm"), null,
                                new TipsDialog.OnDialogOperateListener() {
                                    @Override
                                    public void onPositiveButtonClick(Dialog dialog) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                            MyCardActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClick(Dialog dialog) {
                                    }
                                });
                        tipsDialog.show();

                    } else {
                        // Any other code is shown as a toast with the message that
                        // AKHttpApi.ErroCodeMsg maps to it.
                        ToastUtil.showToast(AkSDK.getInstance().getActivity(),AKHttpApi.ErroCodeMsg(code));
                    }
                }
            }

            private void onFinish() {
                isPayTypeListRefreshing = false;
                finishRefresh();
            }
        });
    }

    /**
     * 整体入口api通用 创建请求参数
     */
    private JSONObject createIndexParams() {
        // The millisecond timestamp is sent as "time" and is also part of the signature input.
        String time = System.currentTimeMillis() + "";
        String gameId = PlatformConfig.getInstance().getData("AK_GAMEID", "");
        String gameKey = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
        JSONObject paramObj = AKHttpUtil.jsonParam("", "0");

        try {
            // The IMEI is used when it is non-empty and the MAC otherwise; the same value fills
            // both "device" and "mac".
            String mac = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
            if (mac.equals("")) {
                mac = DeviceUtil.getMac();
            }
            paramObj.put("device", mac);
            paramObj.put("time", time);
            paramObj.put("mac", mac);
            paramObj.put("language", LanguageUtil.getSdkLanguage());//语种ID
            // The signature is the MD5 of gameId + "yah$" + time + "@" + gameKey; for example,
            // gameId "10", time "123" and gameKey "k" give MD5("10yah$123@k").
            paramObj.put("sign", StringUtil.MD5(gameId + "yah$" + time + "@" + gameKey));
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned.
            e.printStackTrace();
        }
        return paramObj;
    }

    /**
     * activity 跳转创建请求参数
     */
    private JSONObject createActivityResultForPayParams(String orderId, JSONObject json_data) {
        String time = System.currentTimeMillis() + "";
        String gameId = PlatformConfig.getInstance().getData("AK_GAMEID", "");
        String gameKey = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
        // The uid is both sent as a field and mixed into the signature below.
        String uId = AkSDK.getInstance().getUserData().getUid();
        JSONObject paramObj = AKHttpUtil.jsonParam("", "0");
        try {
            String mac = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
            if (mac.equals("")) {
                mac = DeviceUtil.getMac();
            }
            paramObj.put("device", mac);
            paramObj.put("time", time);
            paramObj.put("mac", mac);
            paramObj.put("orderId", orderId);
            paramObj.put("uid", uId);
            // The SDK's result object is nested as a JSON object, not as a string.
            paramObj.put("json_data", json_data);
            paramObj.put("language", LanguageUtil.getSdkLanguage());//语种ID
            LanguageUtil.getSdkLanguage();
            // The uid adds a second "yah$" segment, for example MD5("10yah$u1yah$123@k") for uid
            // "u1".
            paramObj.put("sign", StringUtil.MD5(gameId + "yah$" + uId + "yah$" + time + "@" + gameKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj;
    }


    private void onPayTypeChange(MyCardBean myCardBean) {
        if (myCardBean != null) {
            // The server list replaces the current one.
            mMYCardInfoBeanList = myCardBean.getData();
            if (mMYCardInfoBeanList != null && mMYCardInfoBeanList.size() > 0) {
                // Setting the offscreen limit to the module count keeps every page created instead
                // of only its neighbours.
                mViewPager.setOffscreenPageLimit(mMYCardInfoBeanList.size());//预加载
                fragmentArrayList = new ArrayList<>();

                // Every module gets a tab, but a page is added only for the three known ids, so an
                // unknown id yields a tab with no page.
                for (int i = 0; i < mMYCardInfoBeanList.size(); i++) {
                    LinearLayout layout = new LinearLayout(mAct);
                    layout.setBackground(ResourcesUtil.getDrawable("dkmglobal_mycard_ic_title_n"));
                    // The tab width of 170 and the right margin of 9 are raw pixel values.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(170,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, 0, 9, 0);
                    layout.setGravity(Gravity.CENTER);
                    layout.setLayoutParams(layoutParams);
                    // The first tab starts with the pressed drawable because the pager starts at
                    // page 0.
                    if (i == 0) {
                        layout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                    } else {
                        layout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_n"));

                    }

                    // Tapping a tab selects the page at that tab's list index.
                    layout.setOnClickListener(new TabOnClickListener(i));

                    if (mMYCardInfoBeanList.get(i).getId() == AkMyCardConfig.MODULE_TYPE_GAME_CURRENCY) {//游戏币
                        gameCurrencylayout = layout;
                        mTabGameCurrencyItemFragment = new GameCurrencyItemFragment();
                        fragmentArrayList.add(mTabGameCurrencyItemFragment);
                    }

                    if (mMYCardInfoBeanList.get(i).getId() == AkMyCardConfig.MODULE_TYPE_LIFELONG_CARD) {//终身卡
                        lifelongCardlayout = layout;
                        mTabLifelongCardPayItemFragment = new TabLifelongCardPayItemFragment();
                        fragmentArrayList.add(mTabLifelongCardPayItemFragment);
                    }
                    if (mMYCardInfoBeanList.get(i).getId() == AkMyCardConfig.MODULE_TYPE_MONTH_CARD) {//月卡
                        monthCardlayout = layout;
                        mTabMonthCardPayItemFragment = new TabMonthCardPayItemFragment();
                        fragmentArrayList.add(mTabMonthCardPayItemFragment);
                    }
                    TextView tv = new TextView(mAct);
                    LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(mAct.getResources().getColor(ResourcesUtil.getColorId(mAct, "dkmglobal_mycard_public_topbar_textview_color")));
                    tv.setTextSize(11);
                    tv.setLayoutParams(textviewParams);
                    tv.setText(mMYCardInfoBeanList.get(i).getName());
                    layout.addView(tv);
                    topTitleLayout.addView(layout);

                    mViewPager.setCurrentItem(0);
                    mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
                }
                // The adapter is set once, after all fragments have been collected.
                mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
            }
            // This runs even when the list is empty; setRefresh skips any fragment that was never
            // created.
            setRefresh();
        }
    }

    /**
     * The guard keeps the dialog open while a list request is still marked as running.
     */
    private void finishRefresh() {
        if (!isPayTypeListRefreshing) {
            mProgressDialog.dismiss();
        }
    }

    private void findViews() {
        contextLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct, "context_layout"));
        topTitleLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct, "top_title_layout"));
        close = findViewById(ResourcesUtil.getViewID(mAct, "ic_close"));
        close.setOnClickListener(this);

        // The pager is created in code, not in the layout, so it gets a generated id;
        // View.generateViewId needs API level 17.
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_bg_viewpage_yellow"));
        contextLayout.addView(mViewPager);
        //支持Fragment
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Forwards a refresh to whichever of the three fragments exist.
     */
    public void setRefresh() {
        if (mTabGameCurrencyItemFragment != null) {
            mTabGameCurrencyItemFragment.setRefresh();
        }
        if (mTabLifelongCardPayItemFragment != null) {
            mTabLifelongCardPayItemFragment.setRefresh();
        }
        if (mTabMonthCardPayItemFragment != null) {
            mTabMonthCardPayItemFragment.setRefresh();
        }
    }

    /**
     * Puts every known tab back to the unselected drawable before a single tab is highlighted
     * again.
     */
    private void resetImageView() {
        if (gameCurrencylayout != null) {
            gameCurrencylayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_n"));
        }
        if (lifelongCardlayout != null) {
            lifelongCardlayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_n"));
        }
        if (monthCardlayout != null) {
            monthCardlayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_n"));
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions 0, 1 and 2 map to the game-currency, lifelong-card and month-card tabs.
            // The highlight changes only when the previous index is another of these three. For
            // example, moving from 0 to 2 resets all tabs and highlights the month-card tab.
            switch (position) {
                case 0:
                    if (currIndex == 1) {
                        resetImageView();
                        if(gameCurrencylayout!=null) {
                            gameCurrencylayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                        }
                    } else if (currIndex == 2) {
                        resetImageView();
                        if(gameCurrencylayout!=null) {
                            gameCurrencylayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                        }
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        resetImageView();
                        if(lifelongCardlayout!=null) {
                            lifelongCardlayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                        }
                    } else if (currIndex == 2) {
                        resetImageView();
                        if(lifelongCardlayout!=null) {
                            lifelongCardlayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                        }
                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        resetImageView();
                        if(monthCardlayout!=null) {
                            monthCardlayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                        }
                    } else if (currIndex == 1) {
                        resetImageView();
                        if(monthCardlayout!=null) {
                            monthCardlayout.setBackgroundResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_mycard_ic_title_p"));
                        }
                    }
                    break;

            }
            // currIndex is updated for every position, including ones the switch does not handle.
            currIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public class TabOnClickListener implements View.OnClickListener {

        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the page fires onPageSelected, which updates the tab highlight.
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Does nothing when no user is logged in. The listener is registered before the request, so
     * getOrder's callback can find it through AkSDKConfig.getOrderListener.
     */
    public void pay(final Activity act, AkPayParam param, int payType, int position, String currency) {
        if (AkSDK.getInstance().getUserData() != null) {
            mParam = param;
            AkSDKConfig.setOrderListener(new AkListener.onOrderListener() {
                @Override
                public void onFinished(int code, JSONObject jsobj) {
                    //下单成功
                    if (code == 1) {
                        AKLogUtil.d("StartPayActivityForResult mAuthCode =  "+mAuthCode);
                        MyCardSDK sdk = new MyCardSDK(MyCardActivity.this);
                        sdk.StartPayActivityForResult(false, mAuthCode);
                    }else {
                        AKLogUtil.d("StartPayActivityForResult code =  "+code);
                    }
                    // The loading dialog is closed whatever the order result was.
                    if (mLoaddingDialog != null && mLoaddingDialog.isShowing()) {
                        mLoaddingDialog.cancel();
                        mLoaddingDialog = null;
                    }
                }
            });
            // The pay way "1" and the current uid are written onto the caller's param object
            // before ordering.
            mParam.setPayWay("1");
            if (AkSDK.getInstance().getUserData() != null) {
                mParam.setUid(AkSDK.getInstance().getUserData().getUid());

                // The order uses the role info held in AkSDKConfig.onEnterRoleInfo.
                getOrder(MyCardActivity.this, mParam.getUid(), AkSDKConfig.onEnterRoleInfo, mParam);
                // Any earlier loading dialog is cancelled, and a new non-cancelable one is shown
                // after the request has been sent.
                if (mLoaddingDialog != null) {
                    mLoaddingDialog.cancel();
                    mLoaddingDialog = null;
                }
                mLoaddingDialog = ProgressDialog.show(this, null, ResourcesUtil.getStringFormResouse(this, "dkmglobal_mycard_public_loading_tips"), false, false);
            }
        }
    }

    /**
     * 服务器下单 返回auth_code给SDK调用
     */
    public void getOrder(final Activity context, final String uid, final AkRoleParam roleParam, final AkPayParam payParam) {
        AKHttpApi http = new AKHttpApi();

        // The order parameters always use the currency "TWD".
        http.sendForm(AKHttpApi.ProxySdkHttpMethod.POST, AkSDKConfig.ORDER_HOST,AKHttpUtil.createOrderIdParamsWithCurrency(uid, roleParam, payParam,"TWD"),
                  new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsObj) {
                AkListener.onOrderListener OrderListener = AkSDKConfig.getOrderListener();
                int code;
                try {
                    // A response without "code" is treated as -1002.
                    if (jsObj.has("code")) {
                        code = jsObj.getInt("code");
                    } else {
                        code = -1002;
                    }
                    AKLogUtil.d("getOrder jsObj = " + jsObj.toString());
                    // On success getJSONObject throws if "data" is missing, which sends the flow
                    // to the -1003 path; on failure optJSONObject returns null instead.
                    JSONObject data = code == 1 ? jsObj.getJSONObject("data") : jsObj.optJSONObject("data");
                    if (code == 1) {
                        // A missing orderid or auth_code leaves an empty string, and the listener
                        // is still told the order succeeded.
                        String orderid = "";
                        if (data.has("orderid")) {
                            orderid = data.getString("orderid");
                        }
                        mOrderId=orderid;
                        String auth_code = "";
                        if (data.has("auth_code")) {
                            auth_code = data.getString("auth_code");
                        }
                        mAuthCode = auth_code;
                        if (OrderListener != null) {
                            OrderListener.onFinished(code, data);
                        }

                    } else {
                        // A failure shows a tip for the code and tells the listener with null
                        // data.
                        AKHttpUtil.showTips(code);
                        if (OrderListener != null) {
                            OrderListener.onFinished(code, null);
                        }
                    }
                } catch (JSONException e) {
                    // The tip for -1003 is shown only when a listener is registered.
                    if (OrderListener != null) {
                        OrderListener.onFinished(-1003, null);
                        AKHttpUtil.showTips(-1003);
                    }
                    e.printStackTrace();
                    AKLogUtil.d("e = " + e.toString());
                }
            }
        });
    }

    public void activityResultForPay(final Activity context, final String orderid, final JSONObject js) {
        AKLogUtil.d( "activityResultForPay");
        AKHttpApi http = new AKHttpApi();
        http.sendForm(AKHttpApi.ProxySdkHttpMethod.POST, MyCardContent.MYCARD_PAY, createActivityResultForPayParams(orderid, js), new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsObj) {
                // Clears the refresh flag and dismisses the shared progress dialog before the
                // response is handled.
                onFinish();
                AKLogUtil.d( "activityResultForPay jsObj = " + jsObj);
                AKLogUtil.d( "activityResultForPay js = " + js);
                if (jsObj != null) {

                    int code = jsObj.optInt("code");
                    // Code 1 shows a success toast; -1002 and other codes are handled as in
                    // getPayTypeList.
                    if (code == 1) {
                        ToastUtil.showToast(AkSDK.getInstance().getActivity(), ResourcesUtil.getStringFormResouse(MyCardActivity.this, "dkmglobal_mycard_pay_success"));

                    }else if (code == -1002) {


                        TipsDialog tipsDialog = new TipsDialog(MyCardActivity.this, "",
                                ResourcesUtil.getStringFormResouse(MyCardActivity.this, "dkmglobal_mycard_public_network_error"),
                                ResourcesUtil.getStringFormResouse(MyCardActivity.this, "dkmglobal_mycard_dialog_confirm"), null,
                                new TipsDialog.OnDialogOperateListener() {
                                    @Override
                                    public void onPositiveButtonClick(Dialog dialog) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                            MyCardActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClick(Dialog dialog) {
                                    }
                                });
                        tipsDialog.show();

                    } else {
                        ToastUtil.showToast(AkSDK.getInstance().getActivity(), AKHttpApi.ErroCodeMsg(code));
                    }
                }
            }

            private void onFinish() {
                isPayTypeListRefreshing = false;
                finishRefresh();
            }
        });
    }

    public List<MyCardBean.DataBean> getInfoBeanList() {
        return mMYCardInfoBeanList;
    }

    @Override
    public void onClick(View v) {
        if(CanClickListener.toDoClick()) {


            if (v.getId() == ResourcesUtil.getViewID(mAct, "ic_close")) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the MyCard payment request code with RESULT_OK is handled. The result arrives
            // as a JSON string in the Config.PaySDK_Result extra.
            if (requestCode == Config.Payment_RequestCode && RESULT_OK == resultCode) {
                try {
                    JSONObject js = new JSONObject(data.getStringExtra(Config.PaySDK_Result));
                    // Only a result with returnCode 1 and payResult 3 is reported, together with
                    // the order id stored by the last getOrder; other results are dropped.
                    if (js.optInt("returnCode") == 1 && js.optInt("payResult") == 3) {
                        activityResultForPay(MyCardActivity.this, mOrderId, js);
                    }
                } catch (JSONException e) {
                    // A malformed result string is only logged.
                    e.printStackTrace();
                }
            }
    }
}
