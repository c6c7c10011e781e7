package com.lanrevan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrevan.sms.verify.AppUtil2;

public class ErrorTips extends PopupWindow {
	private TextView messageView;
	private View contentView;
	private Context context;

	public ErrorTips(Activity context) {
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(AppUtil2.getResourceId(context, "layout", "bluep_error_tips"), null);
		setContentView(contentView);
		setWidth(AppUtil2.dpToPx(context, 200.0f));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// A background drawable, here transparent, lets outside touches dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0));
		bindViews();
	}

	private void bindViews() {
		messageView = (TextView) contentView.findViewById(AppUtil2.getResourceId(context, "id", "tv_error_msg"));
	}

	public void showTips(View view, String message) {
		// Calling while shown dismisses it instead and ignores the new message.
		if (!isShowing()) {
			messageView.setText(message);
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			messageView.measure(w, h);
			// Popup height is the message height plus 35 dp of padding.
			int height = messageView.getMeasuredHeight() + AppUtil2.dpToPx(context, 35.0f);
			// Right edges align and the popup sits just above the anchor. For example, a 48 px
			// anchor and a 110 px popup give a y offset of -158.
			showAsDropDown(view, view.getMeasuredWidth() - getWidth(), -view.getMeasuredHeight() - height);
		} else {
			dismiss();
		}
	}
}
