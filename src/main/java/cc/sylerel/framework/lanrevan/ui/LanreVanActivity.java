/*
 * Runs a tabbed payment screen that starts the LanreVan Client, then loads payment-method data and
 * shows one pager page per method for the SDK language. When Client.init reports "200", toRefresh
 * posts to LanreVanContent.LANREVAN_INDEX_HOST and onPayTypeChange builds three pages for "th" or
 * five for "vi", with top-bar icons that switch pages. pay() registers a global order listener in
 * AkSDKConfig and calls getOrder, and on code 1 that listener routes the order by payType (1 to 7)
 * to one of the LanreVan pay calls. Every pay call reports to the shared PayCallback, which logs
 * statistics on success and shows a result dialog. The calls share mMoneyInfoBeanList, mParam,
 * mPayType and the fragment fields.
 */
package cc.sylerel.framework.lanrevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.lanrevan.LanreVanContent;
import cc.sylerel.framework.lanrevan.adapter.MFragmentPagerAdapter;
import cc.sylerel.framework.lanrevan.common.CanClickListener;
import cc.sylerel.framework.lanrevan.dialog.TipsDialog;
import cc.sylerel.framework.lanrevan.model.MoneyBean;
import cc.sylerel.framework.lanrevan.ui.fragment.TabPublicPayItemFragment;
import cc.sylerel.framework.lanrevan.ui.fragment.TabSmsPayItemFragment;
import cc.sylerel.framework.lanrevan.ui.fragment.TabVnBackPayItemFragment;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.plugin.AKStatistics;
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

