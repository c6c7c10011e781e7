package com.obbenex.sdk.view;

import android.content.Context;

/**
 * SDK 的等待框
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context) {
		super(context);
	}

	public static ProgressDialog createDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		return dialog;
	}
}
