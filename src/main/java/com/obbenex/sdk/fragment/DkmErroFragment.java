/*
 * Error screen fragment that shows the message given at construction as large red text in a
 * full-size layout built in code, with no XML.
 */
package com.obbenex.sdk.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbenex.sdk.activity.DkmMainActivity;

@SuppressLint("ValidFragment")
public class DkmErroFragment extends DkmBaseFragment {
	private String msg;
	private Context mContext;
	/**
	 * Leaves msg null, so the TextView shows no text.
	 */
	public DkmErroFragment() {
	}
	public DkmErroFragment(DkmMainActivity activity, String msg) {
		super(activity);
		this.msg = msg;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = inflater.getContext();
		RelativeLayout mainLayout = new RelativeLayout(mContext);
		// The TextView fills the parent, so CENTER_IN_PARENT places the view box, not the text;
		// the text keeps the default top-start gravity.
		RelativeLayout.LayoutParams msgTvLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		msgTvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView msgTv = new TextView(mContext);
		msgTv.setText(msg);
		msgTv.setTextColor(Color.RED);
		msgTv.setTextSize(24);
		mainLayout.addView(msgTv, msgTvLayoutParams);
		
		return mainLayout;
	}
	
	
	

}
