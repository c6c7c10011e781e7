// Stand-in for MyCard's payment page (see MyCardSDK): it shows nothing and at once finishes with the SDK's result.
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;

import tw.com.mycard.paymentsdk.baseLib.Config;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setResult(RESULT_OK, new Intent().putExtra(Config.PaySDK_Result,
					MyCardSDK.result(getIntent().getStringExtra("authCode"))));
		} catch (JSONException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
