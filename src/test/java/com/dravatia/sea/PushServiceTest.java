package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void notificationRequestPostsNotificationThatOpensTheGame() {
		Context app = RuntimeEnvironment.getApplication();
		Intent request = new Intent(app, PushService.class)
				.putExtra("id", 7).putExtra("title", "Boss").putExtra("message", "The boss is back");
		Robolectric.buildService(PushService.class, request).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(7);
		assertEquals("Boss", shadowOf(n).getContentTitle());
		assertEquals("The boss is back", shadowOf(n).getContentText());
		assertEquals(R.drawable.icon, n.icon);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(XiaZhiGuMainActivity.class.getName(), tap.getComponent().getClassName());
	}
}
