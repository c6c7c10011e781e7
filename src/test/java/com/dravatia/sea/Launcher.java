package com.dravatia.sea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/**
 * The start command (README): Robolectric is the host. It starts the local server stand-in,
 * launches the game's activity, does what the OS and the engine would do, and prints what it sees.
 * Not part of the test suite: run it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		SdkServer.start();
		EngineShadow.logins.clear();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
				Robolectric.buildService(PushService.class).create().get().onBind(null));

		ActivityController<XiaZhiGuMainActivity> game = Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("running activity: " + game.get().getLocalClassName() + (game.get().isResumed() ? " (resumed)" : ""));
		ShadowLog.getLogsForTag("AKSDK").stream().filter(l -> l.msg.startsWith("onResult"))
				.forEach(l -> System.out.println("SDK result: " + l.msg));
		Set<String> services = new LinkedHashSet<>(); // Robolectric lists bound services as started too
		for (Intent started; (started = shadowOf(game.get()).getNextStartedService()) != null; ) {
			services.add(started.getComponent().getShortClassName());
		}
		System.out.println("services started: " + services + ", push service bound: " + (NotificationHelper.getService() != null));

		System.out.println("engine: PlatformHelper.openLogin()");
		PlatformHelper.openLogin();
		Activity login = Game.next(game.get());
		show(login);

		System.out.println("player: taps \"" + Game.string(login, "raltato_guestlogin") + "\"");
		Game.click(login, "btn_guestregister");
		Game.waitFor(() -> !EngineShadow.logins.isEmpty());
		System.out.println("engine received loginResult: " + String.join(" ", EngineShadow.logins.get(0)));

		System.out.println("engine: PlatformHelper.openPay(3, ...) (com.xzg.10usd.sea, Google Play billing)");
		PlatformHelper.openPay(3, 100, 1000, 1, 7, 70, EngineShadow.logins.get(0)[1], "", "S7", "gold", 10f, "Hero", "", "", "", "");
		Game.waitFor(() -> ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.matches("onResult (9|10|11) .*")));
		ShadowLog.getLogsForTag("AKSDK").stream().filter(l -> l.msg.matches("onResult (9|10|11) .*"))
				.forEach(l -> System.out.println("SDK result: " + l.msg));

		System.out.println("engine: NotificationHelper.scheduleNotification(1, \"Energy\", \"Your energy is full\", 30)");
		NotificationHelper.scheduleNotification(1, "Energy", "Your energy is full", 30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		System.out.println("30 minutes later, notification: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
	}

	/** Prints the screen: its activity and the texts and hints of its views */
	private static void show(Activity screen) {
		System.out.println("screen: " + screen.getLocalClassName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
