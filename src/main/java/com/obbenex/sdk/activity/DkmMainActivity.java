/*
 * Builds a full-screen page in code: a top bar with a back button, a centred title and a close
 * button, and a frame below it into which selectPage places a DkmWebViewFragment. The back button,
 * the close button and the back key all end in finish, which asks DKMPlatform to show the side bar
 * before the activity closes.
 */
package com.obbenex.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.sylerel.framework.util.CommonUtils;

import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.fragment.DkmBaseFragment;
import com.obbenex.sdk.fragment.DkmWebViewFragment;

public class DkmMainActivity extends FragmentActivity {
	private FrameLayout centerLayout;
	private FragmentManager fm;
	private TextView titleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fm = getSupportFragmentManager();
		RelativeLayout mainLayout;

		/**
		 * 布局
		 */
		mainLayout = new RelativeLayout(this);
		mainLayout.setBackgroundColor(Color.WHITE);
		ViewGroup.LayoutParams mainLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		/** actionbar */
		LinearLayout actionBarLayout = new LinearLayout(this);
		// Fixed IDs let the BELOW rule and the fragment transaction refer to these views; the two
		// values differ so the rule and replace() each find the right view.
		actionBarLayout.setId(Integer.MAX_VALUE);
		actionBarLayout.setBackgroundColor(Color.parseColor("#2a2e3a"));
		actionBarLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Horizontal padding of 5dp on each side keeps the buttons off the screen edges; dip2px
		// converts it to pixels for the current density.
		actionBarLayout.setPadding(CommonUtils.dip2px(this, 5), 0,
				CommonUtils.dip2px(this, 5), 0);
		RelativeLayout.LayoutParams actionBarLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 50));
		actionBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// back
		Button backBtn = new Button(this);
		backBtn.setBackgroundColor(Color.parseColor("#2d3653"));

		backBtn.setTextColor(Color.WHITE);
		backBtn.setText("返回");
		ViewGroup.LayoutParams backBtnLayoutParams = new ViewGroup.LayoutParams(
				CommonUtils.dip2px(this, 100), CommonUtils.dip2px(this, 40));
		actionBarLayout.addView(backBtn, backBtnLayoutParams);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// center
		titleTv = new TextView(this);
		titleTv.setGravity(Gravity.CENTER);
		titleTv.setText("DKM");
		titleTv.setTextColor(Color.WHITE);
		titleTv.setTextSize(18f);
		LinearLayout.LayoutParams titleTvLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(this, 40));
		// Weight 1 gives the title all width left between the two 100dp buttons, so it stays
		// centred between them.
		titleTvLayoutParams.weight = 1;
		actionBarLayout.addView(titleTv, titleTvLayoutParams);

		// right
		Button closeBtn = new Button(this);
		closeBtn.setBackgroundColor(Color.parseColor("#2d3653"));
		closeBtn.setTextColor(Color.WHITE);
		closeBtn.setText("关闭");

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewGroup.LayoutParams closeBtnLayoutParams = new ViewGroup.LayoutParams(
				CommonUtils.dip2px(this, 100), CommonUtils.dip2px(this, 40));
		actionBarLayout.addView(closeBtn, closeBtnLayoutParams);
		mainLayout.addView(actionBarLayout, actionBarLayoutParams);

		/**
		 * 主体部分
		 */
		RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		centerLayoutParams.addRule(RelativeLayout.BELOW,
				actionBarLayout.getId());
		centerLayout = new FrameLayout(this);
		// The frame needs an ID because replace() in selectPage targets it by ID.
		centerLayout.setId(Integer.MAX_VALUE - 2);
		mainLayout.addView(centerLayout, centerLayoutParams);
		setContentView(mainLayout, mainLayoutParams);
		// Runs after setContentView so the container is already attached when the transaction
		// commits.
		selectPage();
	}

	/**
	 * 默认展示页
	 */
	private void selectPage() {
		// Replaces whatever the centre frame holds with a web view fragment for a fixed address,
		// and resets the title.
		DkmWebViewFragment fragment = new DkmWebViewFragment(this,
				"http://www.baidu.com");
		titleTv.setText("DKM");
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(centerLayout.getId(), fragment);
		transaction.commit();
	}

	public void startFragment(DkmBaseFragment fromFragment,
			DkmBaseFragment toFragment) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		// The back key goes through goBack and returns false; super.onKeyDown is only called for
		// other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			returnValue = false;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	/**
	 * Shared by the back button and the back key; it only finishes, so the side bar logic in
	 * finish applies to both.
	 */
	public void goBack() {
		finish();
	}

	@Override
	public void finish() {
		// showSideBar runs before super.finish so every close path, including the close button,
		// shows the side bar.
		DKMPlatform.getInstance().showSideBar(DkmMainActivity.this);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
