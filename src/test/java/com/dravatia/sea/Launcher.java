package com.dravatia.sea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

import org.cocos2dx.lib.NotificationHelper;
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
	}
}
