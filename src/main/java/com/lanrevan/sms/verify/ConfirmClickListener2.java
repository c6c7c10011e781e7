package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrevan.data.MessageText;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.pay.Client;

class ConfirmClickListener2 implements View.OnClickListener {
	final InputDialogTask2 owner;

	ConfirmClickListener2(InputDialogTask2 paramInputDialogTask2, EditText paramEditText, Context paramContext,
			PayCallback paramPayCallback, AlertDialog paramAlertDialog) {
		this.owner = paramInputDialogTask2;
		inputEditText = paramEditText;
		context = paramContext;
		callback = paramPayCallback;
		dialog = paramAlertDialog;
	}

	private final EditText inputEditText;
	private final Context context;
	private final PayCallback callback;
	private final AlertDialog dialog;

	public void onClick(View paramView) {
		String verifyCode = inputEditText.getText().toString();
		if ((TextUtils.isEmpty(verifyCode)) || (TextUtils.isEmpty(AppUtil2.normalizeCode(verifyCode)))) {
			AppUtil2.showMessage(context, MessageText.getText((byte) 0x38, new Object[0]));
		} else if ((Client.m_DcbInfo.verifyType == 0) && (AppUtil2.isInvalidCode(verifyCode))) {
			AppUtil2.showMessage(context, MessageText.getText((byte) 0x39, new Object[] { Client.telcoName }));
		} else {
			new Thread(new SubmitTask2(this, context, verifyCode, callback, dialog)).start();
		}
	}
}
