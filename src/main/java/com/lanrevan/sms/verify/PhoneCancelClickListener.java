package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.view.View;

import com.lanrevan.interfaceClass.PayCallback;

class PhoneCancelClickListener implements View.OnClickListener {
	final PhoneInputDialogTask owner;

	PhoneCancelClickListener(PhoneInputDialogTask owner, PayCallback callback, AlertDialog dialog) {
		this.owner = owner;
		this.callback = callback;
		this.dialog = dialog;
	}

	private final PayCallback callback;
	private final AlertDialog dialog;

	public void onClick(View view) {
		callback.onResult(2, null);
		dialog.dismiss();
	}
}
