package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import cc.sylerel.framework.util.DkmLogUtil;

import cn.jpush.android.api.JPushInterface;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.JPushHelper;
import org.cocos2dx.lib.LocationHelper;
import org.cocos2dx.lib.MiPushHelper;
import org.cocos2dx.lib.PlatformHelper;
import org.cocos2dx.lib.SoundRecorderHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/** The engine calls the org.cocos2dx.lib statics directly. */
@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {
	private XiaZhiGuMainActivity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void copyToClipBoardPutsTheTrimmedText() {
		PlatformHelper.CopyToClipBoard(" text ");
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void locationFollowsTheLocationServiceUntilStopped() {
		LocationManager lm = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		LocationHelper.startUpdatingLocation();
		LocationHelper.setPendingUpdate(false);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(25.03);
		fix.setLongitude(121.56);
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(25.03, LocationHelper.getLatitude(), 1e-9);
		assertEquals(121.56, LocationHelper.getLongitude(), 1e-9);
		assertTrue(LocationHelper.isPendingUpdate());

		LocationHelper.stopUpdatingLocation();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertEquals(111319.49, LocationHelper.calcGPSDistance(0, 0, 0, 1), 1);
	}

	@Test
	public void recordIsNamedTimedAndPlayed() {
		SoundRecorderHelper.startRecord();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		String name = SoundRecorderHelper.stopRecord();
		assertTrue(name, name.matches("record_android_\\d+\\.arm"));
		assertEquals(3, SoundRecorderHelper.getRecordSecond());

		DataSource record = DataSource.toDataSource(Cocos2dxHelper.getSdcardCachePath() + "/record/" + name);
		ShadowMediaPlayer.addMediaInfo(record, new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		SoundRecorderHelper.playRecord(name);
		assertEquals(record, player[0].getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
	}

	@Test
	public void pushCallsReachJPushWhenTheAppKeyIsSet() {
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData.putString("JPUSH_APPKEY", "xzg-key");
		assertTrue(JPushHelper.InitPush());
		assertFalse(JPushHelper.GetPushRegID().isEmpty());
		JPushHelper.SetPushTag("sea");
		assertEquals(Collections.singleton("sea"), JPushInterface.getTags(game));
		assertTrue(JPushHelper.StopPush());
		assertTrue(JPushInterface.isPushStopped(game));
		assertTrue(JPushHelper.ResumePush());
		assertFalse(JPushInterface.isPushStopped(game));
		assertTrue(MiPushHelper.InitPush());
		assertEquals("", MiPushHelper.GetPushRegID());
	}

	/** clearCache itself ends in restartApp's System.exit(0): its deletion step is run here. */
	@Test
	public void clearCacheDeletesTheAppsExternalFolder() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File data = new File(PlatformHelper.getSDPath() + "/Android/data/" + game.getPackageName());
		File res = new File(data, "files/xiazhigu/xiake/1/res.bin");
		assertTrue(res.getParentFile().mkdirs() && res.createNewFile());
		assertTrue(PlatformHelper.delete(data));
		assertFalse(data.exists());
	}

	@Test
	public void sdkLogIsSkippedWhenItsFilesCannotBeMade() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "dkmgame").createNewFile());
		DkmLogUtil.log("login");
	}

	/** Counts clearCache's restarts instead of restartApp's System.exit(0). */
	@Implements(PlatformHelper.class)
	public static class CountRestarts {
		static int restarts;

		@Implementation
		protected static void restartApp() {
			restarts++;
		}
	}

	@Test
	@Config(shadows = CountRestarts.class)
	public void clearCacheWithNothingToDeleteStillRestarts() {
		CountRestarts.restarts = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PlatformHelper.clearCache(); // the external data folder is not made yet
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED); // no external storage
		PlatformHelper.clearCache();
		assertEquals(2, CountRestarts.restarts);
	}
}
