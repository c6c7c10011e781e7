package com.lanrevan.sms.verify;

import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;

/**
 * Hides the loading dialog before handing the result to the caller's callback.
 */
class PayFinishedTask implements Runnable {
	PayFinishedTask(IPayCallback callback, BlueMessage message) {
		this.callback = callback;
		this.message = message;
	}

	private final IPayCallback callback;
	private final BlueMessage message;

	public void run() {
		AppUtil2.dismissLoading();
		callback.onFinished(this.message);
	}
}
