package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.content.Context;

import com.lanrevan.interfaceClass.PayCallback;

class SubmitTask2 implements Runnable {
	final ConfirmClickListener2 parent;

	SubmitTask2(ConfirmClickListener2 paramConfirmClickListener2, Context paramContext, String paramString,
			PayCallback paramPayCallback, AlertDialog paramAlertDialog) {
		this.parent = paramConfirmClickListener2;
		context = paramContext;
		input = paramString;
		callback = paramPayCallback;
		dialog = paramAlertDialog;
	}

	private final Context context;
	private final String input;
	private final PayCallback callback;
	private final AlertDialog dialog;

	public void run() {
		AppUtil2.submitVerifyCode(context, input);
		callback.onResult(1, input);
		dialog.dismiss();
	}
}
