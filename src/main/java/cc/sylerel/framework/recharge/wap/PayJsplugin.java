/*
 * Receives calls from a payment web page's JavaScript and hands them to the SDK. The methods
 * marked @JavascriptInterface report a failed payment to the game through the SDK result callback,
 * close the activity returned by wapPaymentActivity.getActiviy(), or save the page's order id
 * under the time from wapPaymentActivity.getWapPayTime().
 */
package cc.sylerel.framework.recharge.wap;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ProgressBarUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付监听类
 */
public class PayJsplugin {

    /**
     * Name string for this bridge object, public so other classes can read it.
     */
    public static final String ANDROIDJSPLUG = "androidPayJSPlug";

    private static final String TAG = PayJsplugin.class.getSimpleName();

    /**
     * 支付成功回调
     * @param Info
     */
    @JavascriptInterface
    public void paySuccess(final String Info) {

        JSONObject param = new JSONObject();
        param.optString("orderid");
        param.optString("status");
        param.optString("currency");
        param.optString("area");
        param.optString("channel");
        param.optString("partner");
    }

    /**
     * 支付失败回调
     */
    @JavascriptInterface
    public void payFail() {

        JSONObject errorJs = new JSONObject();
        try {
            // Failure payload: state -1, an empty data object and the localized dkm_payfail text;
            // if a put throws, the payload is still sent with the fields set so far.
            errorJs.put("state", -1);
            errorJs.put("data", new JSONObject());
            errorJs.put("error_msg", ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "dkm_payfail"));
        }catch (JSONException e){
            e.printStackTrace();
        }
        Toast.makeText(wapPaymentActivity.getActiviy(),ResourcesUtil.getStringFormResouse(AkSDK.getInstance().getActivity(), "dkm_payfail"), Toast.LENGTH_SHORT).show();
        // Code 11 goes to the game's result callback together with the payload built above.
        AkSDK.getInstance().getResultCallback().onResult(11, errorJs);
    }

    @JavascriptInterface
    public static void backGame() {
        // Finishes only when the static accessor returns an activity, so a call after the page is
        // gone does nothing.
        if (wapPaymentActivity.getActiviy() != null){
            wapPaymentActivity.getActiviy().finish();
        }
    }

    /**
     * 取消支付，关闭支付Activity
     */
    @JavascriptInterface
    public void errorBackGame() {
        // Unlike backGame, hides the progress indicator on the SDK activity before closing.
        ProgressBarUtil.hideProgressBar(AkSDK.getInstance().getActivity());
        if (wapPaymentActivity.getActiviy() != null){
            wapPaymentActivity.getActiviy().finish();
        }
    }

    /**
     * 发起web支付的时候内部生成的orderid
     * @param info
     */
    @JavascriptInterface
    public void payOrderInfo(String info) {
        AKLogUtil.d(info);
        JSONObject js = null;
        try {
            js = new JSONObject(info);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String OrderId = js.optString("orderid");
        String time = wapPaymentActivity.getWapPayTime();
        // Pairs the page's order id with the payment time; e.g. info {"orderid":"A1"} stores "A1",
        // and a missing key stores "" because optString defaults to empty.
        wapOrderId.addOrderId(AkSDK.getInstance().getActivity(),time,OrderId);
    }
}
