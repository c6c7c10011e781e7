package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.recharge.RaltatoAlertDailog;
import cc.sylerel.framework.recharge.RaltatoGameDialogHelper;
import cc.sylerel.framework.recharge.wap.PayJsplugin;
import cc.sylerel.framework.recharge.wap.wapPaymentActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.simpleAct.simplePaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private XiaZhiGuMainActivity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T extends Activity> ActivityController<T> openPayPage(Class<T> page, String url) {
		return Robolectric.buildActivity(page, new Intent(game, page).putExtra("url", url)).setup();
	}

	private static WebView webView(Activity page) {
		return (WebView) page.findViewById(ResourcesUtil.getViewID(page, "sylerel_pay_webview"));
	}

	private static boolean gameGot(String result) {
		return ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.startsWith(result));
	}

	@Test
	public void wapPayPageStoresTheOrderReportsFailureAndCloses() {
		String url = AkSDKConfig.AK_URL + "/wap/pay?order=1";
		ActivityController<wapPaymentActivity> page = openPayPage(wapPaymentActivity.class, url);
		assertEquals(url, shadowOf(webView(page.get())).getLastLoadedUrl());
		assertSame(page.get(), wapPaymentActivity.getActiviy());
		PayJsplugin bridge = (PayJsplugin) shadowOf(webView(page.get())).getJavascriptInterface(PayJsplugin.ANDROIDJSPLUG);

		bridge.payOrderInfo("{\"orderid\":\"W42\"}");
		assertEquals("W42", game.getSharedPreferences("wapOrderId", Context.MODE_PRIVATE)
				.getString(wapPaymentActivity.getWapPayTime(), null));
		bridge.payFail();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gameGot("onResult 11 {\"state\":-1,\"data\":{},\"error_msg\":\"支付失敗\"}"));
		PayJsplugin.backGame();
		assertTrue(page.get().isFinishing());
		page.destroy();
		assertNull(wapPaymentActivity.getActiviy());
	}

	@Test
	public void simplePayPageReportsFailureAndCloses() {
		ActivityController<simplePaymentActivity> page = openPayPage(simplePaymentActivity.class, AkSDKConfig.AK_URL + "/pay");
		assertSame(page.get(), simplePaymentActivity.getActiviy());
		cc.sylerel.simpleAct.PayJsplugin bridge = (cc.sylerel.simpleAct.PayJsplugin)
				shadowOf(webView(page.get())).getJavascriptInterface(cc.sylerel.simpleAct.PayJsplugin.ANDROIDJSPLUG);
		bridge.payFail();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gameGot("onResult 11 {\"state\":-1,\"data\":{},\"error_msg\":\"支付失败\"}"));
		cc.sylerel.simpleAct.PayJsplugin.backGame();
		assertTrue(page.get().isFinishing());
	}

	@Test
	public void gameDialogButtonsCloseItAndCallTheListener() {
		final List<String> pressed = new ArrayList<String>();
		RaltatoAlertDailog.GameDialogListener listener = new RaltatoAlertDailog.GameDialogListener() {
			@Override
			public void onCommit() {
				pressed.add("commit");
			}

			@Override
			public void onCancel() {
				pressed.add("cancel");
			}
		};
		RaltatoGameDialogHelper.createCustomCancelDialog(game, "Leave the game?", false, "Leave", listener);
		RaltatoAlertDailog dialog = (RaltatoAlertDailog) ShadowDialog.getLatestDialog();
		assertEquals("Leave the game?", ((TextView) dialog.findViewById(ResourcesUtil.getViewID(game, "raltato_dialog_message"))).getText().toString());
		Button commit = (Button) dialog.findViewById(ResourcesUtil.getViewID(game, "raltato_dialog_commit"));
		assertEquals("Leave", commit.getText().toString());
		assertEquals(View.GONE, dialog.findViewById(ResourcesUtil.getViewID(game, "raltato_dialog_cancel")).getVisibility());
		commit.performClick();
		assertFalse(dialog.isShowing());

		RaltatoGameDialogHelper.createGameDialog(game, "Retry?", true, listener);
		dialog = (RaltatoAlertDailog) ShadowDialog.getLatestDialog();
		View cancel = dialog.findViewById(ResourcesUtil.getViewID(game, "raltato_dialog_cancel"));
		assertEquals(View.VISIBLE, cancel.getVisibility());
		cancel.performClick();
		assertEquals("[commit, cancel]", pressed.toString());
	}
}
