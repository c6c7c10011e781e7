package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Runnable so it can be posted to the UI thread. It shows a cancelable alert with a single OK
 * button.
 */
class AlertDialogTask implements Runnable {
	private final Activity activity;
	private final CharSequence title;
	private final CharSequence message;

	AlertDialogTask(Activity activity, CharSequence title, CharSequence message) {
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	public void run() {
		AlertDialog dialog = AppUtil2.createAlertDialog(this.activity, this.title, this.message);
		dialog.setCancelable(true);
		// The OK button also hides the shared loading dialog, through AlertOkListener.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new AlertOkListener(this));
		dialog.show();
	}
}
