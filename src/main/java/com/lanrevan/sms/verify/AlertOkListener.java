package com.lanrevan.sms.verify;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
	final AlertDialogTask owner;

	AlertOkListener(AlertDialogTask paramAlertDialogTask) {
		this.owner = paramAlertDialogTask;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		AppUtil2.dismissLoading();
	}
}
