/*
 * Shows a welcome screen for the most recently cached account, letting the player enter the game
 * with it, switch to another account, or start binding a guest or Facebook account. onCreate calls
 * initView, which picks the layout, wires the buttons, fills the username from the cache, and
 * registers a login listener on AkSDKConfig. AutoLogin starts a guest, Facebook or password login
 * depending on the cached login type. The listener's onFinished dismisses any progress dialog, and
 * on code 1 it sends a JSON payload to the callback held by DKMConfigManager. When no account is
 * cached, the screen marks auto-login as off, opens DkmLoginActivity and finishes.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.sylerel.framework.AkBuriedPointTypeConstant;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkThirdLoginParam;
import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.SharedPreferencesHelper;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.util.UserDateCacheUtil;
import cc.sylerel.openapi.AkSDK;

import com.obbenex.sdk.DKMConfigManager;
import com.obbenex.sdk.DKMResultCode;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmLoginResult;
import com.obbenex.sdk.view.ProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DkmAutoLoginWelActivity extends DkmBaseActivity{
	private TextView et_username;
	private Button btn_entergame;
	private Button dkm_login_iv_change;
	private Button btn_guestbind;
	private Button btn_fblogin;
	private ArrayList<UserData> mAllUsers;
	/**
	 * mAccount and mPassword are filled by setTextByUserData from the cache and sent by the
	 * password branch of AutoLogin.
	 */
	private String mAccount = "";
	private String mPassword = "";
	private Activity mContext;
	/**
	 * Only the password branch of AutoLogin creates this dialog; onFinished dismisses it and sets
	 * it back to null, so a result that arrives with no dialog skips the dismissal.
	 */
	private ProgressDialog mDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView sets the content view again and picks a layout variant, so this layout is
		// replaced before any view is looked up.
		setContentView(ResourcesUtil.getLayoutId(this, "raltato_loginwelcome"));
		mContext = this;
		initView();
		// initView has already run setListener; this second call replaces each button's click
		// listener with an identical one.
		setListener();
		if(AkSDKConfig.AK_BuriedPoint) {
			AkSDK.getInstance().buriedPoint(AkBuriedPointTypeConstant.LOGIN_INTERFACE_INIT_FINISH);
		}
	}
	private void initView() {
		// load layout
		if(AkSDKConfig.AK_Infringement){
			setContentView(ResourcesUtil.getLayoutId(this, "raltato_infringement_loginwelcome"));
		}else{
			setContentView(ResourcesUtil.getLayoutId(this, "raltato_loginwelcome"));
		}
		et_username = (TextView) findViewById(ResourcesUtil.getViewID(mContext,"et_username"));
		dkm_login_iv_change = (Button) findViewById(ResourcesUtil.getViewID(mContext,"dkm_login_iv_change"));
		btn_fblogin = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_fblogin"));
		btn_guestbind = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_guestbind"));
		btn_entergame = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_entergame"));
		setListener();
		// processLogic can start DkmLoginActivity and call finish, but the listener below is still
		// registered afterwards.
		processLogic();
		AkSDKConfig.setLoginListener(new AkListener.onLoginListener() {

			@Override
			public void onFinished(int code, UserData userdata) {
				if(mDialog!=null){
				mDialog.dismiss();
				mDialog = null;
				}
				DkmCallBack<DkmLoginResult> callBack = DKMConfigManager.getCallBack();
				// Code 1 is success: all activities are closed and the user's uid, account, token
				// and review flags go to the callback as JSON. If a put throws, the trace is
				// printed and the callback still gets whatever fields were added before the
				// failure.
				if (code == 1) {
					// 若登录成功则退回到登录前界面
					closeAllActivity(DkmAutoLoginWelActivity.this);
					//将登陆回调之后的信息返回给用户
					JSONObject js = new JSONObject();
					try {
						js.put("uid",userdata.getUid() );
						js.put("account", userdata.getPassport());
						js.put("token", userdata.getSessionid());
						js.put("review", userdata.getReview());
						js.put("third_party_review", userdata.getThirdPartyReviewReview());
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					callBack.onCallback(new DkmLoginResult(DKMResultCode.SUCCESS,ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_loginsuccess"), js));
				} else if (code == 503) {// 密码错误
					// 这里直接设置dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(DkmAutoLoginWelActivity.this);
					builder.setTitle(ResourcesUtil.getStringFormResouse(mContext, "raltato_tips"));
					builder.setMessage(ResourcesUtil.getStringFormResouse(mContext, "raltato_inputpwerr"));
					builder.setPositiveButton(ResourcesUtil.getStringFormResouse(mContext, "raltato_recoveredpw"),new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent(DkmAutoLoginWelActivity.this, DkmForgetPasswrodActivity.class);
											mContext.startActivity(intent);
											finish();
										}
									});
					builder.setNegativeButton(ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "raltato_continue"),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
					builder.create().show();
				}else if(code == 514){// 账号被封
					ToastUtil.showToast(mContext, getResources().getString(ResourcesUtil.getStringId(mContext, "raltato_account_disable_to_login")));
				}else if(code == 515){// 设备被封
					ToastUtil.showToast(mContext, getResources().getString(ResourcesUtil.getStringId(mContext, "raltato_device_disable_to_login")));
				}
			}});

	}

	public void setListener() {
		dkm_login_iv_change.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Facebook logout result is ignored. The SDK session is then logged out and
				// the full login screen replaces this one.
				FBOpenApi.getInstance().FBlogout("",new FacebookInterface.OnFacebookLogoutListener() {

					@Override
					public void onFacebookLogoutFinished(int resultCode, String info) {
					}
				});
				AkSDK.getInstance().logout();
				Intent intent = new Intent(DkmAutoLoginWelActivity.this,DkmLoginActivity.class);
				startActivityForResult(intent, 0);
				finish();
				
			}
		});
		btn_fblogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The argument picks the branch in OfficialBind: 2 runs the Facebook case and 1
				// runs the guest case.
				OfficialBind(2);
			}
		});
		btn_guestbind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OfficialBind(1);
			}
		});
		btn_entergame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AutoLogin();
			}
		});
	}

	/**
	 * Its only step is to fill the name field from the cache, which may redirect to the login
	 * screen.
	 */
	public void processLogic() {
		setTextByUserData();

	}

	private void setTextByUserData() {
		// The password is read from the cache for the last user name and is only used if that user
		// logs in by password.
		String lastLoginUserName = UserDateCacheUtil.getLastLoginUser(mContext);
		String passwordByUsername = UserDateCacheUtil.getPasswordByUsername(
				mContext, lastLoginUserName);
		mAccount = lastLoginUserName;
		mPassword = passwordByUsername;
		AKLogUtil.d("lastLoginUserName = " + mAccount); 
		// 在设置文本
		et_username.setText(mAccount);
		// An empty cached name means there is no account to welcome. Auto-login is stored as "NO"
		// in the common "data" preferences before the screen redirects to DkmLoginActivity.
		if (mAccount.equals("")) {
			SharedPreferencesHelper.getInstance().setCommonPreferences(this, 0, "data", "autoLogin", "NO");
			Intent intent = new Intent(this, DkmLoginActivity.class);
			startActivityForResult(intent, 0);
			finish();
		}
	}

	
	/**
	 * Builds a new list with the same elements as mAllUsers, in the same order.
	 */
	private ArrayList<UserData> getFilterUserData() {
		ArrayList<UserData> filterUser = new ArrayList<UserData>();

		for(UserData user: mAllUsers){
			filterUser.add(user);
		}
		return filterUser;
	}

	/**
	 * Returns the first element of mAllUsers, or null when that list is empty.
	 */
	private UserData getFirstUserData() {
		ArrayList<UserData> filterUser = new ArrayList<UserData>();

    	UserData firstUser = null;
		for(UserData user: mAllUsers){
			if(firstUser == null){
				firstUser = user;
			}
    		filterUser.add(user);
    	}
		
		return firstUser;
	}
	
	/**
	 * The checks run in order, so a cached guest login wins over a third-party login, and anything
	 * else falls back to account and password.
	 */
	public void AutoLogin(){// 自动登录
		if (UserDateCacheUtil.isGuestLogin(mContext)) {
			AKHttpUtil.GuestLogin(this);
		} else if (UserDateCacheUtil.isThirdLogin(mContext)) {
			FBOpenApi.getInstance().initSdk(mContext);
			// On Facebook login, the result info is parsed as JSON. Any missing field stays an
			// empty string, and a parse failure only prints a trace, so no server login is
			// started.
			FBOpenApi.getInstance().FBlogin("public_profile,user_friends,email", new FacebookInterface.OnFacebookLoginListener() {
						@Override
						public void onFacebookLoginFinished(int resultCode,String info) {
							JSONObject js;
							try {
								js = new JSONObject(info);
								String appID = "";
								String userID = "";
								String tokenString = "";
								String ErrorCode = "";
								if (js.has("appID")) {
									appID = js.getString("appID");
								}
								if (js.has("userID")) {
									userID = js.getString("userID");
								}
								if (js.has("tokenString")) {
									tokenString = js.getString("tokenString");
								}
								if (js.has("ErrorCode")) {
									ErrorCode = js.getString("ErrorCode");
								}
								// These final copies let the nested business-id listener capture
								// the user ID and token.
								final String partnerUid = userID;
								final String partnerToken = tokenString;
								FBOpenApi.getInstance().FBAccountBusinessId(new FacebookInterface.OnFacebookBusinessIdListener() {
									
									@Override
									public void onFacebookBusinessFinished(int resultCode,String info) {
										// The Facebook business id becomes the business uid, and
										// login type "2" is sent both in the parameter object and
										// as a direct argument to ThirdLogin.
										AkThirdLoginParam LoginParam = new AkThirdLoginParam();
										LoginParam.setBusinessUid(info);
										LoginParam.setLoginType("2");
										LoginParam.setPartnerUid(partnerUid);
										LoginParam.setPartnerName("");
										LoginParam.setPartnerToken(partnerToken);
										AKHttpUtil.ThirdLogin(DkmAutoLoginWelActivity.this,"2",partnerUid,"",partnerToken,LoginParam);
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} else {
			// The request is started before the progress dialog is created, and onFinished later
			// dismisses that dialog.
			AKHttpUtil.login(DkmAutoLoginWelActivity.this, mAccount, mPassword, false);
			mDialog = ProgressDialog.createDialog(DkmAutoLoginWelActivity.this);
			mDialog.setMessage(ResourcesUtil.getStringFormResouse(DkmAutoLoginWelActivity.this, "raltato_userlogin"));
			mDialog.show();
		}
	}
	
	/**
	 * A cached login type of "3" always shows the account-bound tip, whatever iType is. Otherwise
	 * type 1 checks guest logins and type 2 checks Facebook logins. Each opens DkmBindActivity
	 * only when the matching login type is active and not yet bound; other cases show a tip, and
	 * any other iType does nothing.
	 */
	public void OfficialBind(int iType) {
		if(UserDateCacheUtil.getLoginType(mContext).equals("3")){
			showBandTips(ResourcesUtil.getStringFormResouse(this, "raltato_bindtips")+UserDateCacheUtil.getLastLoginUser(mContext));
		}else{
		switch(iType){
		case 1://游客
			if (UserDateCacheUtil.isGuestLogin(mContext)) {
				if (UserDateCacheUtil.isBind(mContext)) {
					showBandTips(ResourcesUtil.getStringFormResouse(this, "raltato_bindtips")+UserDateCacheUtil.getLastLoginUser(mContext));
				} else {
					Intent intent = new Intent(mContext, DkmBindActivity.class);
					mContext.startActivity(intent);
				}
			} else {
				// In this branch the account isn't a guest one, so the Facebook bound tip is shown
				// only for a bound third-party login; otherwise the user is told only guest
				// accounts can bind here.
				if(UserDateCacheUtil.isBind(mContext)&&UserDateCacheUtil.isThirdLogin(mContext)){
					showBandTips(ResourcesUtil.getStringFormResouse(this, "raltato_facebookbindtips")+UserDateCacheUtil.getLastLoginUser(mContext));
				}else{
					showBandTips(ResourcesUtil.getStringFormResouse(this, "raltato_onlyguestbind"));
				}
			}
			break;
		case 2://facebook
			if (UserDateCacheUtil.isThirdLogin(mContext)) {
				if (UserDateCacheUtil.isBind(mContext)) {
					showBandTips(ResourcesUtil.getStringFormResouse(this, "raltato_facebookbindtips")+UserDateCacheUtil.getLastLoginUser(mContext));
				} else {
					Intent intent = new Intent(mContext, DkmBindActivity.class);
					mContext.startActivity(intent);
				}
			} else {
				// This mirrors the guest case: a bound guest account gets the bound tip, and
				// anything else gets the only-Facebook message.
				if(UserDateCacheUtil.isBind(mContext)&&UserDateCacheUtil.isGuestLogin(mContext)){
					showBandTips(ResourcesUtil.getStringFormResouse(DkmAutoLoginWelActivity.this, "raltato_bindtips")+UserDateCacheUtil.getLastLoginUser(mContext));
				}else{
					showBandTips(ResourcesUtil.getStringFormResouse(this, "raltato_onlyfbbind"));
				}
			}
			break;
		}
		}
	}

	/**
	 * Shows strName in a titled dialog whose single button only closes it.
	 */
	public void showBandTips(String strName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(ResourcesUtil.getStringFormResouse(this,"raltato_tips"));
		builder.setMessage(strName);
		builder.setPositiveButton(ResourcesUtil.getStringFormResouse(this, "dkm_sure"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
		builder.create().show();
	}
 
}
