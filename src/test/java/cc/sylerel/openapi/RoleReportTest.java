package cc.sylerel.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cc.sylerel.framework.AkSDKConfig;

import com.dravatia.sea.Game;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

	private boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void roleReportsSetTheRoleAndReachBothStatisticsPlugins() throws Exception {
		Game.start();
		PlatformHelper.logout("");
		Game.login("player05", "secret5");
		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		assertTrue(logged("AdWords", "reportWithConversionId 870000001 xzg_install 0.00"));
		assertTrue(logged("AppsFlyer", "trackEvent af_login {af_param_1=" + uid + "}"));
		assertTrue(logged("AKSDK", "AdworksstaPlugin:setLoginSuccessBusiness:" + uid));

		PlatformHelper.setUserInfo(1, 7, 70, uid, "player05", "S7", "Hero", 1, "");
		assertEquals("70", AkSDKConfig.onEnterRoleInfo.getRoleId());
		assertEquals("S7", AkSDKConfig.onEnterRoleInfo.getServerName());
		assertTrue(logged("AppsFlyer", "trackEvent af_complete_registration {af_registration_method=createRole}"));
		assertTrue(logged("AKSDK", "AdworksstaPlugin:setEvent:event_1"));

		PlatformHelper.setUserInfo(1, 7, 70, uid, "player05", "S7", "Hero", 2, "");
		assertEquals("2", AkSDKConfig.onEnterRoleInfo.getRoleLevel());
		assertTrue(logged("AKSDK", "AdworksstaPlugin:setEvent:event_3"));

		PlatformHelper.logout(uid);
		Game.login("player05", "secret5");
		PlatformHelper.setUserInfo(1, 8, 80, uid, "player05", "S8", "Hero", 5, "");
		assertEquals("8", AkSDKConfig.onEnterRoleInfo.getServerId());
		assertTrue(logged("AKSDK", "AdworksstaPlugin:setEvent:event_2"));
	}
}
