/*
 * Builds the personal-center screen in code: a scrollable white column with a greeting showing the
 * last logged-in user, a divider, then one 48dp row per menu item, each followed by a divider.
 * Rows come from createItem, which uses the dp sizes that initSize computes from the inflater's
 * context, so initSize must run first. Row behaviour depends on the item flag: flag 8 rows carry
 * an auto-login switch, flag 9 logs out and reopens login, and other flags get an arrow and a
 * listener that does nothing.
 */
package com.obbenex.sdk.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.sylerel.framework.util.CommonUtils;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserDateCacheUtil;

import com.obbenex.sdk.DKMConfigManager;
import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.DKMResultCode;
import com.obbenex.sdk.activity.DkmLoginActivity;
import com.obbenex.sdk.activity.DkmMainActivity;
import com.obbenex.sdk.bean.DkmMenuItem;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;
import com.obbenex.sdk.view.SwitchBtn;

@SuppressLint("ValidFragment")
public class DkmPersonalCenterFragment extends DkmBaseFragment {
	private Context context;
	/**
	 * Pixel sizes for 1, 5, 15, 32 and 48 dp, set by initSize for the current screen density.
	 */
	private int dip_1;
	private int dip_5;
	private int dip_15;
	private int dip_32;
	private int dip_48;
	
	public DkmPersonalCenterFragment() {
	}

