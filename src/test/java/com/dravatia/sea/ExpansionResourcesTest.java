package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.global.apkexpansion.AkAlarmReceiver;
import cc.sylerel.framework.global.apkexpansion.AkDownloaderService;
import cc.sylerel.framework.global.apkexpansion.GooglePlayDownLoadClient;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;

import com.google.android.akvending.expansion.downloader.Helpers;
import com.google.android.akvending.expansion.downloader.IDownloaderClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/** The expansion-resource check at the game's start: file present, Google Play download, test download, alarm. */
@RunWith(RobolectricTestRunner.class)
public class ExpansionResourcesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final File ext = Environment.getExternalStorageDirectory();
	private final File target = new File(ext, "Android/data/com.dravatia.sea/files/xiazhigu/xiake/1");
	private boolean configSwapped;
	private Object savedConfig;

	@Before
	public void forgetPlugin() throws Exception {
		// the process keeps the download plugin it chose; each test starts as a new process would
		field(GooglePlayExpansionDownload.class, "googledownPlugin").set(GooglePlayExpansionDownload.getInstance(), null);
		field(GooglePlayExpansionDownload.class, "progressDialog").set(GooglePlayExpansionDownload.getInstance(), null);
	}

	@After
	public void restore() throws Exception {
		if (configSwapped) {
			field(PlatformConfig.class, "instance").set(null, savedConfig);
		}
		forgetPlugin();
	}

	@Test
	public void expansionFileIsUnzippedOnceAtStart() throws Exception {
		File obb = new File(ext, "Android/obb/com.dravatia.sea/main.1.com.dravatia.sea.obb");
		obb.getParentFile().mkdirs();
		Files.write(obb.toPath(), zip("maps/city.txt", "city map"));

		startGame();
		File unzipped = new File(target, "maps/city.txt");
		assertEquals("city map", Files.readString(unzipped.toPath()));
		assertEquals("1", unzipFlag());

		Files.writeString(unzipped.toPath(), "played");
		startGame();
		assertEquals("played", Files.readString(unzipped.toPath()));

		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(2);
		startGame(); // an update unzips the pack again, into the new version's folder
		assertEquals("city map", Files.readString(new File(target.getParentFile(), "2/maps/city.txt").toPath()));
		assertEquals("2", unzipFlag());
	}

	@Test
	public void googlePlayDownloadIsRefusedByTheLicenceCheck() {
		AkDownloaderService service = Robolectric.buildService(AkDownloaderService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AkDownloaderService.class),
				new ComponentName(app, AkDownloaderService.class), service.onBind(null));

		startGame();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AkDownloaderService.class.getName(), started.getComponent().getClassName());
		service.onStartCommand(started, 0, 1); // the system runs the service the game started
		idle();

		assertEquals(List.of("2", "15"), states());
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals(string("state_failed_unlicensed"), shadowOf(n).getContentText());
		assertFalse(target.exists());
		assertNull(unzipFlag());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void completionReportedWithoutDownloadingStateUnzipsThePack() throws Exception {
		startGame();
		// the downloader service had fetched the pack before and only reports it completed
		File obb = new File(Helpers.generateSaveFileName(app, "main.1.com.dravatia.sea.obb"));
		obb.getParentFile().mkdirs();
		Files.write(obb.toPath(), zip("maps/city.txt", "city map"));
		new GooglePlayDownLoadClient().onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
		assertEquals("city map", Files.readString(new File(target, "maps/city.txt").toPath()));
	}

	@Test
	public void testDownloadIsFetchedWithProgressThenUnzipped() throws Exception {
		SdkServer.start();
		Properties settings = swapSettings();
		settings.setProperty("GOOGLEDOWNJAR", "cc.sylerel.simpleAct.plugin.SimpleDownloadPlugin");
		startGame(); // no test link: nothing to fetch, the game is told at once
		assertTrue(ShadowLog.getLogsForTag("dkm").stream().anyMatch(l -> l.msg.endsWith("COMPLETE_REQUIRED")));
		settings.setProperty("GOOGLEDOWNTEST", "1");
		settings.setProperty("GOOGLEDOWN_TESTLINK", settings.getProperty("AK_URL") + "/res/test.zip");

		startGame(); // the pack is not on the server yet: the download fails and nothing is kept
		Game.waitFor(() -> ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.contains("HTTP 404")));
		SdkServer.file("/res/test.zip", zip("maps/city.txt", "city map"));
		startGame();
		for (int i = 0; i < 500 && unzipFlag() == null; i++) {
			Thread.sleep(20);
			idle();
		}

		assertEquals("city map", Files.readString(new File(target, "maps/city.txt").toPath()));
		assertEquals(List.of("4", "4", "5"), states());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(string("state_downloading"), shadowOf(dialog).getTitle());
		assertEquals(100, dialog.getProgress());
		assertFalse(dialog.isShowing());
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // nor the first try's
	}

	@Test
	public void alarmRestartsTheDownloadService() {
		PendingIntent relaunch = PendingIntent.getActivity(app, 0, new Intent(app, XiaZhiGuMainActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		app.sendBroadcast(new Intent().setClassName(app, AkAlarmReceiver.class.getName()).putExtra("EPI", relaunch));
		idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AkDownloaderService.class.getName(), started.getComponent().getClassName());
		assertEquals(relaunch, started.getParcelableExtra("EPI"));
	}

	private void startGame() {
		Robolectric.buildActivity(XiaZhiGuMainActivity.class).setup();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The download states the game's progress dialog was given. */
	private static List<String> states() {
		return ShadowLog.getLogsForTag("内部setDownloadStateChangedListener").stream().map(l -> l.msg)
				.collect(Collectors.toList());
	}

	private String unzipFlag() {
		return app.getSharedPreferences("GlobalSdkTest", 0).getString("GlolbalTestUzip", null);
	}

	private String string(String name) {
		return app.getString(ResourcesUtil.getStringId(app, name));
	}

	/** Settings as in assets/platform_config.properties, for this test only (restored after). */
	private Properties swapSettings() throws Exception {
		Field instance = field(PlatformConfig.class, "instance");
		savedConfig = instance.get(null);
		configSwapped = true;
		PlatformConfig config = new PlatformConfig();
		Properties data = (Properties) field(PlatformConfig.class, "mData").get(config);
		try (InputStream in = app.getAssets().open("platform_config.properties")) {
			data.load(in);
		}
		instance.set(null, config);
		return data;
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static byte[] zip(String entry, String content) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(content.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}
}
