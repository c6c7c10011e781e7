package com.lanrevan.sms.verify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrevan.data.MessageText;
import com.lanrevan.interfaceClass.PayCallback;

class PhoneInputDialogTask implements Runnable {
	private final Context context;
	private final CharSequence message;
	private final PayCallback callback;

	PhoneInputDialogTask(Context context, CharSequence text, PayCallback callback) {
		this.context = context;
		this.message = text;
		this.callback = callback;
	}

	public void run() {
		AppUtil2.dismissLoading();
		final AlertDialog dialogcompat = AppUtil2.createDialog(context,"Tips", message);
		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setGravity(Gravity.CENTER);
		int paddingH = AppUtil2.dpToPx(context, 10.0f);
		int paddingV = AppUtil2.dpToPx(context, 10.0f);
		int paddingbottom = AppUtil2.dpToPx(context, 5.0f);
		parentLayout.setPadding(paddingH,paddingV,paddingH,paddingbottom);
		final EditText editText = new EditText(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		editText.setLayoutParams(layoutParams);
		if (!TextUtils.isEmpty(AppUtil2.getPhoneNumber(context))) {
			editText.setText(AppUtil2.getPhoneNumber(context));
		}
		editText.setHint(MessageText.getMessage((byte) 3));
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		parentLayout.addView(editText);
		dialogcompat.setView(parentLayout);
		dialogcompat.show();
		Button okButton = dialogcompat.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setOnClickListener(new PhoneConfirmClickListener(this,editText,context,callback,dialogcompat));
		Button cancelButton = dialogcompat.getButton(DialogInterface.BUTTON_NEGATIVE);
		cancelButton.setOnClickListener(new PhoneCancelClickListener(this, callback,dialogcompat));
	}
}
