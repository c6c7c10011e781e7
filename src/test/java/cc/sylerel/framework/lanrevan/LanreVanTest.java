package cc.sylerel.framework.lanrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.lanrevan.dialog.TipsDialog;
import cc.sylerel.framework.lanrevan.ui.LanreVanActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.sms.verify.SmsSender;
import com.lanrevan.ui.PayUIActivity;
import com.lanrevan.util.SharedPrefs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

import sdkserver.Accounts;
import sdkserver.LanreVanPay;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LanreVanTest {

	/** Logs in, reports a role, sets the SDK language and opens the top-up screen as the H5 page does */
	static LanreVanActivity open(String user, String language) throws Exception {
		XiaZhiGuMainActivity game = Game.login(user, "secret1");
		PlatformHelper.setUserInfo(1, 7, 70, AkSDKConfig.getInstance().getUserData().getUid(), user, "S7", "Hero", 1, "");
		AkSDK.getInstance().setSdkLanguage(language);
		AkSDK.getInstance().lanreVan(new AkPayParam(), 0);
		LanreVanActivity screen = Game.next(game);
		Game.waitFor(() -> Game.view(screen, "pay_type_gridview") != null && Game.<GridView>view(screen, "pay_type_gridview").getAdapter() != null);
		return screen;
	}

	static String text(View parent, String id) {
		return ((TextView) parent.findViewById(ResourcesUtil.getViewID(parent.getContext(), id))).getText().toString();
	}

	/** The id of the user's last order on the server */
	static String orderId() {
		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		return Accounts.orders.entrySet().stream().filter(o -> uid.equals(o.getValue().get("uid"))).map(o -> o.getKey())
				.max(Comparator.comparingInt(id -> Integer.parseInt(id.substring(2)))).get();
	}

	private static ShadowSmsManager.TextSmsParams payBySms(LanreVanActivity screen) throws Exception {
		GridView grid = Game.view(screen, "pay_type_gridview");
		Game.nextClick();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Game.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Pay 30THB by SMS for 60 Diamonds?", text(confirm.getWindow().getDecorView(), "dialog_content"));
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		sms.clearLastSentTextMessageParams();
		Game.click(confirm.getWindow().getDecorView(), "btn_dialog_positive");
		Game.waitFor(() -> sms.getLastSentTextMessageParams() != null);
		return sms.getLastSentTextMessageParams();
	}

	/** Taps the TrueMoney tab's amount: the SDK's pay screen opens and loads the server's channels */
	private static PayUIActivity openPayScreen(LanreVanActivity screen) throws Exception {
		TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSubscriberId("520010123456789");
		Game.click(screen, "true_money_iv");
		Game.nextClick();
		Game.click(screen, "context_layout");
		Game.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return Game.next(screen);
	}

	/** Once the server's channels show on the pay screen (landscape), picks TrueMoney */
	private static PayUIActivity pickTrueMoney(PayUIActivity pay) throws Exception {
		pick(pay, 5, 1, "TrueMoney");
		assertEquals(View.VISIBLE, Game.view(pay, "view2").getVisibility());
		return pay;
	}

	/** Once the server's count of channels shows on the pay screen (landscape), picks the one at that position */
	private static void pick(PayUIActivity pay, int count, int position, String channel) throws Exception {
		ListView channels = Game.view(pay, "listview");
		Game.waitFor(() -> channels.getAdapter().getCount() == count);
		assertEquals(channel, channels.getAdapter().getItem(position));
		channels.performItemClick(null, position, position);
	}

	/** Waits for the screen's result dialog (after the SDK's loading dialog, which has no title) and gives its title */
	private static String resultTitle() throws Exception {
		Game.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	private static boolean paymentReported() {
		return ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.startsWith("AdworksstaPlugin:setPayment:"));
	}

	@Test
	public void topUpScreenShowsTheLanguagesTabsAndTheServersSmsAmounts() throws Exception {
		LanreVanActivity screen = open("lanrevan01", "th");
		assertEquals(View.VISIBLE, Game.view(screen, "thai_topbar_layout").getVisibility());
		assertEquals(View.GONE, Game.view(screen, "vi_topbar_layout").getVisibility());
		GridView grid = Game.view(screen, "pay_type_gridview");
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(3, Game.<ViewPager>view(screen, "vPager").getAdapter().getCount());
		assertEquals("x200", text(grid.getAdapter().getView(2, null, grid), "item_game_money"));
		Game.nextClick();
		Game.click(screen, "ic_close");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void unpaidSmsPaymentEndsInTheFailureDialog() throws Exception {
		LanreVanActivity screen = open("lanrevan02", "th");
		ShadowSmsManager.TextSmsParams sms = payBySms(screen);
		assertEquals("4541", sms.getDestinationAddress());
		assertEquals("LV 3000 " + orderId(), sms.getText());
		assertEquals("30", Accounts.orders.get(orderId()).get("money"));
		assertEquals("THB", Accounts.orders.get(orderId()).get("currency"));
		assertEquals("Network error", resultTitle());
		assertEquals("Network error:608", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(paymentReported());
		Game.waitFor(() -> LanreVanPay.errors.stream().anyMatch(r -> r.get("transactionid").equals(orderId() + "|AIS|" + sms.getText() + "|4541")));
	}

	@Test
	public void paidSmsPaymentEndsInSuccessAndIsReported() throws Exception {
		LanreVanActivity screen = open("lanrevan03", "th");
		payBySms(screen);
		String orderId = orderId();
		Accounts.orders.get(orderId).put("paid", "1");
		assertEquals("Payment successful", resultTitle());
		assertTrue(ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.equals("AdworksstaPlugin:setPayment:" + orderId + ":SMS:THB:30")));
	}
	@Test
	public void unpaidCardPaymentEndsInTheFailureDialog() throws Exception {
		LanreVanActivity screen = open("lanrevan11", "th");
		PayUIActivity pay = pickTrueMoney(openPayScreen(screen));
		Game.click(pay, "btn_submit");
		Game.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		assertEquals("The card number is empty", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "tv_error_msg"));
		assertFalse(SdkServer.requests.contains("/lanrevan/card"));
		Game.type(pay, "et_card_no1", "11110000222233");
		Game.click(pay, "btn_submit");
		assertEquals("Network error", resultTitle());
		assertEquals("Network error:608", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("0", Accounts.orders.get(orderId()).get("paid"));
		assertFalse(paymentReported());
	}

	@Test
	public void cardMarkedPaidEndsInSuccessAndIsReported() throws Exception {
		LanreVanPay.paidCards.add("11110000444455");
		PayUIActivity pay = pickTrueMoney(openPayScreen(open("lanrevan12", "th")));
		Game.type(pay, "et_card_no1", "11110000444455");
		Game.click(pay, "btn_submit");
		assertEquals("Payment successful", resultTitle());
		assertTrue(ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.equals("AdworksstaPlugin:setPayment:" + orderId() + ":TrueMoney:THB:0")));
	}

	@Test
	public void payScreenShowsRatesHelpAndThePickersChannelAndCancels() throws Exception {
		LanreVanActivity screen = open("lanrevan14", "th");
		LanreVan.setLandscape(false);
		PayUIActivity pay = openPayScreen(screen);
		TextView channel = Game.view(pay, "tv_label_payment");
		Game.waitFor(() -> channel.getText().length() > 0);
		assertEquals("SMS", channel.getText().toString());
		Game.click(pay, "rl_select_channel");
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView channels = picker.getContentView().findViewById(ResourcesUtil.getViewID(pay, "listview"));
		assertEquals("BlueCoins", channels.getAdapter().getItem(3));
		channels.performItemClick(null, 3, 3);
		assertFalse(picker.isShowing());
		assertEquals("BlueCoins", channel.getText().toString());
		assertEquals(View.VISIBLE, Game.view(pay, "view2").getVisibility());

		Game.click(pay, "view_exchange");
		Dialog rates = ShadowAlertDialog.getLatestAlertDialog();
		ListView rateList = rates.findViewById(ResourcesUtil.getViewID(pay, "listview"));
		assertEquals(2, rateList.getAdapter().getCount());
		assertEquals("330 Diamonds = 150THB", text(rateList.getAdapter().getView(1, null, rateList), "tv_name"));
		Game.click(rates.getWindow().getDecorView(), "btn_close");
		assertFalse(rates.isShowing());
		Game.click(pay, "tv_card_tips");
		assertEquals("How to get a card?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Game.click(pay, "ll_cancel");
		assertTrue(pay.isFinishing());
	}

	@Test
	public void bankPageCancelAnswers603AndItsCallbackEndsInSuccess() throws Exception {
		LanreVanActivity screen = open("lanrevan13", "vi");
		Game.click(screen, "vn_bank_iv");
		Activity bank = openBankPage(screen);
		List<Integer> codes = new ArrayList<>();
		IPayCallback screenCallback = BlueManager.getCallback();
		BlueManager.setCallback(new IPayCallback() {
			@Override
			public void onFinished(BlueMessage msg) {
				codes.add(msg.getCode());
				screenCallback.onFinished(msg);
			}
		});
		Game.click(bank, "btn_back");
		assertTrue(bank.isFinishing());
		assertEquals(List.of(603), codes);

		bank = openBankPage(screen);
		WebView page = Game.view(bank, "wb_content");
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AkSDKConfig.AK_URL + "/lanrevan/bank?&productId=1001&price=100000&"));
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("&transactionId=" + orderId() + "&"));
		Object entry = shadowOf(page).getJavascriptInterface("entry");
		Method callback = entry.getClass().getMethod("callback", String.class);
		callback.setAccessible(true);
		callback.invoke(entry, "{\"status\":200}");
		assertEquals("Payment successful", resultTitle());
	}

	@Test
	public void lineOpensLinePayAndItAndAnAtmPaymentArePaidOnceTheirOrdersAre() throws Exception {
		PayUIActivity pay = openPayScreen(open("lanrevan15", "th"));
		pick(pay, 5, 4, "Line");
		Game.click(pay, "btn_submit");
		Game.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent linePay = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, linePay.getAction());
		assertEquals(AkSDKConfig.AK_URL + "/linepay?t_id=" + orderId(), linePay.getDataString());
		Game.waitFor(() -> SdkServer.requests.contains("/lanrevan/query"));
		assertEquals("0", Accounts.orders.get(orderId()).get("paid"));
		Accounts.orders.get(orderId()).put("paid", "1");
		assertEquals("Payment successful", resultTitle());
		ShadowAlertDialog.reset();

		// an Indonesian SIM: the server offers the Indonesian channels
		PlatformHelper.logout(AkSDK.getInstance().getUserData().getUid());
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("510011234567890");
		PayUIActivity idPay = openPayScreen(open("lanrevan16", "th"));
		pick(idPay, 4, 1, "ATM");
		Game.click(idPay, "btn_submit");
		Game.waitFor(() -> SdkServer.requests.contains("/lanrevan/query"));
		Map<String, String> order = Accounts.orders.get(orderId());
		assertEquals("atm", order.get("offline"));
		assertEquals("0", order.get("paid"));
		order.put("paid", "1");
		assertEquals("Payment successful", resultTitle());
	}

	@Test
	public void quietSmsIsSentAndReportedSent() throws Exception {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertTrue(SmsSender.sendSmsQuietly(RuntimeEnvironment.getApplication(), "4541", "LV 100 T1"));
		assertEquals("LV 100 T1", sms.getLastSentTextMessageParams().getText());
	}

	@Test
	public void prefsOpenedByInitKeepWhatIsPut() throws Exception {
		SharedPrefs.init(RuntimeEnvironment.getApplication());
		SharedPrefs.putString("msisdn", "66812345678");
		SharedPrefs.commit();
		assertEquals("66812345678", RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE).getString("msisdn", ""));
	}

	/** Taps the VN bank tab's first amount: an order, then the bank's page */
	private static Activity openBankPage(LanreVanActivity screen) throws Exception {
		GridView grid = Game.view(screen, "pay_type_gridview");
		Game.nextClick();
		grid.performItemClick(null, 0, 0);
		Game.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return Game.next(screen);
	}
}
