package com.lanrevan.sms.verify;

class CountdownTickTask implements Runnable {
	private final CountdownButton countdown;
	private final long msLeft;

	CountdownTickTask(CountdownButton countdown, long msLeft) {
		this.countdown = countdown;
		this.msLeft = msLeft;
	}

	@Override
	public void run() {
		countdown.button.setText(msLeft / 1000 + "s");
	}
}
