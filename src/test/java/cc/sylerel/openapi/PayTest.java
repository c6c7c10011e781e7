package cc.sylerel.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.global.GoogleInterface;
import cc.sylerel.framework.global.GoogleOpenApi;

import com.dravatia.sea.Game;
import com.google.android.akvending.billing.util.IabHelper;
import com.google.android.akvending.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdkserver.Accounts;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private static boolean logged(String prefix) {
		return ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.startsWith(prefix));
	}

	/** Logs in, reports a role on server 7, and buys chargeId 3 (10 USD) as the engine does; returns the uid */
	private static String loginAndPay(String user) throws Exception {
		Game.login(user, "secret");
		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		PlatformHelper.setUserInfo(1, 7, 70, uid, user, "S7", "Hero", 1, "");
		PlatformHelper.openPay(3, 100, 1000, 1, 7, 70, uid, user, "S7", "gold", 10f, "Hero", "cp", "", "", "");
		return uid;
	}

	private static Map.Entry<String, Map<String, String>> order(String uid) {
		return Accounts.orders.entrySet().stream().filter(e -> uid.equals(e.getValue().get("uid"))).findFirst().get();
	}

	@Test
	public void notPurchasedFailsAndNothingIsCredited() throws Exception {
		String uid = loginAndPay("payer01");
		Game.waitFor(() -> logged("onResult 11"));
		Map.Entry<String, Map<String, String>> order = order(uid);
		assertEquals("com.xzg.10usd.sea", order.getValue().get("product_id"));
		assertEquals("70", order.getValue().get("role_id"));
		assertEquals("0", order.getValue().get("paid"));
		assertTrue(logged("AdworksstaPlugin:setPaymentStart:" + order.getKey() + ":google:USD:10.0"));
		assertFalse(logged("AdworksstaPlugin:setPayment:"));
	}

	@Test
	public void purchasedIsConfirmedByTheServerAndCounted() throws Exception {
		IabHelper.setPurchase(new Purchase("com.xzg.10usd.sea"));
		String uid = loginAndPay("payer02");
		Game.waitFor(() -> logged("onResult 9"));
		String id = order(uid).getKey();
		assertTrue(logged("onResult 9 {\"uid\":\"" + uid + "\",\"orderid\":\"" + id + "\",\"serverid\":\"7\",\"roleid\":\"70\"}"));
		assertEquals("1", Accounts.orders.get(id).get("paid"));
		assertTrue(logged("AdworksstaPlugin:setPayment:" + id + ":google:USD:10.0"));
		assertTrue(logged("appflystaPlugin:setPayment:" + id + ":google:USD:10.0"));
	}

	@Test
	public void notLoggedInFailsWithoutOrder() throws Exception {
		Game.start();
		PlatformHelper.logout("");
		PlatformHelper.openPay(3, 100, 1000, 1, 7, 70, "", "", "S7", "gold", 10f, "Hero", "cp", "", "", "");
		Game.idle();
		assertTrue(logged("onResult 11"));
		assertFalse(SdkServer.requests.contains("/order"));
	}

	@Test
	public void restoreAndPriceQueriesReachTheirListeners() throws Exception {
		Game.start();
		assertTrue(logged("googleInit 1"));
		GoogleOpenApi.getInstance().googleRestoreOrderId();
		assertTrue(logged("googleRestoreOrder 1"));
		List<Integer> price = new ArrayList<>();
		GoogleOpenApi.getInstance().googleGetPrice("com.xzg.10usd.sea", "inapp", new GoogleInterface.OnGoogleGetPriceListener() {
			@Override
			public void onGoogleGetPriceFinished(int state, String result) {
				price.add(state);
			}
		});
		assertEquals(List.of(GoogleInterface.FAIL), price);
	}
}
