package com.obbenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.openapi.AkSDK;

import com.dravatia.sea.EngineShadow;
import com.dravatia.sea.Game;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	private boolean logoutDelivered() {
		return ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.startsWith("onResult 7 "));
	}

	@Test
	public void engineLogoutAndSdkSideLogout() throws Exception {
		Game.login("player04", "secret4");
		int relogins = EngineShadow.relogins;

		PlatformHelper.logout(AkSDKConfig.getInstance().getUserData().getUid());
		Game.idle();
		assertTrue(logoutDelivered());
		assertNull(AkSDK.getInstance().getUserData());
		assertEquals(relogins, EngineShadow.relogins);

		Game.login("player04", "secret4");
		ShadowLog.reset();
		AkSDK.getInstance().logout();
		Game.idle();
		assertTrue(logoutDelivered());
		assertEquals(relogins + 1, EngineShadow.relogins);

		// while the SDK is not marked initialised, logout only fails
		Game.login("player04", "secret4");
		ShadowLog.reset();
		DKMConfigManager.setSDKInitSuccess(false);
		AkSDK.getInstance().logout();
		Game.idle();
		DKMConfigManager.setSDKInitSuccess(true);
		assertTrue(ShadowLog.getLogsForTag("AKSDK").stream().anyMatch(l -> l.msg.startsWith("onResult 8 ")));
		assertFalse(logoutDelivered());
		assertNotNull(AkSDK.getInstance().getUserData());
	}
}
