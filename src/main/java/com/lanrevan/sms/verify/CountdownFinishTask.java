package com.lanrevan.sms.verify;

import com.lanrevan.data.MessageText;

class CountdownFinishTask implements Runnable {
	private final CountdownButton countdown;

	CountdownFinishTask(CountdownButton countdown) {
		this.countdown = countdown;
	}

	@Override
	public void run() {
		countdown.button.setClickable(true);
		countdown.button.setText(MessageText.getMessage((byte) 76));
	}
}
