package cc.sylerel.framework.plugin;

import android.content.Context;
import android.os.Bundle;

import cc.sylerel.framework.factory.AkFactory;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计：把每个事件交给配置 AK_STA_PLUGINS（逗号分隔的类名）中的全部插件
 */
public class AKStatistics implements IStatistics {
	private static final AKStatistics instance = new AKStatistics();
	private final List<IStatistics> plugins = new ArrayList<IStatistics>();

	public static AKStatistics getInstance() {
		return instance;
	}

	@Override
	public void initWithKeyAndChannelId(Context context, String key, String channelId) {
		if (plugins.isEmpty()) {
			for (String name : PlatformConfig.getInstance().getData("AK_STA_PLUGINS", "").split(",")) {
				IStatistics plugin = (IStatistics) AkFactory.newPlugin(name.trim(), AkSDK.getInstance().getActivity());
				if (plugin != null) {
					plugins.add(plugin);
				}
			}
		}
		for (IStatistics plugin : plugins) {
			plugin.initWithKeyAndChannelId(context, key, channelId);
		}
	}

	@Override
	public void setRegisterWithAccountID(String accountID) {
		for (IStatistics plugin : plugins) {
			plugin.setRegisterWithAccountID(accountID);
		}
	}

	@Override
	public void setLoginSuccessBusiness(String accountID) {
		for (IStatistics plugin : plugins) {
			plugin.setLoginSuccessBusiness(accountID);
		}
	}

	@Override
	public void setPaymentStart(String productName, String productId, String transactionId, String paymentType,
			String currencyType, String currencyAmount) {
		for (IStatistics plugin : plugins) {
			plugin.setPaymentStart(productName, productId, transactionId, paymentType, currencyType, currencyAmount);
		}
	}

	@Override
	public void setPayment(String productName, String productId, String transactionId, String paymentType,
			String currencyType, String currencyAmount) {
		for (IStatistics plugin : plugins) {
			plugin.setPayment(productName, productId, transactionId, paymentType, currencyType, currencyAmount);
		}
	}

	@Override
	public void setEvent(String eventId) {
		for (IStatistics plugin : plugins) {
			plugin.setEvent(eventId);
		}
	}

	@Override
	public void exitSdk() {
		for (IStatistics plugin : plugins) {
			plugin.exitSdk();
		}
	}

	@Override
	public void onResume() {
		for (IStatistics plugin : plugins) {
			plugin.onResume();
		}
	}

	@Override
	public void onStop() {
		for (IStatistics plugin : plugins) {
			plugin.onStop();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		for (IStatistics plugin : plugins) {
			plugin.onCreate(savedInstanceState);
		}
	}

	@Override
	public void onStart() {
		for (IStatistics plugin : plugins) {
			plugin.onStart();
		}
	}

	@Override
	public void onPause() {
		for (IStatistics plugin : plugins) {
			plugin.onPause();
		}
	}

	@Override
	public void onDestroy() {
		for (IStatistics plugin : plugins) {
			plugin.onDestroy();
		}
	}

	@Override
	public void onRestart() {
		for (IStatistics plugin : plugins) {
			plugin.onRestart();
		}
	}
}
