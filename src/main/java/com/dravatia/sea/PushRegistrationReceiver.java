/*
 * Starts PushService for every broadcast it receives, without checking the intent's action or
 * extras.
 */
package com.dravatia.sea;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushRegistrationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent startPushServiceIntent = new Intent(context, PushService.class);
		context.startService(startPushServiceIntent);
	}
}
