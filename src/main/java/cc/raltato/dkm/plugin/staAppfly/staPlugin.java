/*
 * Statistics plugin that reports account, payment and role events to AppsFlyer. Init reads the app
 * key from PlatformConfig and starts tracking on the application. It also registers conversion and
 * purchase-validation listeners that only log, and sends deep-link data from the AkSDK activity.
 * The init context is kept in mContext and used by every trackEvent call, so init must run before
 * the reporting methods, which would otherwise pass a null context. Payment start, exit and most
 * event ids only log, and the lifecycle hooks are empty.
 */
package cc.raltato.dkm.plugin.staAppfly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.plugin.IStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.utils.AppHelper;
import cc.sylerel.openapi.AkSDK;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class staPlugin implements IStatistics {

	private boolean isActive = true;
	private Context mContext = null;
	/**
	 * AppsFlyer app key read from config at init; an empty string when the key is missing.
	 */
	private String mSta = "";
	public staPlugin(Activity act)
	{
	}
	
	public staPlugin()
	{
	}
	@Override
	public void initWithKeyAndChannelId(Context context, String key,String ChannelId) {
		mSta = PlatformConfig.getInstance().getData("AK_APPSFLYER_ID","");
        mContext = context;
		// Tracking starts on the application object from AppHelper, not on the context passed in.
		AppsFlyerLib.getInstance().startTracking(AppHelper.app(), mSta);
        
        AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener() {
		    @Override
		    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
		        // Every install-conversion attribute is logged as a name/value pair;
		        // onAppOpenAttribution below drops its data without logging.
		        for (String attrName : conversionData.keySet()) {
		            AKLogUtil.d("AppsFlyer_4.7.4", "attribute: " + attrName + " = " + conversionData.get(attrName));
		        }
		    }

		    @Override
		    public void onInstallConversionFailure(String errorMessage) {
		        AKLogUtil.d("AppsFlyer_4.7.4", "error getting conversion data: " + errorMessage);
		    }

		    @Override
		    public void onAppOpenAttribution(Map<String, String> conversionData) {
		    }

		    @Override
		    public void onAttributionFailure(String errorMessage) {
		        AKLogUtil.d("AppsFlyer_4.7.4", "error onAttributionFailure : " + errorMessage);
		    }
		});

        AppsFlyerLib.getInstance().registerValidatorListener(context, new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                AKLogUtil.d("AppsFlyer_4.7.4", "Purchase validated successfully");
            }

            @Override
            public void onValidateInAppFailure(String error) {
                AKLogUtil.d("AppsFlyer_4.7.4", "onValidateInAppFailure called: " + error);
            }
        });
        AKLogUtil.d("appflystaPlugin:initWithKeyAndChannelId:"+key+":"+ChannelId);
        // Deep-link data is taken from the activity AkSDK currently holds, not from the init
        // context.
        AppsFlyerLib.getInstance().sendDeepLinkData(AkSDK.getInstance().getActivity());
	}

	@Override
	public void setRegisterWithAccountID(String accountID) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The account id travels as the registration-method value, the same key and event name
        // that setEvent uses for createRole, so both arrive as af_complete_registration.
        eventValue.put("af_registration_method", accountID);
        AppsFlyerLib.getInstance().trackEvent(mContext,"af_complete_registration", eventValue);
        AKLogUtil.d("appflystaPlugin:setRegisterWithAccountID:"+accountID);
	}

	@Override
	public void setLoginSuccessBusiness(String accountID) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", accountID);
        AppsFlyerLib.getInstance().trackEvent(mContext, "af_login", eventValue);
        AKLogUtil.d("appflystaPlugin:setLoginSuccessBusiness:"+accountID);
	}

	@Override
	public void setPaymentStart(String ProduectName,String ProductId,
			String transactionId, String paymentType, String currencyType,
			String currencyAmount) {
		AKLogUtil.d("appflystaPlugin:setPaymentStart:"+transactionId+":"+paymentType+":"+currencyType
				+":"+currencyAmount);
	}

	@Override
	public void setPayment(String ProduectName,String ProductId,
			String transactionId, String paymentType, String currencyType,
			String currencyAmount) {
		// Values are sent as received strings. For example, amount "4.99" and currency "USD"
		// become af_revenue "4.99" and af_currency "USD". The transaction id goes to af_content_id
		// and the payment type to af_content_type, while product name and id are not sent.
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("af_revenue", currencyAmount);
		eventValue.put("af_content_type", paymentType);
		eventValue.put("af_content_id", transactionId);
		eventValue.put("af_currency", currencyType);
		AppsFlyerLib.getInstance().trackEvent(mContext,"af_purchase", eventValue);
		AKLogUtil.d("appflystaPlugin:setPayment:"+transactionId+":"+paymentType+":"+currencyType
				+":"+currencyAmount);
	}

	@Override
	public void setEvent(String EventId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
		// Only createRole sends an AppsFlyer event; the enterGame and roleUpLevel branches are
		// empty, and every id is logged. A null id throws at the first equals.
		if (EventId.equals("createRole") ) {
			eventValue.put("af_registration_method", "createRole");
			AppsFlyerLib.getInstance().trackEvent(mContext,"af_complete_registration", eventValue);
		}
		if (EventId.equals("enterGame") ) {
		}
		if (EventId.equals("roleUpLevel") ) {

		}
		AKLogUtil.d("appflystaPlugin:setEvent:"+EventId);
	}

	@Override
	public void exitSdk() {
		AKLogUtil.d("appflystaPlugin:exitSdk:");
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onRestart() {
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent RealData) {
	}
	
}
