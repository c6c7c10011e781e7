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
import com.obbenex.sdk.activity.DkmAutoLoginWelActivity;
import com.obbenex.sdk.activity.DkmLoginActivity;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.UserData;
import cc.sylerel.openapi.AkSDK;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.json.JSONObject;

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
		Game.login("player01", "secret1");

		String[] result = EngineShadow.logins.get(0);
		assertEquals(Arrays.asList("uid", Accounts.accounts.get("player01").uid, "account", "player01"),
				Arrays.asList(result).subList(0, 4));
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
		assertEquals("登入", Game.<TextView>view(login, "btn_login").getText().toString()); // the game sets "tw"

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

		AkSDK.getInstance().setSdkLanguage("en");
		PlatformHelper.openLogin();
		assertEquals("Login", Game.<TextView>view(next(game), "btn_login").getText().toString());
	}

	@Test
	public void guestLoginIsKeyedByTheDevice() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_guestregister");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		String uid = EngineShadow.logins.get(0)[1];
		assertEquals("1", Accounts.accounts.get(EngineShadow.logins.get(0)[3]).type);

		game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_entergame");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		assertEquals(uid, EngineShadow.logins.get(0)[1]);
	}

	@Test
	public void savedAccountsDropDown() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		AppUtil.saveDatatoFile(new UserData(new JSONObject().put("username", "saved01").put("password", "pass01")));
		AppUtil.saveDatatoFile(new UserData(new JSONObject().put("username", "saved02").put("password", "pass02")));
		PlatformHelper.openLogin();
		DkmLoginActivity login = next(game);
		assertEquals("saved02", Game.<TextView>view(login, "et_username").getText().toString());

		click(login, "dkm_login_iv_more");
		ListView list = (ListView) shadowOf(login.getApplication()).getLatestPopupWindow().getContentView();
		View row = list.getAdapter().getView(1, null, list);
		click(row, "dkm_login_dropdown_text");
		assertEquals("saved01", Game.<TextView>view(login, "et_username").getText().toString());
		assertEquals("pass01", Game.<TextView>view(login, "et_pwd").getText().toString());

		click(row, "dkm_login_dropdown_delete");
		assertEquals(1, AppUtil.getAllUserData(login).size());
		assertEquals("saved02", AppUtil.getAllUserData(login).get(0).getPassport());
	}

	@Test
	public void autoLoginAfterALogin() throws Exception {
		String uid = Accounts.create("player03", "secret3", "", "3").uid;
		Game.login("player03", "secret3");

		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		DkmAutoLoginWelActivity welcome = next(game);
		assertEquals("player03", Game.<TextView>view(welcome, "et_username").getText().toString());
		click(welcome, "btn_entergame");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		assertEquals(uid, EngineShadow.logins.get(0)[1]);

		PlatformHelper.openLogin();
		click(next(game), "dkm_login_iv_change");
		assertTrue(next(game) instanceof DkmLoginActivity);
	}
}
