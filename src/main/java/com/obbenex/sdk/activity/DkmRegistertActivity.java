/*
 * Runs the account registration screen. It inflates one of two layouts depending on
 * AkSDKConfig.AK_Infringement, looks up every view by name through ResourcesUtil, and then
 * attaches the listeners. The register button trims the three inputs and checks them in
 * userNameRegister; only input that passes every check reaches AKHttpUtil.Register. The terms
 * checkbox switches the register button on and off, and both the back arrow and the hardware back
 * key open DkmLoginActivity and finish this screen. initView must run before setListener because
 * the listeners are attached to the fields that initView fills.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.AkBuriedPointTypeConstant;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.VerifyUtil;
import cc.sylerel.openapi.AkSDK;
import cc.raltato.dkm.DKMSDK;

public class DkmRegistertActivity extends DkmBaseActivity implements OnClickListener {

	private EditText et_account;// 账号
	private EditText et_pwd;// 密码
	private EditText et_mail;// 邮箱
	private Button btn_register;// 注册
	/**
	 * Set to this activity in onCreate before initView runs, because every resource and view-id
	 * lookup below passes it as the context.
	 */
	private Activity mContext;// 上下文对象

	private ImageView dkm_back_arrow;// 返回箭头
	private ImageView dkm_iv_account_delete;// 账号删除按钮
	private ImageView dkm_iv_pwd_delete;// 密码删除按钮
	private ImageView dkm_iv_mail_delete;// 邮箱删除按钮
	private ImageView dkm_iv_pwd_see;// 密码可见按钮
	private TextView dkm_btn_service;// 用户服务和隐私条款
	private CheckBox dkm_select_service;// 用户服务和隐私条款普通是未选中的状态是空白 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The same view names are looked up whichever layout is chosen, so both layouts need to
		// define every id used in initView.
		if (AkSDKConfig.AK_Infringement) {
			setContentView(ResourcesUtil.getLayoutId(this, "raltato_infringement_register"));
		} else {
			setContentView(ResourcesUtil.getLayoutId(this, "raltato_register"));
		}
		initView();
		setListener();
	}

	protected void initView() {
		et_account = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_account"));
		et_pwd = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_pwd"));
		et_mail = (EditText) findViewById(ResourcesUtil.getViewID(mContext, "et_mail"));
		btn_register = (Button) findViewById(ResourcesUtil.getViewID(mContext, "btn_register"));
		dkm_back_arrow = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_back_arrow"));
		dkm_iv_account_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_account_delete"));
		dkm_iv_pwd_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd_delete"));
		dkm_iv_mail_delete = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_mail_delete"));
		dkm_iv_pwd_see = (ImageView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_iv_pwd_see"));
		dkm_select_service = (CheckBox) findViewById(ResourcesUtil.getViewID(mContext, "dkm_select_service"));
		dkm_btn_service = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dkm_btn_service"));

		
		// Each input is passed to the base-class helper together with its own delete icon, so each
		// field gets its matching clear control.
		setEditTextWithDelete(et_account, dkm_iv_account_delete);
		setEditTextWithDelete(et_pwd, dkm_iv_pwd_delete);
		setEditTextWithDelete(et_mail, dkm_iv_mail_delete);

		// The same value, 11, is applied to all three fields, and only when getChangeTexthint()
		// returns true.
		if (getChangeTexthint()) {
			setEditTextHint(et_account, 11);
			setEditTextHint(et_pwd, 11);
			setEditTextHint(et_mail, 11);
		}
		// The event is reported only when buried-point tracking is enabled in AkSDKConfig.
		if (AkSDKConfig.AK_BuriedPoint)
			// 注册页面
			AkSDK.getInstance().buriedPoint(AkBuriedPointTypeConstant.REGISTERT_INTERFACE_INIT_FINISH);
	}
	
	public void setListener(){
		et_account.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		et_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		dkm_iv_pwd_see.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The base-class helper receives the password field, the eye icon and the two
				// drawable names that it switches between.
				setPasswordTransformat(et_pwd, dkm_iv_pwd_see, "raltato_see", "raltato_nosee");
			}
		});
		
		et_mail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		btn_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming means outer spaces do not count toward the length limits. For example,
				// "  abc123  " becomes "abc123", which has 6 characters and passes the 6–18
				// account check.
				String account = et_account.getText().toString().trim();
				String pwd = et_pwd.getText().toString().trim();
				String mail = et_mail.getText().toString().trim();
				userNameRegister(account, pwd, mail);
			}
		});
		
		dkm_back_arrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish() removes this screen right after login is started, so going back from
				// login does not return here.
				Intent intent = new Intent(DkmRegistertActivity.this, DkmLoginActivity.class);
				startActivityForResult(intent, 0);
				finish();

			}
		});
		
		dkm_select_service.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// This fires only when the checked state changes, so the button's first state
				// comes from the layout. After that, checked gives an enabled button in the
				// layout's color (red for the infringement layout, blue otherwise) and unchecked
				// gives a disabled gray one.
				if(isChecked){
					btn_register.setEnabled(true);
					if (AkSDKConfig.AK_Infringement) {
						btn_register.setBackgroundResource(ResourcesUtil.getDrawableId(mContext, "raltato_btn_light_red_selector"));
					}else{
						btn_register.setBackgroundResource(ResourcesUtil.getDrawableId(mContext, "raltato_btn_light_blue_selector"));
					}
				}else{
					btn_register.setEnabled(false);
					btn_register.setBackgroundResource(ResourcesUtil.getDrawableId(mContext, "raltato_btn_light_gray_selector"));
				}
			}
		});
		
		dkm_btn_service.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The terms link does not navigate here; the DKMSDK singleton handles it.
				DKMSDK.getInstance().toRegisterService();
			}
		});
		
	}
	
	/**
	 * Every click on this screen goes through the per-view listeners in setListener, so this
	 * activity-level handler stays empty.
	 */
	@Override
	public void onClick(View v) {

	}



	/**
	 * The checks run in a fixed order and only the first failure shows a tip: empty account, empty
	 * password, account length 6–18, password length 6–16, then the email format. For example,
	 * account "abc" with an empty password reports the missing password, not the short account.
	 */
	private void userNameRegister(String userName, String pwd, String mail) {

		if (TextUtils.isEmpty(userName)) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_inputaccout"));
		} else if (TextUtils.isEmpty(pwd)) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_inputpw"));
		} else if (userName.length() < 6 || userName.length() > 18) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_accferror"));
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_pwferror"));
		} else {
			// Email is optional. An empty value skips the format check and is passed on as an
			// empty string; a non-empty value must satisfy VerifyUtil.isEmail.
			if (!TextUtils.isEmpty(mail)) {
				if (!VerifyUtil.isEmail(mail)) {
					AKHttpUtil.showTipsforString(ResourcesUtil.getStringFormResouse(this, "raltato_emailformaterro"));
					return;
				}
			}
			AKHttpUtil.Register(this, userName, pwd, mail);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	/**
	 * The back key is consumed by returning true, so the default back handling does not also run.
	 * Instead it opens the login screen the same way the back arrow does. Every other key goes to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(DkmRegistertActivity.this, DkmLoginActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
