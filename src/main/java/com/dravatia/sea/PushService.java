/*
 * Turns push messages from QdPushService into system notifications. Each one shows lights, uses
 * the default sound, vibration and lights, and clears when tapped. Tapping opens
 * XiaZhiGuMainActivity with SINGLE_TOP, so an instance already on top is reused.
 */
package com.dravatia.sea;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.xiazhigu.pushservice.QdPushService;

public class PushService extends QdPushService {


    @Override
    protected void popNotificationNow(int notificationID, String title, String message) {
        Notification n = new Notification();
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;
		n.icon = R.drawable.icon;
		n.when = System.currentTimeMillis();
		Intent contentIntent = new Intent(this, XiaZhiGuMainActivity.class);
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pi = PendingIntent.getActivity(this, 0, contentIntent, 0);
		n.setLatestEventInfo(this, title, message, pi);
		// Posting under the given notificationID replaces any notification still showing under the
		// same ID.
		this.getNotificationManager().notify(notificationID, n);
    }
}
