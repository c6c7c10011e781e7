/*
 * Shows a form for an account, its current password and a new password, checks them locally, and
 * passes them to AKHttpUtil.ChangePassword only when every check passes. onCreate picks one of two
 * layouts by the AK_Infringement flag, binds the views and prefills the account with the last
 * cached login. It then wires the click handlers. The eye icons toggle the two password fields,
 * and the back arrow opens the login screen and closes this one.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserDateCacheUtil;

public class DkmChangePasswordActivity extends DkmBaseActivity{
	/**
	 * Holds this activity; it serves as the context for resource and view-id lookups.
	 */
	private Activity mContext;
	//修改密碼
	private EditText et_account,et_pwd,et_pwd2;
	private Button btn_changepassword;
	/**
	 * Each delete icon is paired with its own field in initView; the two see icons drive the
	 * password visibility toggles below.
	 */
	private ImageView dkm_back_arrow,dkm_iv_account_delete,dkm_iv_pwd_delete,dkm_iv_pwd2_delete,dkm_iv_pwd_see,dkm_iv_pwd2_see;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		initView();
		setListener();
	}


	/**
	 * The layout must be set before any findViewById call, or every lookup returns null.
	 */
	private void initView() {
		// Whichever layout is chosen, it must define all the view names looked up below, since the
		// lookups do not depend on the flag.
		if (AkSDKConfig.AK_Infringement) {
			setContentView(ResourcesUtil.getLayoutId(this,"raltato_infringement_changepassword"));
		}else {
			setContentView(ResourcesUtil.getLayoutId(this,"raltato_changepassword"));
		}
		et_account = (EditText)findViewById(ResourcesUtil.getViewID(mContext,"et_account"));
		et_pwd = (EditText)findViewById(ResourcesUtil.getViewID(mContext,"et_pwd"));
		et_pwd2 = (EditText)findViewById(ResourcesUtil.getViewID(mContext, "et_pwd2"));
		btn_changepassword = (Button)findViewById(ResourcesUtil.getViewID(mContext,"btn_changepassword"));
		dkm_back_arrow = (ImageView)findViewById(ResourcesUtil.getViewID(mContext, "dkm_back_arrow"));
		dkm_iv_account_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_account_delete"));
		dkm_iv_pwd_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd_delete"));
		dkm_iv_pwd2_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd2_delete"));
		dkm_iv_pwd_see = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd_see"));
		dkm_iv_pwd2_see = (ImageView)findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd2_see"));

		setEditTextWithDelete(et_account, dkm_iv_account_delete);
		setEditTextWithDelete(et_pwd, dkm_iv_pwd_delete);
		setEditTextWithDelete(et_pwd2,dkm_iv_pwd2_delete);

		//填入上次登入的账号
		String LoginUserName = UserDateCacheUtil.getLastLoginUser(this);
		// getLastLoginUser can give null when no login is cached; the account field then stays
		// empty.
		if (LoginUserName != null) {
			et_account.setText(LoginUserName);
		}
		if (getChangeTexthint()) {
			setEditTextHint(et_account,11);
			setEditTextHint(et_pwd,11);
			setEditTextHint(et_pwd2, 11);
		}
		setListener();
	}

	public void setListener(){
		dkm_iv_pwd_see.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the field, its icon and the two drawable names that
				// setPasswordTransformat switches between.
				setPasswordTransformat(et_pwd,dkm_iv_pwd_see,"raltato_see","raltato_nosee");
			}
		});

		dkm_iv_pwd2_see.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPasswordTransformat(et_pwd2,dkm_iv_pwd2_see,"raltato_see","raltato_nosee");
			}
		});

		btn_changepassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming makes an all-space entry count as empty, and spaces at either end of a
				// password are dropped before checks and sending.
				String userName = et_account.getText().toString().trim();
				String oldpwd = et_pwd.getText().toString().trim();
				String newpwd = et_pwd2.getText().toString().trim();
				userNameChangePassword(userName,oldpwd,newpwd);
			}
		});
		
		dkm_back_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DkmChangePasswordActivity.this, DkmLoginActivity.class);
				// The activity finishes right after the call, so no result comes back here.
				startActivityForResult(intent, 0);
				finish();
			}
		});
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure: empty account, empty old
	 * password, empty new password, account length, new password length, then old equal to new.
	 * Only the old password's emptiness is checked, not its length.
	 */
	private void userNameChangePassword(String userName, String pwd, String newPwd) {
		if(TextUtils.isEmpty(userName)){
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(mContext, "raltato_inputaccout"));
			return;
		}else if (TextUtils.isEmpty(pwd)) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(mContext, "raltato_inputpw"));
			return;
		}else if(TextUtils.isEmpty(newPwd)){
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(mContext, "raltato_inputnewpw"));
			return;
		}else{
			// Allows 6 to 18 characters inclusive; "abc12" (5) is rejected and "player1" (7)
			// passes.
			if(userName.length()<6||userName.length()>18){//帳號格式錯誤
				AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_accferror"));
				return;
			}
			// Allows 6 to 16 characters inclusive; a 17-character new password is rejected here.
			if(newPwd.length()<6||newPwd.length()>16){//密碼格式錯誤
				AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_pwferror"));
				return;
			}
			// The comparison is exact and case-sensitive, so "Abc123" and "abc123" count as
			// different and the request goes ahead.
			if(pwd.equals(newPwd)){
				//密碼一致，不用修改
				AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(mContext, "raltato_oldandnewpwsame"));
				return;
			}else {
				// Nothing here handles the outcome; any reply is left to AKHttpUtil.
				AKHttpUtil.ChangePassword(this, userName, pwd, newPwd);
			}
		}
	}
}
