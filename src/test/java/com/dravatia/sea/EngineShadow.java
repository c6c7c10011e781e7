package com.dravatia.sea;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What the game engine receives through PlatformHelper's native callbacks (robolectric.properties registers it) */
@Implements(PlatformHelper.class)
public class EngineShadow {
	public static final List<String[]> logins = new ArrayList<>();
	public static int relogins;

	@Implementation
	protected static void nativeLoginCallback(int resultCode, String username, String userid, String token, String[] keyvalues) {
		logins.add(keyvalues);
	}

	@Implementation
	protected static void nativeRelogin() {
		relogins++;
	}
}
