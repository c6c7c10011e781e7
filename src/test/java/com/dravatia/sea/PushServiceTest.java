package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.cocos2dx.lib.NotificationHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void engineSchedulesNotificationsThroughTheBoundService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
				Robolectric.buildService(PushService.class).create().get().onBind(null));
		Game.start();

		assertTrue(NotificationHelper.scheduleNotification(1, "Old", "replaced", 1));
		assertTrue(NotificationHelper.scheduleNotification(1, "Energy", "Your energy is full", 30));
		assertTrue(NotificationHelper.scheduleNotification(2, "Boss", "The boss is back", 60));
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertNull(nm.getNotification(1));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
		assertEquals(2, nm.size());
		check(nm.getNotification(1), "Energy", "Your energy is full");
		check(nm.getNotification(2), "Boss", "The boss is back");
	}

	private static void check(Notification n, String title, String text) {
		assertEquals(title, shadowOf(n).getContentTitle());
		assertEquals(text, shadowOf(n).getContentText());
		assertEquals(R.drawable.icon, n.icon);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(XiaZhiGuMainActivity.class.getName(), tap.getComponent().getClassName());
	}
}
