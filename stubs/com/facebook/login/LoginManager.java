// Stand-in for the Facebook SDK's login (a sign-in service): a login stays pending until a test's own
// call finishes it with finishLogin.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();
	private FacebookCallback<LoginResult> callback;
	private boolean pending;

	public static LoginManager getInstance() {
		return instance;
	}

	public LoginManager setLoginBehavior(LoginBehavior behavior) {
		return this;
	}

	public LoginManager setDefaultAudience(DefaultAudience audience) {
		return this;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		pending = true;
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		pending = true;
	}

	/** Whether a login was started and not yet finished */
	public boolean isPending() {
		return pending;
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/** A test finishes the pending login: with a token it succeeds, without one it fails */
	public void finishLogin(AccessToken token, Profile profile) {
		pending = false;
		if (token == null) {
			callback.onError(new FacebookException("login failed"));
			return;
		}
		AccessToken.setCurrentAccessToken(token);
		Profile.setCurrentProfile(profile);
		callback.onSuccess(new LoginResult());
	}
}
