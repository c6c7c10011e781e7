package com.dravatia.sea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cc.sylerel.framework.facebookinvite.common.CanClickListener;
import cc.sylerel.framework.util.ResourcesUtil;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.Robolectric;

import sdkserver.Accounts;
import sdkserver.SdkServer;

/** Test helpers: start the game as the host does, follow the screens it opens, wait for background work */
public class Game {

	public static XiaZhiGuMainActivity start() throws Exception {
		SdkServer.start();
		EngineShadow.logins.clear();
		XiaZhiGuMainActivity game = Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup().get();
		idle();
		return game;
	}

	/** Starts the game and logs in through the engine's openLogin and the login screen; the account is made on the server if new */
	public static XiaZhiGuMainActivity login(String user, String password) throws Exception {
		if (!Accounts.accounts.containsKey(user)) {
			Accounts.create(user, password, "", "3");
		}
		XiaZhiGuMainActivity game = start();
		PlatformHelper.openLogin();
		Activity login = next(game);
		type(login, "et_username", user);
		type(login, "et_pwd", password);
		click(login, "btn_login");
		waitFor(() -> !EngineShadow.logins.isEmpty());
		return game;
	}

	/**
	 * Lets the next click guarded by CanClickListener through: the guard keeps the last click of this test or of an
	 * earlier one (the clock restarts with each test), so take one guarded click and move the clock on a second
	 */
	public static void nextClick() {
		CanClickListener.toDoClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (background HTTP), for at most 10 s */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** Builds the activity that the given one started last (as the OS would), or null when none */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	public static <T extends View> T view(Activity activity, String id) {
		return activity.findViewById(ResourcesUtil.getViewID(activity, id));
	}

	public static void click(View parent, String id) {
		parent.findViewById(ResourcesUtil.getViewID(parent.getContext(), id)).performClick();
		idle();
	}

	public static void type(Activity activity, String id, String text) {
		Game.<TextView>view(activity, id).setText(text);
	}

	public static void click(Activity activity, String id) {
		view(activity, id).performClick();
		idle();
	}

	public static String string(Activity activity, String name) {
		return ResourcesUtil.getStringFormResouse(activity, name);
	}
}
