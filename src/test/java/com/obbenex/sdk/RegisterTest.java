package com.obbenex.sdk;

import static com.dravatia.sea.Game.click;
import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.string;
import static com.dravatia.sea.Game.type;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravatia.sea.EngineShadow;
import com.dravatia.sea.Game;
import com.obbenex.sdk.activity.DkmRegistertActivity;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private DkmRegistertActivity openRegister() throws Exception {
		com.dravatia.sea.XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_register");
		DkmRegistertActivity register = next(game);
		assertFalse(Game.view(register, "btn_register").isEnabled()); // until the terms are accepted
		click(register, "dkm_select_service");
		assertTrue(Game.view(register, "btn_register").isEnabled());
		return register;
	}

	private void submit(DkmRegistertActivity register, String account, String pwd, String mail) {
		type(register, "et_account", account);
		type(register, "et_pwd", pwd);
		type(register, "et_mail", mail);
		click(register, "btn_register");
	}

	@Test
	public void registerCreatesTheAccountAndLogsIn() throws Exception {
		submit(openRegister(), "newplayer1", "secret12", "new1@mail.test");
		waitFor(() -> !EngineShadow.logins.isEmpty());

		Accounts.Account account = Accounts.accounts.get("newplayer1");
		assertEquals(account.uid, EngineShadow.logins.get(0)[1]);
		assertEquals("secret12", account.password);
		assertEquals("new1@mail.test", account.email);
	}

	@Test
	public void registerChecksSendNothing() throws Exception {
		DkmRegistertActivity register = openRegister();
		submit(register, "short", "secret12", "");
		assertEquals(string(register, "raltato_accferror"), ShadowToast.getTextOfLatestToast());
		submit(register, "longenough", "12345", "");
		assertEquals(string(register, "raltato_pwferror"), ShadowToast.getTextOfLatestToast());
		submit(register, "longenough", "12345678901234567", "");
		assertEquals(string(register, "raltato_pwferror"), ShadowToast.getTextOfLatestToast());
		submit(register, "longenough", "secret12", "not-a-mail");
		assertEquals(string(register, "raltato_emailformaterro"), ShadowToast.getTextOfLatestToast());
		Thread.sleep(100);
		assertFalse(Accounts.accounts.containsKey("longenough"));
	}
}
