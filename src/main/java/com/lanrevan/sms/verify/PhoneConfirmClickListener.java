package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrevan.data.MessageText;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.pay.Client;

class PhoneConfirmClickListener implements View.OnClickListener {
	final PhoneInputDialogTask owner;

	PhoneConfirmClickListener(PhoneInputDialogTask owner, EditText inputEditText, Context context,
			PayCallback callback, AlertDialog dialog) {
		this.owner = owner;
		this.inputEditText = inputEditText;
		this.context = context;
		this.callback = callback;
		this.dialog = dialog;
	}

	private final EditText inputEditText;
	private final Context context;
	private final PayCallback callback;
	private final AlertDialog dialog;

	public void onClick(View view) {
		String phone = inputEditText.getText().toString();
		if ((TextUtils.isEmpty(phone)) || (TextUtils.isEmpty(AppUtil2.normalizePhone(phone)))) {
			AppUtil2.showMessage(context, MessageText.getText((byte) 0x38, new Object[0]));
		} else if ((Client.m_DcbInfo.verifyType == 0) && (AppUtil2.isInvalidPhone(phone))) {
			AppUtil2.showMessage(context, MessageText.getText((byte) 0x39, new Object[] { Client.telcoName }));
		} else {
			new Thread(new PhoneSubmitTask(this, context, phone, callback, dialog)).start();
		}
	}
}