import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanreVanActivity extends FragmentActivity  implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance of this activity. The init callback appends each
	 * unrecognised init result to it, and nothing in this class ever clears it.
	 */
	static StringBuilder stateString = new StringBuilder();
	
	protected String lineT_id;
	//亮色icon
	private ImageView trueMove;
	private ImageView trueMoney;
	private ImageView aisCall12;
	private ImageView viettel;
	private ImageView vinafone;
	private ImageView vnBank;
	private ImageView mobifone;
	private ImageView viSms;
	
	private LinearLayout thaiTopbarLayout, viTopbarLayout;
	/**
	 * Host activity taken from AkSDK, not this activity. Every ResourcesUtil lookup for layouts,
	 * views, drawables and strings goes through it.
	 */
	private Activity mAct = null;
	private View close;

	/**
	 * One mapper reused for every index response. getPayTypeList sets it to skip unknown JSON
	 * fields before each read.
	 */
	private ObjectMapper mapper = new ObjectMapper();
	private ArrayList<Fragment> fragmentArrayList;// 承载fragment的list
	private FragmentManager fragmentManager;
	private TabPublicPayItemFragment mTabTrueMoneyPayItemFragment;
	private TabPublicPayItemFragment mTabCall12PayItemFragment;
	private TabSmsPayItemFragment mTabSmsPayItemFragment;
	private TabVnBackPayItemFragment mTabVnBankPayItemFragment;
	private TabPublicPayItemFragment mTabViettelPayItemFragment;
	private TabPublicPayItemFragment mTabVinafonePayItemFragment;
	private TabPublicPayItemFragment mTabMobifonePayItemFragment;
	private ViewPager mViewPager;// 用来存放fragment的容器
	/**
	 * Position of the page that was selected before the current change. TabOnPageChangeListener
	 * reads it to choose which icons to relight, then overwrites it with the new position.
	 */
	private int currIndex = 0;// 当前页卡编号
	/**
	 * Starts as an empty list, so the size checks before the first load are false, not null
	 * errors. A successful load replaces it with the server's list.
	 */
	private List<MoneyBean.DataBean> mMoneyInfoBeanList = new ArrayList<MoneyBean.DataBean>();
	/**
	 * Set to true before the index request and cleared in the callback. finishRefresh hides the
	 * progress dialog only after the flag has been cleared.
	 */
	private boolean isPayTypeListRefreshing = false;
	private ProgressDialog mProgressDialog;// 加载时的进度弹窗
	/**
	 * Page to open once the tabs exist. It comes from the "pageNumber" extra, limited to 0..2.
	 */
	private int mPageIndex = 0;
	/**
	 * Pay type of the latest pay() call. PayCallback uses mPayType - 1 as an index into
	 * mMoneyInfoBeanList to find the payment name.
	 */
	private int mPayType = 1;
	private AkPayParam mParam;
	private String mLanaguage = "";
	private String mOrientation = "0";
	/**
	 * A separate progress dialog used only while getOrder waits. Keeping it apart from
	 * mProgressDialog means one request cannot dismiss the other request's spinner.
	 */
	private ProgressDialog mDialog;
	/**
	 * One callback instance, passed to every LanreVan pay call in this class, so all results
	 * arrive in the same place.
	 */
	PayCallback callback = new PayCallback();
	private LanreVan mLanreVan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing key gives 0. Any value outside 0..2 falls back to 0, so pageNumber 5 opens
			// the first page.
			mPageIndex = bundle.getInt("pageNumber");
			if (mPageIndex < 0 || mPageIndex > 2) {
				mPageIndex = 0;
			}
		}
		mLanreVan = LanreVan.getInstance();
		// mProgressDialog covers SDK init and list loading. mDialog covers order creation.
		mProgressDialog = new ProgressDialog(this);
		mDialog = new ProgressDialog(this);
		// The dialog cannot be dismissed by the user and is configured before initBlueSDK shows
		// it. Only code can close it: the init callback or finishRefresh.
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        // Init starts before the content view is set. Its success path ends in onPayTypeChange,
        // which uses the views from findViews, so the list must arrive after findViews has run.
        initBlueSDK();
        mAct = AkSDK.getInstance().getActivity();
        mLanaguage = LanguageUtil.getSdkLanguage();
		mOrientation = PlatformConfig.getInstance().getData("orientation","0");
		// "0" (also the default) means landscape. The same test picks the "_land" drawables in
		// resetImageView and the page listener.
		if(mOrientation.equals("0")){
			setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_activity_lanrevan_landscape"));
        }else{
            setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_activity_lanrevan"));
        }
        findViews();
	}

	/**
	 * 刷新页面
	 */
	private void toRefresh() {
		// Set the flag before the request, so finishRefresh cannot hide the dialog while the
		// request is still pending.
		isPayTypeListRefreshing = true;
		mProgressDialog.show();
		getPayTypeList();
	}

	/**
	 * 获取支付信息数据
	 */
	private void getPayTypeList() {
		// Posts the signed device parameters from createIndexParams. The JSON callback clears the
		// loading state first and then branches on the "code" field.
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST ,
				LanreVanContent.LANREVAN_INDEX_HOST, createIndexParams() ,
				new IHttpRequestJsonCallBack() {

			@Override
			public void callBack(JSONObject jsObj) {
				// Runs before any check, so the progress dialog closes even when the response is
				// null or an error.
				onFinish();

				AKLogUtil.d("lanrevan jsObj = " + jsObj);
				// A null response just returns, so no tabs are built and no message is shown.
				if (jsObj == null) {// 数据异常
					return;
				}

				int code = jsObj.optInt("code");
				if (code == 1) {
					try {
						// Turning off FAIL_ON_UNKNOWN_PROPERTIES lets extra server fields through.
						// Any parse error is only logged, which leaves the screen without tabs.
						mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
						MoneyBean moneyBean = mapper.readValue(jsObj.toString(), MoneyBean.class);
						onPayTypeChange(moneyBean);
					} catch (Exception e) {
						AKLogUtil.e("getPayTypeList readValue error: " + e.toString());
					}
				} else if( code == -1002 ){
					TipsDialog tipsDialog = new TipsDialog(LanreVanActivity.this, "",
							ResourcesUtil.getStringFormResouse(
									LanreVanActivity.this,
									"dkmglobal_lanrevan_public_network_error"),
							ResourcesUtil.getStringFormResouse(
									LanreVanActivity.this,"dkmglobal_lanrevan_dialog_sms_pay_confirm"),
							null,
							new TipsDialog.OnDialogOperateListener() {
				
								@Override
								public void onPositiveButtonClick(Dialog dialog) {
									// Checking isShowing makes a repeated click do nothing once
									// the dialog has closed.
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
										finish();
									}
								}
								@Override
								public void onNegativeButtonClick(Dialog dialog) {
									
								}
							});
					tipsDialog.show();
				} else {
					// Any other non-1 code shows a toast with the text AKHttpApi.ErroCodeMsg gives
					// for that code, on the SDK host activity.
					ToastUtil.showToast(
							AkSDK.getInstance().getActivity(),
							AKHttpApi.ErroCodeMsg(code));
				}
			}
			/**
			 * 结束
			 */
			private void onFinish() {
				// The flag must be false before finishRefresh is called, because finishRefresh
				// dismisses only when it is false.
				isPayTypeListRefreshing = false;
				finishRefresh();
			}
		});
	}

	/**
	 * 构建支付信息请求参数
	 */
	private JSONObject createIndexParams() {
		// Milliseconds since the epoch, as a decimal string. The same value is sent as "time" and
		// used in the signature.
		String time = System.currentTimeMillis()+"";
		String gameId = PlatformConfig.getInstance().getData("AK_GAMEID","");
		String gameKey = PlatformConfig.getInstance().getData("AK_GAMEKEY","");

		JSONObject paramObj = AKHttpUtil.jsonParam("","0");
		try {
			String mac = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
			// An empty IMEI falls back to the MAC address. The chosen value is sent under both
			// "device" and "mac".
			if (mac.equals("")) {
				mac = DeviceUtil.getMac();
			}
			paramObj.put("device",mac);
			paramObj.put("time",time);
			paramObj.put("mac",mac);
			paramObj.put("language", LanguageUtil.getSdkLanguage());

			// The signature is the MD5 of gameId, then the literal "yah$", the time, "@", and
			// gameKey. Missing config values are empty strings in that concatenation.
			paramObj.put("sign",StringUtil.MD5 (gameId + "yah$"+ time + "@" + gameKey));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObj;
	}

	/**
	 * Rebuilds the pager from a parsed response. Languages other than "th" and "vi" create no
	 * fragments, but the pager is still given an adapter over an empty list.
	 */
	private void onPayTypeChange(MoneyBean moneyBean) {
		// A null bean does nothing, not even setRefresh, so mPageIndex is never applied.
		if (moneyBean == null) {// 数据异常
		} else {
			mMoneyInfoBeanList = moneyBean.getData();

			// An empty or null data list skips building the pages, but setRefresh below still runs
			// on any fragments left from before.
			if(mMoneyInfoBeanList!=null&&mMoneyInfoBeanList.size()>0){

				// A fresh list is made on every load, so the adapter gets new fragment instances
				// each time.
				fragmentArrayList = new ArrayList<Fragment>();// 将要分页显示的View装入数组中
				String lanaguage = LanguageUtil.getSdkLanguage();
				// 暗色icon
				resetImageView();
				// "th": SMS, trueMoney and call12 pages in that order. These are pager positions 0
				// to 2 and match the TabOnClickListener indices.
				if("th".equals(lanaguage)){
					thaiTopbarLayout.setVisibility(View.VISIBLE);
					viTopbarLayout.setVisibility(View.GONE);
					mTabSmsPayItemFragment = new TabSmsPayItemFragment();
					mTabTrueMoneyPayItemFragment = new TabPublicPayItemFragment();
					mTabCall12PayItemFragment = new TabPublicPayItemFragment();
					fragmentArrayList.add(mTabSmsPayItemFragment);
					fragmentArrayList.add(mTabTrueMoneyPayItemFragment);
					fragmentArrayList.add(mTabCall12PayItemFragment);

					//亮色icon
					trueMove.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemove_p"));

					trueMove.setOnClickListener(new TabOnClickListener(0));
					trueMoney.setOnClickListener(new TabOnClickListener(1));
					aisCall12.setOnClickListener(new TabOnClickListener(2));
				}else if("vi".equals(lanaguage)){
					thaiTopbarLayout.setVisibility(View.GONE);
					viTopbarLayout.setVisibility(View.VISIBLE);
					mTabViettelPayItemFragment = new TabPublicPayItemFragment();
					mTabVinafonePayItemFragment = new TabPublicPayItemFragment();
					mTabMobifonePayItemFragment = new TabPublicPayItemFragment();
					mTabVnBankPayItemFragment = new TabVnBackPayItemFragment();
					mTabSmsPayItemFragment = new TabSmsPayItemFragment();
					fragmentArrayList.add(mTabViettelPayItemFragment);
					fragmentArrayList.add(mTabVinafonePayItemFragment);
					fragmentArrayList.add(mTabMobifonePayItemFragment);
					fragmentArrayList.add(mTabVnBankPayItemFragment);
					fragmentArrayList.add(mTabSmsPayItemFragment);

					//亮色icon
					if(mOrientation.equals("0")){
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p_land"));
					}else{
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p"));
					}
					viettel.setOnClickListener(new TabOnClickListener(0));
					vinafone.setOnClickListener(new TabOnClickListener(1));
					mobifone.setOnClickListener(new TabOnClickListener(2));
					vnBank.setOnClickListener(new TabOnClickListener(3));
					viSms.setOnClickListener(new TabOnClickListener(4));
				}

	            //给mViewPager设置缓存页面个数
		        mViewPager.setOffscreenPageLimit(mMoneyInfoBeanList.size());
		        //设置mViewPager的当前页面
				mViewPager.setCurrentItem(0);
				// The listener is set before the adapter, so it is already in place for page
				// selections made through setCurrentItem, including the one in setRefresh.
				mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
				mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
			}

			// Runs after the adapter is set, so its setCurrentItem(mPageIndex) picks a real page.
			// For example, pageNumber 2 opens the third page.
			setRefresh();
		}
	}

	/**
	 * 结束刷新
	 */
	private void finishRefresh() {
		// Dismisses only when no index request is pending. This keeps the spinner up if a refresh
		// has been started again.
		if (!isPayTypeListRefreshing) {
			mProgressDialog.dismiss();
		}
	}


	/**
	 * 初始化控件
	 */
	private void findViews() {
		// IDs are looked up by name through the host activity mAct, so these names must exist in
		// both the portrait and landscape layouts.
		trueMove = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "true_move_iv"));
		trueMoney = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "true_money_iv"));
		aisCall12 = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "ais_call12_iv"));
		viettel = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "viettel_iv"));
		vinafone = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "vinafone_iv"));
		mobifone = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "mobifone_iv"));
		vnBank = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "vn_bank_iv"));
		viSms = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "vi_sms_iv"));
		mViewPager = (ViewPager) findViewById(ResourcesUtil.getViewID(mAct, "vPager"));
		close = findViewById(ResourcesUtil.getViewID(mAct, "ic_close"));
		thaiTopbarLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct, "thai_topbar_layout"));
		viTopbarLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct, "vi_topbar_layout"));
		fragmentManager = getSupportFragmentManager();

		close.setOnClickListener(this);
	}

	/**
	 * Each instance holds one fixed pager position. Clicking its icon moves the pager there and
	 * passes the position to every TabPublicPayItemFragment that exists.
	 */
	public class TabOnClickListener implements View.OnClickListener {

		private int index = 0;

		public TabOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// The pager then calls TabOnPageChangeListener, which relights the icons and sends the
			// same index to the fragments a second time.
			mViewPager.setCurrentItem(index);
			if (mTabTrueMoneyPayItemFragment != null) {
				mTabTrueMoneyPayItemFragment.currIndex(index);
			}
			if (mTabCall12PayItemFragment != null) {
				mTabCall12PayItemFragment.currIndex(index);
			}
			if (mTabViettelPayItemFragment != null) {
				mTabViettelPayItemFragment.currIndex(index);
			}
			if (mTabVinafonePayItemFragment != null) {
				mTabVinafonePayItemFragment.currIndex(index);
			}
			if (mTabMobifonePayItemFragment != null) {
				mTabMobifonePayItemFragment.currIndex(index);
			}
		}
	};

	/**
	 * 刷新各支付页面
	 */
	public void setRefresh() {

		// Null checks are needed because only the fragments for the current language are created.
		// Fragments from the other language stay null unless an earlier load created them.
		if (mTabSmsPayItemFragment != null) {
			mTabSmsPayItemFragment.setRefresh();
		}
		if (mTabTrueMoneyPayItemFragment != null) {
			mTabTrueMoneyPayItemFragment.setRefresh();
		}
		if (mTabCall12PayItemFragment != null) {
			mTabCall12PayItemFragment.setRefresh();
		}
		if (mTabViettelPayItemFragment != null) {
			mTabViettelPayItemFragment.setRefresh();
		}
		if (mTabVinafonePayItemFragment != null) {
			mTabVinafonePayItemFragment.setRefresh();
		}
		if (mTabVnBankPayItemFragment != null) {
			mTabVnBankPayItemFragment.setRefresh();
		}
		if (mTabMobifonePayItemFragment != null) {
			mTabMobifonePayItemFragment.setRefresh();
		}

		// If mPageIndex is beyond the last page, such as 2 with an empty adapter, the ViewPager
		// clamps it.
		mViewPager.setCurrentItem(mPageIndex);

	}

	/**
	 * 重置ImageView为未选中状态
	 */
	private void resetImageView() {
		// Dims all eight icons, whatever the language. The hidden top bar's icons change too,
		// which cannot be seen.
		trueMove.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemove_n"));
		trueMoney.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemoney_n"));
		aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_n"));
		// In landscape ("0") the vi icons use the "_land" drawables. The th icons have a single
		// version.
		if(mOrientation.equals("0")){
			viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_n_land"));
			vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_n_land"));
			vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_n_land"));
			mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_n_land"));
			viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_n_land"));
		}else{
			viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_n"));
			vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_n"));
			vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_n"));
			mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_n"));
			viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_n"));
		}
	}

	/**
	 * 初始化SDK
	 */
	private void initBlueSDK() {
		mProgressDialog.show();
		// Must follow the mProgressDialog setup in onCreate, because it shows that dialog straight
		// away. The callback dismisses it whatever the result.
		Client.init(this, new BlueInitCallback() {
			@Override
			public void initComplete(String loginResult, String resultDesc) {
				// Dismissed before the result is checked. toRefresh shows the dialog again on
				// success.
				mProgressDialog.dismiss();
				String result = "";
				try {
					Log.e("loginResult",loginResult);
					Log.e("LanreVan",resultDesc);
					
					System.out.println("loginResult: " + loginResult + "---resultDesc: " + resultDesc);
					// Only "200" loads the payment list. Every other result leaves an empty screen
					// that can only be closed.
					if (loginResult.equals("200")) {
						// Reads the orientation config again into a local variable that shadows
						// the field. The default "0" means landscape.
						String mOrientation = PlatformConfig.getInstance().getData("orientation","0");
						if(mOrientation.equals("0")){
							LanreVan.setLandscape(true);
						}else{
							LanreVan.setLandscape(false);
						}
						// These LanreVan UI flags are set before toRefresh, so they are in place
						// before any pay call can happen.
						LanreVan.setShowCardLoading(true);
						LanreVan.setShowResult(true);
						result = "User Login Success!";
						Log.e("BlueActivity", "result: " + result);
						System.out.println("result: " + result);
						toRefresh();
					} else if(loginResult.equals("404")){
						result = "User Login Failed!";
						Log.e("BlueActivity", "result: " + result);
						System.out.println("result: " + result);
					}else{
						String failStr = "Fail! The code is:" + loginResult + " desc is:" + resultDesc;
						// The code and description are added to the static stateString without a
						// separator, so repeated failures run together.
						stateString.append(failStr);
						result = failStr;
						System.out.println("result: " + result);
						Log.e("MainActivity", "result: " + result);
					}
				} catch (Exception e) {
					result = e.getMessage();
					Log.e("MainActivity", "result: " + result);
					System.out.println("result: " + result);
				}

			}
		});
	}

	@Override
	public void finish() {
		// Client.exit runs before the activity finishes. The close button and the -1002 dialog
		// both go through this override.
		Client.exit();
		super.finish();
	}

	/**
	 * 支付
	 */
	public void pay(Activity act, AkPayParam param, int payType, int position) {

		// Does nothing when AkSDK has no user data. Without a uid, no order can be requested.
		if (AkSDK.getInstance().getUserData() != null) {
			mPayType = payType;
			mParam = param;
			
			// The listener is stored globally in AkSDKConfig and replaced on each pay() call, so
			// an order response goes to the listener from the latest pay(). It must be registered
			// before getOrder, which reads it in its callback.
			AkSDKConfig.setOrderListener(new AkListener.onOrderListener() {

				@Override
				public void onFinished(int code, JSONObject jsobj) {
					// On code 1, the server's orderid and the configured game id, key and
					// orientation are copied into mParam before the method-specific call. The
					// orientation default here is "1", not "0".
					if (code == 1) {
						String orderid = jsobj.optString("orderid", "");
						mParam.setOrderID(orderid);
						String productId = jsobj.optString("product_id", "");
						mParam.setGameId(PlatformConfig.getInstance().getData("AK_GAMEID",""));
						mParam.setGameKey(PlatformConfig.getInstance().getData("AK_GAMEKEY",""));
						mParam.setOrientation(PlatformConfig.getInstance().getData("orientation","1"));

						// The payType mapping: 1 SMS (the only one that uses position), 2
						// truemoney, 3 call12, 4 viettel, 5 vinafone, 6 vnBank, 7 mobifone. Any
						// other value creates an order but starts no payment.
						switch (payType) {
						case 1:
							smsPay(LanreVanActivity.this, mParam, position);
							break;
						case 2:
							truemoneyPay(LanreVanActivity.this, mParam);
							break;
						case 3:
							call12Pay(LanreVanActivity.this, mParam);
							break;
						case 4:
							viettePay(LanreVanActivity.this, mParam);
							break;
						case 5:
							vinafonePay(LanreVanActivity.this, mParam);
							break;
						case 6:
							vnBankPay(LanreVanActivity.this, mParam);
							break;
						case 7:
							mobifonePay(LanreVanActivity.this, mParam);
							break;
						default:
							break;
						}

					} else  if( code == -1002 ){
						TipsDialog tipsDialog = new TipsDialog(LanreVanActivity.this, "",
								AKHttpApi.ErroCodeMsg(code),
								ResourcesUtil.getStringFormResouse(
										mAct,"dkmglobal_lanrevan_dialog_network_error_confirm"),
								null,
								new TipsDialog.OnDialogOperateListener() {

									@Override
									public void onPositiveButtonClick(Dialog dialog) {
										if (dialog != null && dialog.isShowing()) {
											dialog.dismiss();
										}
									}
									@Override
									public void onNegativeButtonClick(Dialog dialog) {

									}
								});
						tipsDialog.show();
					}else {
						ToastUtil.showToast(LanreVanActivity.this,
								ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_public_network_error")+":"+code);
					}
				}
			});
			// Set on mParam before getOrder builds the order request from it.
			mParam.setPayWay("1");
			
			if (AkSDK.getInstance().getUserData() != null) {
				mParam.setUid(AkSDK.getInstance().getUserData().getUid());
				// mParam.getUid() is the value just copied from the user data, so the order is
				// created for the signed-in user and the last role info stored in AkSDKConfig.
				getOrder(this, mParam.getUid(), AkSDKConfig.onEnterRoleInfo, mParam);
			}
		}
	}

	/**
	 * 获取订单号
	 */
	public void getOrder(Activity context, final String uid, final AkRoleParam roleParam, final AkPayParam payParam) {

		// The wait dialog stays up until the order response arrives, since the callback dismisses
		// it first.
		mDialog.setMessage(ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_public_please_wait"));
		mDialog.show();
		String lanaguage = LanguageUtil.getSdkLanguage();
		String currency = "";
		// The currency follows the SDK language: "vi" gives VND. Anything else, including null or
		// empty, gives THB.
		if(lanaguage != null && !"".equals(lanaguage)){
			if("vi".equals(lanaguage)){
				currency = "VND";
			}else {
				currency = "THB";
			}
		}else {
			currency = "THB";
		}
		
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST ,
				AkSDKConfig.ORDER_HOST,
				AKHttpUtil.createOrderIdParamsWithCurrency(uid, roleParam, payParam,currency),
				new IHttpRequestJsonCallBack() {

					@Override
					public void callBack(JSONObject jsObj) {
						if (mDialog != null) {
							mDialog.dismiss();
						}

						final AkListener.onOrderListener OrderListener = AkSDKConfig.getOrderListener();

						try {

							// A response without "code" counts as -1002.
							int code = -1002;
							if (jsObj.has("code")) {
								code = jsObj.getInt("code");
							}

							// With code 1, "data" must exist, otherwise getJSONObject throws and
							// the catch reports -1003. Otherwise optJSONObject allows a missing
							// value.
							JSONObject data = code == 1 ? jsObj.getJSONObject("data") : jsObj.optJSONObject("data");
							if(code == 1){
								if (data.has("orderid")) {
									String orderid = data.getString("orderid");
								}

								if (data.has("productId")) {
									String productId = data.getString("productId");
								}

								// The listener gets the whole "data" object. pay()'s listener
								// reads "orderid" from it.
								if (OrderListener != null) {
									OrderListener.onFinished(code, data);
								}
							}else{
								AKHttpUtil.showTips(code);
								if (OrderListener != null) {
									OrderListener.onFinished(code, null);
								}
							}
							AKLogUtil.d("getOrder Success : orderid = "	+ AkSDKConfig.AK_GAMEID);
						} catch (JSONException e) {
							if (OrderListener != null) {
								OrderListener.onFinished(-1003, null);
								AKHttpUtil.showTips(-1003);
							}
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * sms支付
	 * @param act
	 * @param param
	 */
	public void smsPay(final Activity act, final AkPayParam param, int position) {
		// Builds the confirm text from the first entry's currency and from item `position` of that
		// entry's list. With an empty list, all three parts stay empty strings.
		String currencyStr = "";
		String productNameStr = "";
		String priceStr = "";
		if(mMoneyInfoBeanList!=null&&mMoneyInfoBeanList.size()>0){
			currencyStr = mMoneyInfoBeanList.get(0).getCurrency();
			productNameStr = mMoneyInfoBeanList.get(0).getList().get(position).getGame_money() + getResources().getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_product_name"));
			priceStr = mMoneyInfoBeanList.get(0).getList().get(position).getMoney() + "";
		}

		// The string resource receives two arguments: price followed by currency, for example "50"
		// and "THB" giving "50THB", and the product name.
		String smsPayContext = getResources().getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_dialog_sms_pay_content"), priceStr + currencyStr,productNameStr);

		TipsDialog tipsDialog = new TipsDialog(act, "", smsPayContext,
				ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_dialog_sms_pay_confirm"),
				ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_dialog_sms_pay_cancel"),
				new TipsDialog.OnDialogOperateListener() {

					@Override
					public void onPositiveButtonClick(Dialog dialog) {

						String lanaguage = LanguageUtil.getSdkLanguage();
						// For "th" the price goes to payBySMS multiplied by 100, so "50" becomes
						// "5000". PayCallback divides by 100 again.
						if("th".equals(lanaguage)){
							mLanreVan.payBySMS(act, param.getOrderID(), "THB", String.valueOf(Integer.parseInt(param
									.getPrice()) * 100), 0, getString(ResourcesUtil
											.getStringId(mAct, "dkmglobal_lanrevan_product_name")), true,callback);
						}else if("vi".equals(lanaguage)){
							mLanreVan.payBySMS(act, param.getOrderID(), "VND", String.valueOf(Integer.parseInt(param
									.getPrice())), 0, getString(ResourcesUtil
											.getStringId(mAct, "dkmglobal_lanrevan_product_name")), true,callback);
						}
						dialog.dismiss();
					}

					@Override
					public void onNegativeButtonClick(Dialog dialog) {
						dialog.dismiss();
					}
				});
		tipsDialog.show();

	}

	/**
	 * truemomey支付
	 * 
	 * @param act
	 * @param param
	 */
	public void truemoneyPay(Activity act, AkPayParam param) {
		// Cash-card payment identified by game id and order id. The channel string is the only
		// difference between this method and call12Pay, viettePay, vinafonePay and mobifonePay.
		mLanreVan.payByCashcard(act, param.getGameId(), param.getOrderID(),
				getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_product_name")),
				"truemoney", "", null,callback);
	}

	/**
	 * call12支付
	 * 
	 * @param act
	 * @param param
	 */
	public void call12Pay(Activity act, AkPayParam param) {
		mLanreVan.payByCashcard(act, param.getGameId(), param.getOrderID(),
				getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_product_name")),
				"12call", null, null,callback);
	}

	/**
	 * viettel支付
	 * 
	 * @param act
	 * @param param
	 */
	public void viettePay(Activity act, AkPayParam param) {
		mLanreVan.payByCashcard(act, param.getGameId(), param.getOrderID(),
				getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_product_name")),
				"viettel", null, null,callback);
	}

	/**
	 * vinafone支付
	 * 
	 * @param act
	 * @param param
	 */
	public void vinafonePay(Activity act, AkPayParam param) {
		mLanreVan.payByCashcard(act, param.getGameId(), param.getOrderID(),
				getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_product_name")),
				"vinaphone", null, null,callback);
	}

	/**
	 * vn_bank支付
	 * 
	 * @param act
	 * @param param
	 */
	public void vnBankPay(Activity act, AkPayParam param) {
		// Bank payment in VND with the raw price string from mParam, through the "vnbank" channel.
		mLanreVan.payByBank(act, param.getOrderID(), "VND", param
				.getPrice(), getString(ResourcesUtil
						.getStringId(mAct, "dkmglobal_lanrevan_product_name")), "vnbank", false,callback);
	}

	/**
	 * mobifone支付
	 * 
	 * @param act
	 * @param param
	 */
	public void mobifonePay(Activity act, AkPayParam param) {
		mLanreVan.payByCashcard(act, param.getGameId(), param.getOrderID(),
				getString(ResourcesUtil.getStringId(mAct, "dkmglobal_lanrevan_product_name")),
				"mobifone", null, null,callback);
	}

	/**
	 * 获取列表
	 */
	public List<MoneyBean.DataBean> getInfoBeanList() {
		// Returns the field itself. After a later successful load, a caller holding the old
		// reference still sees the old list.
		return mMoneyInfoBeanList;
	}

	/**
	 * 支付回调
	 */
	class PayCallback extends IPayCallback {
		/**
		 * Returns null.
		 */
		public String onPrepared() {

			return null;
		}

		/**
		 * Handles every payment result. 200 is success, 603 shows nothing, and every other code
		 * shows an error dialog with the code.
		 */
		public void onFinished(BlueMessage msg) {
			int price = 0;
			String messageStr = "";
			String titleStr = "";
			if(msg!=null) {
				// The price is read in hundredths and divided with integer division, so "5000"
				// gives 50 and "5050" also gives 50.
				price = Integer.parseInt(msg.getPrice()) / 100;
			}
			String currencyStr = "";
			if(mMoneyInfoBeanList!=null&&mMoneyInfoBeanList.size()>0){
				currencyStr = mMoneyInfoBeanList.get(0).getCurrency();
			}
			/**
			 * 错误码 
			 */
			if(msg.getCode() == 200){ /* 成功*/
				String paymentTypeStr = "lanrevan";
				try {
					if(mMoneyInfoBeanList!=null&&mMoneyInfoBeanList.size()>0){
						// The name is taken from entry mPayType - 1, so payType 2 reads entry 1.
						// If that index does not exist, the exception is swallowed and the name
						// stays "lanrevan".
						paymentTypeStr = mMoneyInfoBeanList.get(mPayType-1).getName();
					}
				}catch (Exception e){
				}

				AKLogUtil.d("lanrevan setPayment OrderID = " + mParam.getOrderID() + ",paymentType = " + paymentTypeStr + ",currencyStr = " + currencyStr  + ",price = " +price);
				// Uses the order id that pay()'s listener stored in the shared mParam. The price
				// is sent as a whole-unit string.
				AKStatistics.getInstance().setPayment("","",mParam.getOrderID(),paymentTypeStr,currencyStr,price+"");

				titleStr = ResourcesUtil.getStringFormResouse(mAct, "dkmglobal_lanrevan_public_dialog_title_pay_success");
			}else if(msg.getCode() == 201){ /* 失败 */
				titleStr = ResourcesUtil.getStringFormResouse(mAct, "dkmglobal_lanrevan_public_network_error");
				messageStr = ResourcesUtil.getStringFormResouse(mAct, "dkmglobal_lanrevan_public_network_error") + ":" + msg.getCode();
			}else if(msg.getCode() == 603){   //取消  stringId = 603

			}else{  /* 失败 default*/
				titleStr  = ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_public_network_error");
				messageStr  = ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_public_network_error") + ":" + msg.getCode();
			}

			// 603 is skipped, so no dialog is shown.
			if (msg.getCode() != 603){
				AlertDialog dialog = new AlertDialog.Builder(LanreVanActivity.this)
						.create();
				dialog.setTitle(titleStr);
				dialog.setMessage(messageStr);
				// The confirm button's listener is empty. Pressing it just closes the dialog,
				// because AlertDialog buttons dismiss by default.
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, ResourcesUtil.getStringFormResouse(mAct,"dkmglobal_lanrevan_public_dialog_pay_confirm"),
						new Dialog.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
				dialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (CanClickListener.toDoClick()) {
			if (v.getId() == ResourcesUtil.getViewID(mAct, "ic_close")) {
				finish();
			}
		}
		
	}

	/**
	 * TOPVIEW监听
	 */
	public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Relights icons for the newly selected position based on the previous one in currIndex.
		 * Each case sets the target icon for both languages, since only one top bar is visible.
		 */
		@Override
		public void onPageSelected(int position) {
			// Re-selecting the page that is already current matches no inner branch, so the icons
			// stay as they are.
			switch (position) {
			case 0:
				if (currIndex == 1) {
					resetImageView();
					trueMove.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemove_p"));
					if(mOrientation.equals("0")){
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p_land"));
					}else{
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p"));
					}

				} else if (currIndex == 2) {
					resetImageView();
					trueMove.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemove_p"));
					if(mOrientation.equals("0")){
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p_land"));
					}else{
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p"));
					}

				} else if (currIndex == 3) {
					resetImageView();
					if(mOrientation.equals("0")){
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p_land"));
					}else{
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p"));
					}

				} else if (currIndex == 4) {
					resetImageView();
					if(mOrientation.equals("0")){
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p_land"));
					}else{
						viettel.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_viettel_p"));
					}
				}
				break;
			case 1:
				if (currIndex == 0) {
					resetImageView();
					trueMoney.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemoney_p"));
					if(mOrientation.equals("0")){
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p_land"));
					}else{
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p"));
					}

					
				} else if (currIndex == 2) {
					resetImageView();
					trueMoney.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_truemoney_p"));
					if(mOrientation.equals("0")){
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p_land"));
					}else{
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p"));
					}

				} else if (currIndex == 3) {
					resetImageView();
					if(mOrientation.equals("0")){
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p_land"));
					}else{
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p"));
					}

				} else if (currIndex == 4) {
					resetImageView();
					if(mOrientation.equals("0")){
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p_land"));
					}else{
						vinafone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vinafone_p"));
					}

				}	
				break;
			case 2:
				if (currIndex == 0) {
					resetImageView();
					aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_p"));
					if(mOrientation.equals("0")){
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p_land"));
					}else{
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p"));
					}

				} else if (currIndex == 1) {
					resetImageView();
					aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_p"));
					if(mOrientation.equals("0")){
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p_land"));
					}else{
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p"));
					}

				} else if (currIndex == 3) {
					resetImageView();
					if(mOrientation.equals("0")){
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p_land"));
					}else{
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p"));
					}

				} else if (currIndex == 4) {
					resetImageView();
					if(mOrientation.equals("0")){
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p_land"));
					}else{
						mobifone.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_mobifone_p"));
					}

				}	
				break;
			case 3:
				if (currIndex == 0) {
					resetImageView();
					aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_p"));
					if(mOrientation.equals("0")){
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p_land"));
					}else{
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p"));
					}

				} else if (currIndex == 1) {
					resetImageView();
					aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_p"));
					if(mOrientation.equals("0")){
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p_land"));
					}else{
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p"));
					}

				} else if (currIndex == 2) {
					resetImageView();
					if(mOrientation.equals("0")){
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p_land"));
					}else{
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p"));
					}

				} else if (currIndex == 4) {
					resetImageView();
					if(mOrientation.equals("0")){
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p_land"));
					}else{
						vnBank.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vn_bank_iv_p"));
					}

				}	
				break;
			case 4:
				if (currIndex == 0) {
					resetImageView();
					aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_p"));
					if(mOrientation.equals("0")){
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p_land"));
					}else{
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p"));
					}

				} else if (currIndex == 1) {
					resetImageView();
					aisCall12.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_ais12c_p"));
					if(mOrientation.equals("0")){
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p_land"));
					}else{
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p"));
					}

				} else if (currIndex == 2) {
					resetImageView();
					if(mOrientation.equals("0")){
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p_land"));
					}else{
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p"));
					}

				} else if (currIndex == 3) {
					resetImageView();
					if(mOrientation.equals("0")){
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p_land"));
					}else{
						viSms.setImageResource(ResourcesUtil.getDrawableId(mAct, "dkmglobal_lanrevan_ic_vi_sms_p"));
					}

				}	
				break;
			}
			// Updated only after the icon switch, because the cases above must read the previous
			// position.
			currIndex = position;
			
			// Sends the new position to every TabPublicPayItemFragment that exists. The SMS and
			// vnBank fragments are not told.
			if (mTabTrueMoneyPayItemFragment != null) {
				mTabTrueMoneyPayItemFragment.currIndex(currIndex);
			}
			if (mTabCall12PayItemFragment != null) {
				mTabCall12PayItemFragment.currIndex(currIndex);
			}
			if (mTabViettelPayItemFragment != null) {
				mTabViettelPayItemFragment.currIndex(currIndex);
			}
			if (mTabVinafonePayItemFragment != null) {
				mTabVinafonePayItemFragment.currIndex(currIndex);
			}
			if (mTabMobifonePayItemFragment != null) {
				mTabMobifonePayItemFragment.currIndex(currIndex);
			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}
}
