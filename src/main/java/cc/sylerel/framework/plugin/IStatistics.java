package cc.sylerel.framework.plugin;

import android.content.Context;
import android.os.Bundle;

/**
 * 统计插件：由 AKStatistics 按配置 AK_STA_PLUGINS 创建
 */
public interface IStatistics {
	void initWithKeyAndChannelId(Context context, String key, String channelId);

	void setRegisterWithAccountID(String accountID);

	void setLoginSuccessBusiness(String accountID);

	void setPaymentStart(String productName, String productId, String transactionId, String paymentType,
			String currencyType, String currencyAmount);

	void setPayment(String productName, String productId, String transactionId, String paymentType,
			String currencyType, String currencyAmount);

	void setEvent(String eventId);

	void exitSdk();

	void onResume();

	void onStop();

	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onPause();

	void onDestroy();

	void onRestart();
}