	public DkmPersonalCenterFragment(
			DkmMainActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = inflater.getContext();
		// Must come before every use of the dip fields below; before this call they are 0, which
		// would give zero padding and zero-height rows.
		initSize();
		
		LinearLayout.LayoutParams mainLayoutParams;
		LinearLayout mainLayout;
		{
			mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mainLayout = new LinearLayout(context);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			mainLayout.setBackgroundColor(Color.WHITE);
			
			RelativeLayout headerLayout;
			{
				headerLayout = new RelativeLayout(context);
				headerLayout.setPadding(dip_15, dip_15, dip_15, dip_15);
				LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				RelativeLayout.LayoutParams accInfoTvLayoutParams;
				{
					accInfoTvLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					accInfoTvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					accInfoTvLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					TextView accInfoTv = new TextView(inflater.getContext());
					// The greeting is built as HTML so the user name from the cached last login
					// renders in orange; the trailing br adds an empty line under it.
					StringBuilder html = new StringBuilder("亲爱的<font color='#fc5e05'>");
					html.append(UserDateCacheUtil.getLastLoginUser(context));
					html.append("</font><br/>");
					accInfoTv.setText(Html.fromHtml(html.toString()));
					accInfoTv.setTextColor(Color.parseColor("#323232"));
					headerLayout.addView(accInfoTv, accInfoTvLayoutParams);
				}
				
				mainLayout.addView(headerLayout, headerLayoutParams);
			}
			
			{
				LinearLayout headerSplitLine = new LinearLayout(context);
				headerSplitLine.setBackgroundColor(Color.LTGRAY);
				LinearLayout.LayoutParams configSplitLineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip_1);
				mainLayout.addView(headerSplitLine, configSplitLineLayoutParams);
			}
			
			// With no menu items, the screen is just the header and one divider.
			if(menuItems != null && menuItems.size() > 0) {
				for (final DkmMenuItem menuItem : menuItems) {
					LinearLayout itemLayout = createItem(menuItem);
					LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip_48);
					// flag 8 is the auto-login switch row, which is not clickable
					if( menuItem.getFlag() != 8 ) {
						itemLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only flag 9 does anything on click; other clickable rows get a
								// listener with no effect.
								if( menuItem.getFlag() == 9 ) {
									//注销账号
									mActivity.finish();
									DKMPlatform.getInstance().logout(mActivity,new DkmCallBack<DkmBaseResult>() {
										@Override
										public void onCallback(DkmBaseResult t) {
												if (t.getCode() == DKMResultCode.SUCCESS) {
													// On success, the change-account callback is
													// installed as the current callback before the login
													// activity is started.
													DKMConfigManager.setCallBack(DKMConfigManager.getChangeAccountCallback());
													Intent intent = new Intent(mActivity, DkmLoginActivity.class);
													mActivity.startActivity(intent);
												}else{
													// The failure text is looked up by resource key
													// through the AkSDK activity, not through mActivity.
													ToastUtil.showToast(mActivity, ResourcesUtil.getStringFormResouse(cc.sylerel.openapi.AkSDK.getInstance().getActivity(), "raltato_fail"));
												}

										}
									});

								}
							}
						});
					}
					mainLayout.addView(itemLayout, itemLayoutParams);
					
					// Each row, including the last, gets a 1dp divider after it.
					LinearLayout itemSplitLine = new LinearLayout(context);
					itemSplitLine.setBackgroundColor(Color.LTGRAY);
					LinearLayout.LayoutParams itemSplitLineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip_1);
					mainLayout.addView(itemSplitLine, itemSplitLineLayoutParams);
				}
			}
		}
		// Wrapping the column in a ScrollView keeps long menus reachable; the column uses
		// WRAP_CONTENT height inside it.
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(mainLayout, mainLayoutParams);
		return scrollView;
	}
	
	/**
	 * Reads context, so it only works after onCreateView has assigned it.
	 */
	private void initSize() {
		dip_1 = CommonUtils.dip2px(context, 1);
		dip_5 = CommonUtils.dip2px(context, 5);
		dip_15 = CommonUtils.dip2px(context, 15);
		dip_32 = CommonUtils.dip2px(context, 32);
		dip_48 = CommonUtils.dip2px(context, 48);
	}
	
	private LinearLayout createItem(final DkmMenuItem menuItem) {
		LinearLayout itemLayout = new LinearLayout(context);
		itemLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams itemIvLayoutParams = new LinearLayout.LayoutParams(dip_32, dip_32);
		itemIvLayoutParams.leftMargin = dip_5;
		{
			ImageView itemIv = new ImageView(context);
			// The icon name is the item's src with .png removed, e.g. "gift.png" becomes "gift";
			// every occurrence is removed, not just a suffix.
			String imgSrc = menuItem.getSrc().replace(".png", "");
			Drawable drawable = ResourcesUtil.getDrawable(imgSrc);
			// Falls back to a resource id lookup when the drawable loader returns null.
			if(drawable == null) {
				itemIv.setImageResource(ResourcesUtil.getDrawableId(context, imgSrc));
			} else {
			itemIv.setImageDrawable(drawable);
			}
			itemLayout.addView(itemIv, itemIvLayoutParams);
		}
		{
			LinearLayout.LayoutParams itemTvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemTvLayoutParams.leftMargin = dip_5;
			// Weight 1 lets the label take the free width, pushing the switch or arrow to the
			// row's right end.
			itemTvLayoutParams.weight = 1;
			
			TextView itemTv = new TextView(context);
			itemTv.setText(menuItem.getName());
			itemTv.setTextColor(Color.parseColor("#323232"));
			itemLayout.addView(itemTv, itemTvLayoutParams);
		}
		if(menuItem.getFlag() == 8) {
			// The switch starts from the cached auto-login setting, and each toggle writes the new
			// state straight back to that cache.
			SwitchBtn switchBtn = new SwitchBtn(context, UserDateCacheUtil.getCanAutoLogin(context));
			switchBtn.addListener(new SwitchBtn.SwitchBtnListener() {
				@Override
				public void onToggle(boolean switchOn) {
					UserDateCacheUtil.setCanAutoLogin(context, switchOn);
				}
			});
			LinearLayout.LayoutParams switchBtnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			switchBtnLayoutParams.rightMargin = dip_15;
			itemLayout.addView(switchBtn, switchBtnLayoutParams);
		} else {
			LinearLayout.LayoutParams arrowIvLayoutParams = new LinearLayout.LayoutParams(dip_32, dip_32);
			arrowIvLayoutParams.rightMargin = dip_5;
			{
				ImageView arrowIv = new ImageView(context);
				// The arrow icon uses the same loader-then-resource-id fallback as the item icon,
				// in reverse branch order.
				Drawable arrowDrawable = ResourcesUtil.getDrawable("arrow");
				if(arrowDrawable != null) {
					arrowIv.setImageDrawable(arrowDrawable);
				} else {
					arrowIv.setImageResource(ResourcesUtil.getDrawableId(context, "arrow"));
				}
				itemLayout.addView(arrowIv, arrowIvLayoutParams);
			}
		}
		return itemLayout;
	}
}
