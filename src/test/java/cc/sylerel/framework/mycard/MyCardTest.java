package cc.sylerel.framework.mycard;

import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.string;
import static com.dravatia.sea.Game.view;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.mycard.dialog.TipsDialog;
import cc.sylerel.framework.mycard.ui.MyCardActivity;
import cc.sylerel.framework.util.ResourcesUtil;

import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;

import java.util.Map;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.Accounts;
import sdkserver.SdkServer;
import tw.com.mycard.paymentsdk.MyCardSDK;

@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

	/** Logs in, reports a role and opens the store as the engine does (DoAction(1)) */
	private static MyCardActivity openStore(String user) throws Exception {
		XiaZhiGuMainActivity game = Game.login(user, "secret7");
		PlatformHelper.setUserInfo(1, 3, 30, "", user, "S3", "Hero", 1, "");
		PlatformHelper.DoAction(1);
		return next(game);
	}

	private static ViewGroup tabs(MyCardActivity store) throws Exception {
		ViewGroup tabs = view(store, "top_title_layout");
		waitFor(() -> tabs.getChildCount() > 0);
		return tabs;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static String text(View parent, String id) {
		return text(parent.findViewById(ResourcesUtil.getViewID(parent.getContext(), id)));
	}

	/** Buys the first item: an order on the server, then MyCard's page, whose result goes back to the store */
	private static Map<String, String> buyFirstItem(MyCardActivity store) throws Exception {
		GridView items = view(store, "pay_type_gridview");
		waitFor(() -> items.getChildCount() > 0);
		Game.nextClick();
		items.performItemClick(items.getChildAt(0), 0, 0);
		waitFor(() -> shadowOf(store).peekNextStartedActivity() != null);
		Activity myCard = next(store);
		shadowOf(store).receiveResult(myCard.getIntent(), shadowOf(myCard).getResultCode(), shadowOf(myCard).getResultIntent());
		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		return Accounts.orders.values().stream().filter(o -> uid.equals(o.get("uid"))).findFirst().get();
	}

	@Test
	public void storeShowsTheServersTabsAndItemsSwitchesTabsAndCloses() throws Exception {
		MyCardActivity store = openStore("mycard01");
		ViewGroup tabs = tabs(store);
		assertEquals(3, tabs.getChildCount());
		assertEquals("Game coins", text(((ViewGroup) tabs.getChildAt(0)).getChildAt(0)));
		assertEquals("Monthly card", text(((ViewGroup) tabs.getChildAt(2)).getChildAt(0)));
		assertEquals(store.getResources().getColor(ResourcesUtil.getColorId(store, "dkmglobal_mycard_public_topbar_textview_color")),
				((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
		GridView items = view(store, "pay_type_gridview");
		assertEquals(3, items.getChildCount());
		assertEquals("x1500", text(items.getChildAt(0), "item_game_money"));
		assertEquals("150 points", text(items.getChildAt(0), "item_money"));

		ViewPager pager = (ViewPager) ((ViewGroup) view(store, "context_layout")).getChildAt(1);
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());

		Game.nextClick();
		Game.click(store, "ic_close");
		assertTrue(store.isFinishing());
	}

	@Test
	public void unpaidPurchaseLeavesTheOrderUnpaid() throws Exception {
		Map<String, String> order = buyFirstItem(openStore("mycard02"));
		assertEquals("150", order.get("money"));
		Thread.sleep(100);
		Game.idle();
		assertFalse(SdkServer.requests.contains("/mycard/pay"));
		assertEquals("0", order.get("paid"));
	}

	@Test
	public void paidPurchaseIsConfirmedByTheServer() throws Exception {
		MyCardActivity store = openStore("mycard03");
		MyCardSDK.payNext();
		Map<String, String> order = buyFirstItem(store);
		waitFor(() -> string(store, "dkmglobal_mycard_pay_success").equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", order.get("paid"));
	}

	@Test
	public void orderReplyWithoutDataShowsTheDataErrorAndEndsTheLoading() throws Exception {
		MyCardActivity store = openStore("mycard05");
		SdkServer.route("/order/nodata", form -> SdkServer.reply(1, null));
		AkSDKConfig.ORDER_HOST = AkSDKConfig.AK_URL + "/order/nodata";
		GridView items = view(store, "pay_type_gridview");
		waitFor(() -> items.getChildCount() > 0);
		Game.nextClick();
		items.performItemClick(items.getChildAt(0), 0, 0);
		waitFor(() -> "Data error".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(store).peekNextStartedActivity());
	}

	@Test
	public void catalogueFailureShowsTheNetworkErrorAndClosesTheStore() throws Exception {
		XiaZhiGuMainActivity game = Game.login("mycard04", "secret7");
		MyCardContent.MYCARD_INDEX_HOST = "http://localhost:1/money/mycard"; // nothing answers there
		PlatformHelper.DoAction(1);
		MyCardActivity store = next(game);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(string(store, "dkmglobal_mycard_public_network_error"), text(dialog.findViewById(ResourcesUtil.getViewID(store, "dialog_content"))));
		dialog.findViewById(ResourcesUtil.getViewID(store, "btn_dialog_positive")).performClick();
		assertTrue(store.isFinishing());
	}
}
