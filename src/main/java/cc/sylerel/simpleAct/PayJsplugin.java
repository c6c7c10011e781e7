/*
 * Holds payment callbacks for a web page: each @JavascriptInterface method can be called from
 * script in a WebView once this object is registered there. They report failure to the SDK result
 * callback, show toasts, or close the payment activity.
 */
package cc.sylerel.simpleAct;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ProgressBarUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class PayJsplugin {
    public final static String ANDROIDJSPLUG="androidPayJSPlug";
    private final static String TAG = PayJsplugin.class
            .getSimpleName();

    @JavascriptInterface
    public void paySuccess(String Info) {
    }

    @JavascriptInterface
    public void payFail() {
        // The failure payload has state -1, an empty data object and an error message, and it is
        // delivered with result code 11.
        JSONObject js = new JSONObject();
        try {
            js.put("state", -1);
            js.put("data", new JSONObject());
            js.put("error_msg", "支付失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(simplePaymentActivity.getActiviy(),"支付失败",Toast.LENGTH_SHORT).show();
        AkSDK.getInstance().getResultCallback().onResult(11, js);
    }

    @JavascriptInterface
    public  static void backGame() {
        if (simplePaymentActivity.getActiviy() != null)
            simplePaymentActivity.getActiviy().finish();
    }

    @JavascriptInterface
    public void errorBackGame() {
        // Hides the progress bar shown over the SDK's activity before the payment page is closed.
        ProgressBarUtil.hideProgressBar(AkSDK.getInstance().getActivity());
        if (simplePaymentActivity.getActiviy() != null)
            simplePaymentActivity.getActiviy().finish();
    }
    @JavascriptInterface
    public void payOrderInfo(String info){
        AKLogUtil.d(info);
        Toast.makeText(AkSDK.getInstance().getActivity(), info, Toast.LENGTH_SHORT).show();
    }
}
