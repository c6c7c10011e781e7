package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.view.View;

import com.lanrevan.interfaceClass.PayCallback;

class CancelClickListener2 implements View.OnClickListener {
	final InputDialogTask2 owner;

	CancelClickListener2(InputDialogTask2 paramInputDialogTask2, PayCallback paramPayCallback, AlertDialog paramAlertDialog) {
		this.owner = paramInputDialogTask2;
		callback = paramPayCallback;
		dialog = paramAlertDialog;
	}

	private final PayCallback callback;
	private final AlertDialog dialog;

	public void onClick(View paramView) {
		callback.onResult(2, null);
		dialog.dismiss();
	}
}
