package com.lanrevan.core.pay;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.BillingCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sms.verify.AppUtil2;

/**
 * Keeps the game's callback of the payment under way and turns the billing steps into its result
 */
public class BlueManager {
	private static IPayCallback callback;
	private static boolean paying;
	public static final ExecuteCallback mExecuteCallback = new ExecuteCallback();

	public static IPayCallback getCallback() {
		return callback;
	}

	public static void setCallback(IPayCallback payCallback) {
		callback = payCallback;
		paying = payCallback != null;
	}

	public static boolean isPaying() {
		return paying;
	}

	/** The amount a split SMS payment counts for */
	public static int resolvePrice(String orderTid, int price) {
		return price;
	}

	public static class ExecuteCallback implements BillingCallback {

		@Override
		public void onCallback(int what, int code, int arg, Billing billing) {
			if (what == 2) {
				AppUtil2.pollPayStatus(billing);
				return;
			}
			paying = false;
			BlueMessage msg = new BlueMessage();
			msg.setCode(code);
			msg.setDesc(billing.desc);
			msg.setPrice(String.valueOf(billing.getPrice()));
			msg.setPublisher(billing.getCPPayType());
			msg.setTransactionId(billing.getTransactionId());
			AppUtil2.notifyCallback(callback, billing.getActivity(), msg);
		}

		public void execute(int what, int code, int arg, Billing billing) {
			onCallback(what, code, arg, billing);
		}

		public void onResult(int what, int code, int arg, Billing billing) {
			onCallback(what, code, arg, billing);
		}
	}
}
