package com.lanrevan.ui;

import com.lanrevan.data.MessageText;
import com.lanrevan.sms.verify.AppUtil;

class PayUIActivityClosure1x1x3 implements Runnable {

	PayUIActivityClosure1x1x3(PayUIActivityClosure1x1 o1) {
		this.parent = o1;
	}

	@Override
	public void run() {
		parent.listener.activity.errorTips = new ErrorTips(parent.listener.activity);
		parent.listener.activity.errorTips.showTips(parent.listener.activity.serialNoInput, MessageText.get((byte)85));
		parent.listener.activity.cardNoLayout.setBackgroundResource(AppUtil.getResourceId(parent.listener.activity, "drawable", "bluep_ui_input_error_bg"));
	}
	
	final PayUIActivityClosure1x1 parent;
}
