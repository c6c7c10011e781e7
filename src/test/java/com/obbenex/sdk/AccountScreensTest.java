package com.obbenex.sdk;

import static com.dravatia.sea.Game.click;
import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.string;
import static com.dravatia.sea.Game.type;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.sylerel.framework.util.AKHttpApi;
import cc.sylerel.framework.util.PlatformConfig;

import com.dravatia.sea.EngineShadow;
import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.obbenex.sdk.activity.DkmAgreementActivity;
import com.obbenex.sdk.activity.DkmAutoLoginWelActivity;
import com.obbenex.sdk.activity.DkmBindActivity;
import com.obbenex.sdk.activity.DkmChangePasswordActivity;
import com.obbenex.sdk.activity.DkmCustomerActivity;
import com.obbenex.sdk.activity.DkmForgetPasswrodActivity;
import com.obbenex.sdk.activity.DkmLoginActivity;
import com.obbenex.sdk.activity.DkmMainActivity;
import com.obbenex.sdk.adapter.HistoryQuestionListAdapter;
import com.obbenex.sdk.bean.FeedBackProblem;
import com.obbenex.sdk.fragment.DkmErroFragment;

import java.util.Arrays;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.Accounts;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private String text(android.app.Activity screen, String id) {
		return Game.<TextView>view(screen, id).getText().toString();
	}

	/** Waits for a new alert dialog and answers it with the given button */
	private AlertDialog answer(AlertDialog previous, int button) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		Game.idle();
		return dialog;
	}

	@Test
	public void guestBindsAnAccountThatKeepsTheGuestUid() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_guestregister");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		String uid = EngineShadow.logins.get(0)[1];

		PlatformHelper.openLogin();
		DkmAutoLoginWelActivity welcome = next(game);
		click(welcome, "btn_guestbind");
		DkmBindActivity bind = next(welcome);
		type(bind, "et_account", "bound01");
		type(bind, "et_pwd", "12345");
		click(bind, "btn_register");
		assertEquals(string(bind, "raltato_pwferror"), ShadowToast.getTextOfLatestToast());
		type(bind, "et_pwd", "secret1");
		type(bind, "et_mail", "bound01@mail.test");
		click(bind, "btn_register");
		waitFor(bind::isFinishing);
		assertEquals(uid, Accounts.accounts.get("bound01").uid);

		EngineShadow.logins.clear();
		DkmLoginActivity login = next(bind);
		assertEquals("bound01", text(login, "et_username"));
		click(login, "btn_login");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		assertEquals(uid, EngineShadow.logins.get(0)[1]);

		PlatformHelper.openLogin();
		click(next(game), "btn_guestbind");
		assertEquals(string(bind, "raltato_bindtips") + "bound01",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void changePasswordLogsInWithTheNewOne() throws Exception {
		String uid = Accounts.create("change01", "secret1", "", "3").uid;
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "dkm_change_password");
		DkmChangePasswordActivity change = next(game);
		type(change, "et_account", "change01");
		type(change, "et_pwd", "secret1");
		type(change, "et_pwd2", "secret1");
		click(change, "btn_changepassword");
		assertEquals(string(change, "raltato_oldandnewpwsame"), ShadowToast.getTextOfLatestToast());
		type(change, "et_pwd2", "new1");
		click(change, "btn_changepassword");
		assertEquals(string(change, "raltato_pwferror"), ShadowToast.getTextOfLatestToast());

		type(change, "et_pwd2", "secret2");
		click(change, "btn_changepassword");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		assertEquals(uid, EngineShadow.logins.get(0)[1]);
		assertEquals("secret2", Accounts.accounts.get("change01").password);
	}

	@Test
	public void forgottenPasswordFromTheWelcomeAndTheLoginScreen() throws Exception {
		Accounts.create("forget01", "secret1", "forget01@mail.test", "3");
		Game.login("forget01", "secret1");
		Accounts.accounts.get("forget01").password = "changed1";

		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_entergame");
		AlertDialog dialog = answer(null, DialogInterface.BUTTON_POSITIVE);
		DkmForgetPasswrodActivity forget = next(game);
		assertEquals("", text(forget, "et_username"));
		type(forget, "et_username", "forget01");
		type(forget, "et_mail", "other@mail.test");
		click(forget, "btn_findpassword");
		waitFor(() -> AKHttpApi.ErroCodeMsg(-10010).equals(ShadowToast.getTextOfLatestToast()));
		type(forget, "et_mail", "forget01@mail.test");
		click(forget, "btn_findpassword");
		waitFor(forget::isFinishing);

		DkmLoginActivity login = next(forget);
		click(login, "btn_login");
		answer(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("forget01", text(next(login), "et_username"));
	}

	@Test
	public void registerScreenShowsTheTerms() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		PlatformHelper.openLogin();
		click(next(game), "btn_register");
		click(next(game), "dkm_btn_service");
		DkmAgreementActivity terms = next(game);
		assertTrue(text(terms, "tv_msg").startsWith("Terms of service and privacy"));
		click(terms, "btn_ok");
		assertTrue(terms.isFinishing());
	}

	@Test
	public void customerServiceShowsItsContactAndGoesBackToLogin() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		DkmCustomerActivity customer = Robolectric
				.buildActivity(DkmCustomerActivity.class, new Intent(game, DkmCustomerActivity.class)).setup().get();
		assertEquals(PlatformConfig.getInstance().getData("AK_CUSTOM_QQ", null), text(customer, "dkm_custom_tv"));
		click(customer, "iv_callback");
		assertTrue(next(customer) instanceof DkmLoginActivity);
		assertTrue(customer.isFinishing());
	}

	@Test
	public void questionHistoryRowsShowTheirOwnQuestionWhenReused() throws Exception {
		HistoryQuestionListAdapter adapter = new HistoryQuestionListAdapter(
				Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup().get());
		adapter.setList(Arrays.asList(new FeedBackProblem("Q1", "", "", ""), new FeedBackProblem("Q2", "", "A2", "")));
		adapter.setShowNextData(true);
		ViewGroup row = (ViewGroup) adapter.getView(0, null, null);
		adapter.getView(1, null, null);
		assertSame(row, adapter.getView(1, row, null));
		assertEquals("Q2  ", ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText().toString());
	}

	@Test
	public void userCenterPagesComeBackWhenTheScreenIsRecreated() throws Exception {
		ActivityController<DkmMainActivity> center = Robolectric.buildActivity(DkmMainActivity.class).setup();
		center.get().getSupportFragmentManager().beginTransaction()
				.add(new DkmErroFragment(center.get(), "Network error"), "error").commit();
		Game.idle();
		center.recreate();
		assertTrue(center.get().getSupportFragmentManager().findFragmentByTag("error") instanceof DkmErroFragment);
	}
}
