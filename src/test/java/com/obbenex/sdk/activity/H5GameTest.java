package com.obbenex.sdk.activity;

import static com.dravatia.sea.Game.click;
import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.type;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.utils.StringUtil;

import com.dravatia.sea.Game;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import sdkserver.Accounts;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class H5GameTest {

	@Test
	public void pageLoginAndRoleReportsGoThroughTheBridge() throws Exception {
		SdkServer.start();
		String uid = Accounts.create("h5player1", "secret1", "", "3").uid;
		ActivityController<aksdkactivityweb> controller = Robolectric.buildActivity(aksdkactivityweb.class).create();
		aksdkactivityweb web = controller.get();
		ShadowWebView shadow = shadowOf((WebView) Game.view(web, "full_web_webview"));
		String url = shadow.getLastLoadedUrl();
		controller.start().resume().visible();
		String time = url.replaceAll(".*&time=(\\d+)&.*", "$1");
		assertEquals(AkSDKConfig.AK_URL + "/h5/game?gameid=1001&time=" + time + "&sign="
				+ StringUtil.MD5("1001yah$" + time + "@xzg_sea_key"), url);

		AkJavascriptClient bridge = (AkJavascriptClient) shadow.getJavascriptInterface("akopenapi");
		bridge.login();
		DkmLoginActivity login = next(web);
		type(login, "et_username", "h5player1");
		type(login, "et_pwd", "secret1");
		click(login, "btn_login");
		waitFor(() -> shadow.getLastLoadedUrl().startsWith("javascript:akresultcallback(3,"));
		assertTrue(shadow.getLastLoadedUrl().contains("\"uid\":\"" + uid + "\""));
		assertTrue(shadow.getLastLoadedUrl().contains("\"username\":\"h5player1\""));

		bridge.createrole("{\"serverid\":\"3\",\"servername\":\"S3\",\"roleid\":\"30\",\"rolename\":\"Ann\",\"rolelevel\":1}");
		assertEquals("30", AkSDKConfig.onEnterRoleInfo.getRoleId());
		bridge.entergame("{\"serverid\":\"3\",\"roleid\":\"30\",\"rolelevel\":2,\"payNotifyUrl\":\"https://game.example/notify\"}");
		assertEquals("2", AkSDKConfig.onEnterRoleInfo.getRoleLevel());
		assertEquals("https://game.example/notify", AkSDKConfig.onEnterRoleInfo.getPayNotifyUrl());
	}

	@Test
	public void certificateErrorStopsTheLoadEvenOnContinue() throws Exception {
		aksdkactivityweb web = Robolectric.buildActivity(aksdkactivityweb.class).setup().get();
		com.tencent.smtt.sdk.WebView view = Game.view(web, "full_web_webview");
		final List<String> answers = new ArrayList<String>();
		((WebViewClient) shadowOf((WebView) view).getWebViewClient()).onReceivedSslError(view, new SslErrorHandler() {
			public void proceed() {
				answers.add("proceed");
			}

			public void cancel() {
				answers.add("cancel");
			}
		}, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertEquals(Arrays.asList("cancel"), answers);
	}
}
