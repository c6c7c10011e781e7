/*
 * Statistics plugin that reads three AdWords conversion settings from PlatformConfig at init and
 * reports a single conversion with them. Every other reporting hook only writes a debug log line,
 * and the lifecycle hooks are empty. The settings are kept in fields but read nowhere else.
 */
package cc.raltato.dkm.plugin.staAdworks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cc.sylerel.framework.plugin.IStatistics;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.openapi.AkSDK;

import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class staPlugin implements IStatistics {

	private boolean isActive = true;
	private Context mContext = null;
	/**
	 * These three stay empty strings until init fills them from config, where each also falls back
	 * to an empty string when its key is absent.
	 */
	String  CONVERSION_ID  ="";
	String AdWorksLabel ="";
	String AdWorksValue ="";
	public staPlugin(Activity act)
	{
	}
	public void upDateProgram()
	{
	}
	public staPlugin()
	{
	}
	@Override
	public void initWithKeyAndChannelId(Context act, String key,String ChannelId) {
		mContext = act;
		CONVERSION_ID  = PlatformConfig.getInstance().getData("AK_ADWORDS_ID","");
		AdWorksLabel  = PlatformConfig.getInstance().getData("AK_ADWORDS_LABEL","");
		AdWorksValue  = PlatformConfig.getInstance().getData("AK_ADWORDS_VALUE","");
		// The report uses the application context of the AkSDK activity rather than the context
		// passed in, with false as its final flag; it is sent once per init call.
		AdWordsConversionReporter.reportWithConversionId(AkSDK.getInstance().getActivity().getApplicationContext(),CONVERSION_ID, AdWorksLabel, AdWorksValue, false);
		AKLogUtil.d("AdworksstaPlugin:initWithKeyAndChannelId:"+key+":"+ChannelId);
	}

	@Override
	public void setRegisterWithAccountID(String accountID) {
		AKLogUtil.d("AdworksstaPlugin:setRegisterWithAccountID:"+accountID);
	}

	@Override
	public void setLoginSuccessBusiness(String accountID) {
		AKLogUtil.d("AdworksstaPlugin:setLoginSuccessBusiness:"+accountID);
	}

	@Override
	public void setPaymentStart(String ProduectName,String ProductId,
			String transactionId, String paymentType, String currencyType,
			String currencyAmount) {
		AKLogUtil.d("AdworksstaPlugin:setPaymentStart:"+transactionId+":"+paymentType+":"+currencyType
				+":"+currencyAmount);
	}

	@Override
	public void setPayment(String ProduectName,String ProductId,
			String transactionId, String paymentType, String currencyType,
			String currencyAmount) {
		AKLogUtil.d("AdworksstaPlugin:setPayment:"+transactionId+":"+paymentType+":"+currencyType
				+":"+currencyAmount);
	}

	@Override
	public void setEvent(String EventId) {
		// Maps the id onto a numbered name: "createRole" gives event_1, "enterGame" event_2,
		// "roleUpLevel" event_3, and anything else, such as "login", falls through to event_4. The
		// name is only logged, and a null id throws at the first equals.
		String eventname = "event_4";
		if (EventId.equals("createRole") ) {
			eventname = "event_1";
		}
		if (EventId.equals("enterGame") ) {
			eventname = "event_2";
		}
		if (EventId.equals("roleUpLevel") ) {
			eventname = "event_3";
		}
		AKLogUtil.d("AdworksstaPlugin:setEvent:"+eventname);
	}

	@Override
	public void exitSdk() {
		AKLogUtil.d("AdworksstaPlugin:exitSdk:");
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
	
}
