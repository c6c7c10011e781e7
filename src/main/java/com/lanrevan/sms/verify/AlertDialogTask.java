package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;

class AlertDialogTask implements Runnable {
	private final Activity activity;
	private final CharSequence title;
	private final CharSequence message;

	AlertDialogTask(Activity paramActivity, CharSequence paramCharSequence1, CharSequence paramCharSequence2) {
		this.activity = paramActivity;
		this.title = paramCharSequence1;
		this.message = paramCharSequence2;
	}

	public void run() {
		AlertDialog localAlertDialog = AppUtil2.createAlertDialog(this.activity, this.title, this.message);
		localAlertDialog.setCancelable(true);
		localAlertDialog.setButton(-1, "OK", new AlertOkListener(this));
		localAlertDialog.show();
	}
}
