package com.lanrevan.pay;

import java.io.Serializable;

/**
 * The game's payment callback: onPrepared may give the transaction id, onFinished gets the result
 */
public abstract class IPayCallback implements Serializable {
	private static final long serialVersionUID = 1L;

	public String onPrepared() {
		return null;
	}

	public abstract void onFinished(BlueMessage msg);
}
