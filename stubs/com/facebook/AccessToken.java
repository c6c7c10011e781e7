// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): the current access token,
// set only by a test's own call (directly or through LoginManager.finishLogin).
package com.facebook;

import java.util.Set;

public class AccessToken {
	private static AccessToken current;
	private final String token;
	private final String applicationId;
	private final String userId;
	private final Set<String> permissions;

	public AccessToken(String token, String applicationId, String userId, Set<String> permissions) {
		this.token = token;
		this.applicationId = applicationId;
		this.userId = userId;
		this.permissions = permissions;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	public String getToken() {
		return token;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getUserId() {
		return userId;
	}
}
