package com.obbenex.sdk;

import static com.dravatia.sea.Game.click;
import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.string;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dravatia.sea.EngineShadow;
import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.obbenex.sdk.activity.DkmFBUntilActivity;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

	@Test
	public void facebookButtonLogsInTheFacebookUsersAccount() throws Exception {
		LoginManager.getInstance().logOut();
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_fblogin");
		GraphRequest.setReply("/me/ids_for_business", new JSONObject("{\"data\":[{\"id\":\"b7001\"}]}"));
		LoginManager.getInstance().finishLogin(
				new AccessToken("tok7001", "app", "fb7001", Collections.<String>emptySet()), new Profile("fb7001", "Ann"));
		waitFor(() -> !EngineShadow.logins.isEmpty());

		assertEquals(Accounts.accounts.get("fbfb7001").uid, EngineShadow.logins.get(0)[1]);
		assertEquals("2", Accounts.accounts.get("fbfb7001").type);
	}

	@Test
	public void failedFacebookLoginShowsTheMessage() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_fblogin");
		LoginManager.getInstance().finishLogin(null, null);
		Game.idle();
		assertEquals(string(game, "raltato_fbloginfail"), ShadowToast.getTextOfLatestToast());
		assertFalse(LoginManager.getInstance().isPending());
	}

	@Test
	public void facebookLoginGoesOnWithoutBusinessIds() throws Exception {
		// the business ids' reply has no list, then their request fails
		for (JSONObject reply : Arrays.asList(new JSONObject(), null)) {
			LoginManager.getInstance().logOut();
			XiaZhiGuMainActivity game = Game.start();
			PlatformHelper.openLogin();
			click(next(game), "btn_fblogin");
			GraphRequest.setReply("/me/ids_for_business", reply);
			LoginManager.getInstance().finishLogin(
					new AccessToken("tok7002", "app", "fb7002", Collections.<String>emptySet()), new Profile("fb7002", "Bob"));
			waitFor(() -> !EngineShadow.logins.isEmpty());
			assertEquals(Accounts.accounts.get("fbfb7002").uid, EngineShadow.logins.get(0)[1]);
		}
	}

	@Test
	public void facebookActivityRunsTheLogin() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		Robolectric.buildActivity(DkmFBUntilActivity.class, new Intent(game, DkmFBUntilActivity.class)).setup();
		Game.idle();
		LoginManager.getInstance().finishLogin(null, null);
		Game.idle();
		assertEquals(string(game, "raltato_fbloginfail"), ShadowToast.getTextOfLatestToast());
	}
}
