package cc.sylerel.framework.lanrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.lanrevan.common.CanClickListener;
import cc.sylerel.framework.lanrevan.dialog.TipsDialog;
import cc.sylerel.framework.lanrevan.ui.LanreVanActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;

import java.time.Duration;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

import sdkserver.Accounts;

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

	/** The id of the user's order on the server */
	static String orderId() {
		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		return Accounts.orders.entrySet().stream().filter(o -> uid.equals(o.getValue().get("uid"))).findFirst().get().getKey();
	}

	/** CanClickListener's clock is shared with other tests: lets the next guarded click through */
	static void nextClick() {
		CanClickListener.toDoClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static ShadowSmsManager.TextSmsParams payBySms(LanreVanActivity screen) throws Exception {
		GridView grid = Game.view(screen, "pay_type_gridview");
		nextClick();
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
		nextClick();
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
		assertEquals("Network error", resultTitle());
		assertEquals("Network error:608", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(paymentReported());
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
}
