package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.content.Context;

import com.lanrevan.interfaceClass.PayCallback;

class PhoneSubmitTask implements Runnable {
	final PhoneConfirmClickListener parent;

	PhoneSubmitTask(PhoneConfirmClickListener parent, Context context, String input,
			PayCallback callback, AlertDialog dialog) {
		this.parent = parent;
		this.context = context;
		this.input = input;
		this.callback = callback;
		this.dialog = dialog;
	}

	private final Context context;
	private final String input;
	private final PayCallback callback;
	private final AlertDialog dialog;

	public void run() {
		AppUtil2.submitPhoneNumber(context, input);
		callback.onResult(1, input);
		dialog.dismiss();
	}
}
