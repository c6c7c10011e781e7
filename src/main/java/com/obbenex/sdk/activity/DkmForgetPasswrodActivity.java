/*
 * Lets a user request a password reset by account name and email. The account is prefilled from
 * the "userName" intent extra. Both fields are checked for emptiness, and the email is checked by
 * VerifyUtil.isEmail, before AKHttpUtil.ForgetPassword is called. A forget-account listener
 * registered on AkSDKConfig during setup opens the login screen and finishes this activity when
 * the reply code is 1, and the back arrow does the same.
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
import cc.sylerel.framework.listener.AkListener;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.VerifyUtil;

import org.json.JSONObject;

public class DkmForgetPasswrodActivity extends DkmBaseActivity{
	
	/**
	 * Holds this activity; it serves as the context for view-id lookups.
	 */
	private Activity mContext;
	private EditText et_username,et_mail;
	private Button btn_findpassword;
	private ImageView dkm_back_arrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
	
		initView();
		setListener();
	}
	private void initView() {
		
		// Whichever layout is chosen, it must define all four view names looked up below.
		if (AkSDKConfig.AK_Infringement) {
			setContentView(ResourcesUtil.getLayoutId(this, "raltato_infringement_forgetpassword"));
		}else {
			setContentView(ResourcesUtil.getLayoutId(this, "raltato_forgetpassword"));
		}
		et_username = (EditText)findViewById(ResourcesUtil.getViewID(mContext, "et_username"));
		et_mail = (EditText)findViewById(ResourcesUtil.getViewID(mContext, "et_mail"));
		btn_findpassword = (Button)findViewById(ResourcesUtil.getViewID(mContext, "btn_findpassword"));
		dkm_back_arrow = (ImageView)findViewById(ResourcesUtil.getViewID(mContext, "dkm_back_arrow"));


		Intent intent=getIntent();
		// getStringExtra gives null when the caller sent no "userName", and the field is then left
		// empty.
		String LoginUserName = intent.getStringExtra("userName");
		if (LoginUserName != null) {
			et_username.setText(LoginUserName);
		}

		setListener();
		// The listener is stored in AkSDKConfig rather than on this activity. Only code 1 leads
		// back to login; any other code leaves the user on the form.
		AkSDKConfig.setForgetAccountListener(new AkListener.onForgetAccountListener() {
			@Override
			public void onFinished(int code, JSONObject jsobj) {
				if (code == 1) {
					Intent intent = new Intent(DkmForgetPasswrodActivity.this, DkmLoginActivity.class);
					startActivityForResult(intent, 0);
					finish();
				}
			}
		});

		if (getChangeTexthint()) {
			setEditTextHint(et_username,11);
			setEditTextHint(et_mail,11);
		}

	}
	public void setListener(){
		et_username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		et_mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		btn_findpassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming makes an all-space entry count as empty before the checks below.
				String username = et_username.getText().toString().trim();
				String email = et_mail.getText().toString().trim();
				// Checks run in order: empty account, empty email, then email format. The first
				// failure shows its tip and stops. Unlike the change-password form, the account
				// length is not checked here.
				if(TextUtils.isEmpty(username)){
					AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(DkmForgetPasswrodActivity.this, "raltato_inputaccout"));
					return;
				}
				if(TextUtils.isEmpty(email)){
					AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(DkmForgetPasswrodActivity.this, "raltato_inputeregmail"));
					return;
				}
				if(!VerifyUtil.isEmail(email)){
					AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(DkmForgetPasswrodActivity.this, "raltato_emailformaterro"));
					return;
				}else{
					// No reply is handled at this call; navigation comes from the listener
					// registered in initView, which onCreate runs before any click can happen.
					AKHttpUtil.ForgetPassword(DkmForgetPasswrodActivity.this, username, email);
				}
			}
		});
		
		dkm_back_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DkmForgetPasswrodActivity.this, DkmLoginActivity.class);
				// The activity finishes right after the call, so no result comes back here.
				startActivityForResult(intent, 0);
				finish();
			}
		});
	}
}
