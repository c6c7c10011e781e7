// Stand-in for MyCard's payment SDK (a billing service, not rebuilt here): StartPayActivityForResult opens its
// payment page (PayActivity), which hands the result back to the caller's onActivityResult with request code
// Config.Payment_RequestCode. It answers not paid; only a test's own call payNext() makes the next payment paid.
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.mycard.paymentsdk.baseLib.Config;

public class MyCardSDK {
	private static boolean payNext;
	private final Activity mAct;

	public MyCardSDK(Activity act) {
		mAct = act;
	}

	public void StartPayActivityForResult(boolean sandBoxMode, String authCode) {
		mAct.startActivityForResult(new Intent(mAct, PayActivity.class).putExtra("authCode", authCode),
				Config.Payment_RequestCode);
	}

	/** A test's own call: the next payment answers paid */
	public static void payNext() {
		payNext = true;
	}

	/** The result of one payment: returnCode 1 (the call went through), payResult 3 only when paid */
	static String result(String authCode) throws JSONException {
		boolean paid = payNext;
		payNext = false;
		return new JSONObject().put("returnCode", "1").put("returnMsg", paid ? "paid" : "not paid")
				.put("payResult", paid ? "3" : "0").put("facTradeSeq", authCode).toString();
	}
}
