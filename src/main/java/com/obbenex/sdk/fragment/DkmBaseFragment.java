/*
 * Base fragment holding a title, a menu item list and the hosting main activity, which subclasses
 * read when building their views.
 */
package com.obbenex.sdk.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.obbenex.sdk.activity.DkmMainActivity;
import com.obbenex.sdk.bean.DkmMenuItem;

import java.util.List;

@SuppressLint("ValidFragment")
public class DkmBaseFragment extends Fragment {
	protected String title;
	protected List<DkmMenuItem> menuItems;
	
	protected DkmMainActivity mActivity;
	
	/**
	 * The no-arg form leaves mActivity null, so subclass code that uses it needs the activity
	 * constructor.
	 */
	public  DkmBaseFragment() {
	}
	public DkmBaseFragment(DkmMainActivity activity) {
		mActivity=activity;
	}
	
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<DkmMenuItem> getMenuItems() {
		return menuItems;
	}
	public void setMenuItems(List<DkmMenuItem> menuItems) {
		this.menuItems = menuItems;
	}
	
	
	
}
