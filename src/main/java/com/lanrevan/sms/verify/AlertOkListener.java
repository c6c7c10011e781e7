package com.lanrevan.sms.verify;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
	final AlertDialogTask owner;

	AlertOkListener(AlertDialogTask owner) {
		this.owner = owner;
	}

	/**
	 * Closes this alert and also hides the shared loading dialog.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtil2.dismissLoading();
	}
}
