package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;


import cc.sylerel.framework.global.apkexpansion.AkDownloaderService;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.openapi.AkSDK;

import org.cocos2dx.lib.NotificationHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startRunsOnCreateToTheEnd() {
		Application app = RuntimeEnvironment.getApplication();
		IBinder binder = Robolectric.buildService(PushService.class).create().get().onBind(null);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class), binder);

		ActivityController<XiaZhiGuMainActivity> controller = Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		XiaZhiGuMainActivity activity = controller.get();

		assertTrue(controller.get().isResumed());
		assertSame(activity, AkSDK.getInstance().getActivity());
		assertTrue(ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.startsWith("onResult 1 ")
				&& l.msg.contains("\"game_id\":\"1001\"")));
		assertEquals("tw", LanguageUtil.getSdkLanguage());
		// with no expansion file the resource check has started the download service first
		assertEquals(AkDownloaderService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		assertSame(binder, NotificationHelper.getService());

		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(57, XiaZhiGuMainActivity.batteryLevel);
	}
}
