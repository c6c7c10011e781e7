/*
 * Runnable built from a PayRequestTask that, when run, shows message 84 as an error tip on the
 * activity's card number input and gives cardNoLayout the error background.
 */
package com.lanrevan.ui;

import com.lanrevan.data.MessageText;
import com.lanrevan.sms.verify.AppUtil;

class EmptyCardNoTask implements Runnable {

	EmptyCardNoTask(PayRequestTask task) {
		this.parent = task;
	}

	@Override
	public void run() {
		// A new ErrorTips replaces the activity's shared errorTips field on every run.
		parent.listener.activity.errorTips = new ErrorTips(parent.listener.activity);
		parent.listener.activity.errorTips.showTips(parent.listener.activity.cardNoInput, MessageText.get((byte)84));
		parent.listener.activity.cardNoLayout.setBackgroundResource(AppUtil.getResourceId(parent.listener.activity, "drawable", "bluep_ui_input_error_bg"));
	}
	
	final PayRequestTask parent;
}
