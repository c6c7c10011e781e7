package com.obbenex.sdk;

import static com.dravatia.sea.Game.click;
import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.string;
import static com.dravatia.sea.Game.type;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dravatia.sea.EngineShadow;
import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.obbenex.sdk.activity.DkmLoginActivity;

import java.util.Arrays;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.Accounts;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void engineLoginReachesTheEngineWithTheAccountsUid() throws Exception {
		Accounts.Account account = Accounts.create("player01", "secret1", "", "3");
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		DkmLoginActivity login = next(game);

		type(login, "et_username", "player01");
		type(login, "et_pwd", "secret1");
		click(login, "btn_login");
		waitFor(() -> !EngineShadow.logins.isEmpty());

		String[] result = EngineShadow.logins.get(0);
		assertEquals(Arrays.asList("uid", account.uid, "account", "player01"), Arrays.asList(result).subList(0, 4));
		assertEquals("token", result[4]);
		assertTrue(result[5].length() > 0);
		assertEquals("xzg_sea", result[9]);
	}

	@Test
	public void emptyAccountAndWrongPassword() throws Exception {
		Accounts.create("player02", "secret2", "", "3");
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		DkmLoginActivity login = next(game);

		type(login, "et_username", "");
		type(login, "et_pwd", "secret2");
		click(login, "btn_login");
		assertEquals(string(login, "raltato_inputaccout"), ShadowToast.getTextOfLatestToast());
		Thread.sleep(100);
		assertTrue(SdkServer.requests.isEmpty());

		type(login, "et_username", "player02");
		type(login, "et_pwd", "wrong22");
		click(login, "btn_login");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(login, "raltato_inputpwerr"), shadowOf(dialog).getMessage().toString());
		assertTrue(EngineShadow.logins.isEmpty());
	}
}
