/*
 * Shows a customer-service screen whose text comes from AkSDKConfig.CustomQQ when that value is
 * not empty, with the question icon hidden. Both the callback arrow and the hardware back key open
 * the login activity and finish this one.
 */
package com.obbenex.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.ResourcesUtil;

public class DkmCustomerActivity extends DkmBaseActivity{
	private ImageView mCallbackAllow,mCustomIv;
	private Context mContext;
	private TextView mCustionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(this, "dkm_customer"));
		mContext = this;
		initView();
	}
	
	private void initView() {
		mCustionText = (TextView)findViewById(ResourcesUtil.getViewID(mContext, "dkm_custom_tv"));
		// CustomQQ must be non-null for this equals call; when it is empty, the layout's own text
		// stays.
		if (!AkSDKConfig.CustomQQ.equals("")) {
			mCustionText.setText(AkSDKConfig.CustomQQ);
		}
		
		mCustomIv = (ImageView)findViewById(ResourcesUtil.getViewID(mContext, "iv_question"));
        mCustomIv.setVisibility(View.GONE);
		mCallbackAllow = (ImageView)findViewById(ResourcesUtil.getViewID(mContext, "iv_callback"));
		mCallbackAllow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent = new Intent();
				intent.setClass(DkmCustomerActivity.this, DkmLoginActivity.class);
				DkmCustomerActivity.this.startActivity(intent);
                DkmCustomerActivity.this.finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mKeyDownBack = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent  mIntent = new Intent();
			mIntent.setClass(this, DkmLoginActivity.class);
			startActivity(mIntent);
			finish();
		}else {
			mKeyDownBack = super.onKeyDown(keyCode, event);
		}
		return  mKeyDownBack;
	}
}
