/*
 * Screen that binds a username, password and optional email to the last logged-in guest or
 * third-party account. onCreate builds the views and listeners. The register button then validates
 * the fields in userNameBind, and OfficialBind reads the cached login and calls
 * AKHttpUtil.BindAccount with "1" for guests or "2" for third-party logins. A listener set on
 * AkSDKConfig opens DkmLoginActivity and finishes this screen when it receives code 1.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.framework.util.UserDateCacheUtil;
import cc.sylerel.framework.util.VerifyUtil;

import java.util.ArrayList;

public class DkmBindActivity extends DkmBaseActivity {

	private Button btn_register;
	private ImageView dkm_back_arrow;
	private Activity mContext;
	private EditText et_account, et_pwd, et_mail;
	private ImageView dkm_iv_account_delete, dkm_iv_pwd_delete,
			dkm_iv_mail_delete, dkm_iv_pwd_see;
	private ArrayList<UserData> mAllUsers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initView();
		setListener();
	}

	private void initView() {
		// The AK_Infringement flag picks the layout; both layouts must contain each view ID looked
		// up by name below.
		if (AkSDKConfig.AK_Infringement) {
			setContentView(ResourcesUtil.getLayoutId(this,
					"raltato_infringement_login_bind"));
		} else
			setContentView(ResourcesUtil.getLayoutId(this,
					"raltato_login_bind"));

		et_account = (EditText) findViewById(ResourcesUtil.getViewID(mContext,
				"et_account"));
		et_pwd = (EditText) findViewById(ResourcesUtil.getViewID(mContext,
				"et_pwd"));
		et_mail = (EditText) findViewById(ResourcesUtil.getViewID(mContext,
				"et_mail"));
		btn_register = (Button) findViewById(ResourcesUtil.getViewID(mContext,
				"btn_register"));
		dkm_back_arrow = (ImageView) findViewById(ResourcesUtil.getViewID(
				mContext, "dkm_back_arrow"));
		dkm_iv_account_delete = (ImageView) findViewById(ResourcesUtil
				.getViewID(mContext, "dkm_iv_account_delete"));
		dkm_iv_pwd_delete = (ImageView) findViewById(ResourcesUtil.getViewID(
				mContext, "dkm_iv_pwd_delete"));
		dkm_iv_mail_delete = (ImageView) findViewById(ResourcesUtil.getViewID(
				mContext, "dkm_iv_mail_delete"));
		dkm_iv_pwd_see = (ImageView) findViewById(ResourcesUtil.getViewID(
				mContext, "dkm_iv_pwd_see"));
		
		setEditTextWithDelete(et_account, dkm_iv_account_delete);
		setEditTextWithDelete(et_pwd, dkm_iv_pwd_delete);
		setEditTextWithDelete(et_mail, dkm_iv_mail_delete);
		setListener();

		// Only code 1 gets a response, starting DkmLoginActivity and finishing this screen; other
		// codes leave it open.
		AkSDKConfig.setAccountBind(new AkListener.onAccountBindListener() {
			public void onFinished(int code, UserData userData) {
				if (code == 1) {

					Intent intent = new Intent(DkmBindActivity.this,
							DkmLoginActivity.class);
					startActivityForResult(intent, 0);
					DkmBindActivity.this.finish();

				}
			}
		});

		// Hints shrink to 11 dip only when the SDK language is English.
		if(getChangeTexthint()){
			setEditTextHint(et_account, 11);
			setEditTextHint(et_pwd, 11);
			setEditTextHint(et_mail, 11);
		}
		
	}

	public void setListener() {

		et_account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		et_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		dkm_iv_pwd_see.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the password between masked and plain, swapping the eye image to match.
				setPasswordTransformat(et_pwd,dkm_iv_pwd_see, "raltato_see", "raltato_nosee");

			}
		});
		et_mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are trimmed before validation, so leading or trailing spaces neither
				// count toward lengths nor are passed on.
				String banding_username = et_account.getText().toString()
						.trim();
				String pwd = et_pwd.getText().toString().trim();
				String email = et_mail.getText().toString().trim();
				userNameBind(banding_username, pwd, email, 1);
			}
		});
		dkm_back_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Back opens DkmAutoLoginWelActivity and finishes this screen rather than only
				// closing it.
				Intent intent = new Intent(DkmBindActivity.this,
						DkmAutoLoginWelActivity.class);
				startActivityForResult(intent, 0);
				DkmBindActivity.this.finish();
			}
		});
	}

	// 绑定
	/**
	 * @param username
	 *            要绑定的用户名信息
	 * @param pwd
	 *            要绑定的密码信息
	 * @param email
	 *            要绑定的邮箱，可为空
	 */
	private void userNameBind(String username, String pwd, String email,
			int type) {

		// Checks run in order and only the first failure is shown: empty username, empty password,
		// username of 6 to 18 characters, password of 6 to 16, then email format only when an
		// email is given. For example, a 5-character username with an empty password reports the
		// missing password.
		if (TextUtils.isEmpty(username)) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(
					mContext, "raltato_inputaccout"));
		} else if (TextUtils.isEmpty(pwd)) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(
					mContext, "raltato_inputpw"));
		} else if (username.length() < 6 || username.length() > 18) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(
					this, "raltato_accferror"));
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(
					this, "raltato_pwferror"));
		} else if (!TextUtils.isEmpty(email) && !VerifyUtil.isEmail(email)) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(
					this, "raltato_emailformaterro"));
		} else {
			OfficialBind(username, pwd, email, type);
		}

	}

	public void OfficialBind(String userName, String password, String email,
			int type) {
		// An empty cached user or user ID means there is no account to bind to, so a failure tip
		// is shown and nothing is sent.
		String UserId = UserDateCacheUtil.getLastLoginUserId(mContext);
		String User = UserDateCacheUtil.getLastLoginUser(mContext);
		if (User.equals("") || UserId.equals("")) {
			showBandTips(ResourcesUtil.getStringFormResouse(this,
					"raltato_accountbindfail"));
			return;
		}
		// Guest logins bind with type "1" and third-party logins with "2". An account that is
		// already bound only gets a tip naming it, and any other login kind does nothing.
		if (UserDateCacheUtil.isGuestLogin(mContext)) {//是游客
			if (UserDateCacheUtil.isBind(mContext)) {
				showBandTips(ResourcesUtil.getStringFormResouse(this,
						"raltato_bindtips")
						+ UserDateCacheUtil.getLastLoginUser(mContext));
			} else 
				AKHttpUtil.BindAccount(this, UserId, User, userName, password,
						email, "1");
		} else if (UserDateCacheUtil.isThirdLogin(mContext)) {//是第三方登录
			if (UserDateCacheUtil.isBind(mContext)) {
				showBandTips(ResourcesUtil.getStringFormResouse(this,
						"raltato_facebookbindtips")
						+ UserDateCacheUtil.getLastLoginUser(mContext));
			} else 
				AKHttpUtil.BindAccount(this, UserId, User, userName, password,
						email, "2");
		}
	}

	/**
	 * Tip dialog whose single button only dismisses it.
	 */
	public void showBandTips(String strName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(ResourcesUtil.getStringFormResouse(this,
				"raltato_tips"));
		builder.setMessage(strName);
		builder.setPositiveButton(
				ResourcesUtil.getStringFormResouse(this, "dkm_sure"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.create().show();
	}

}
