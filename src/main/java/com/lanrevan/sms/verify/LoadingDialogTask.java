package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.util.Logger;

/**
 * Shows the single loading dialog held in AppUtil2, creating it on first use.
 */
class LoadingDialogTask implements Runnable {
	LoadingDialogTask(CharSequence message, Activity activity, CharSequence title) {
		this.message = message;
		this.activity = activity;
		this.title = title;
	}

	private final CharSequence message;
	private final Activity activity;
	private final CharSequence title;

	public void run() {
		Logger.info("show loading:" + message);
		// Built once and reused. Later calls only swap the text and show it again, so their title
		// is not applied.
		if (AppUtil2.loadingDialog == null) {
			AppUtil2.loadingDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
			LayoutInflater inflater = LayoutInflater.from(activity);
			// Layout, ids and animation are looked up by name at run time, not through R fields.
			View view = inflater.inflate(AppUtil2.getResId(activity, "layout", "lanrevan_view_loading"), null);
			AppUtil2.loadingText = ((TextView) view.findViewById(AppUtil2.getResId(activity, "id", "tv_loading")));
			ProgressBar progressBar = (ProgressBar) view
					.findViewById(AppUtil2.getResId(activity, "id", "pb_loading"));
			Animation animation = AnimationUtils.loadAnimation(activity,
					AppUtil2.getResId(activity, "anim", "lanrevan_loading"));
			progressBar.startAnimation(animation);
			AppUtil2.loadingText.setText(message);
			AppUtil2.loadingDialog.setView(view);
			AppUtil2.loadingDialog.setCancelable(false);
			AppUtil2.loadingDialog.setCanceledOnTouchOutside(false);
			AppUtil2.loadingDialog.setTitle(title);
		}
		// Runs on every call so that a reused dialog shows the newest message.
		AppUtil2.loadingText.setText(message);
		AppUtil2.loadingDialog.show();
	}
}
