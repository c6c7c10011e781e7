/*
 * Singleton facade that forwards Facebook operations to FacebookSdkManager. getInstance creates
 * the single instance and fetches the manager once. initSdk must run first because it stores the
 * Activity. Login, logout, token, user info, permissions and game request/invite/share calls use
 * that Activity's runOnUiThread to reach the manager. Before initSdk, those calls return silently
 * and never invoke their listener. FBcallHttpLink, AppLinksCallback, FBAccountBusinessId,
 * FBGameReward, getKeyHash and the lifecycle hooks need only the manager and run on the caller's
 * thread.
 */
package cc.sylerel.framework.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.sylerel.framework.facebookinvite.FacebookContent;
import cc.sylerel.framework.global.FacebookInterface;

public class FBOpenApi {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static FBOpenApi sInstance = null;
	
	private static String TAG = FBOpenApi.class.getSimpleName();
	/**
	 * Static and assigned only alongside sInstance, so the null checks below catch the case where
	 * FacebookSdkManager.getInstance returned null.
	 */
	private static FacebookSdkManager FBSdkManager = null;
	
	/**
	 * Stays null until initSdk runs; every UI-thread wrapper returns early while it is null.
	 */
	private Activity mAct = null;
	
	/**
	 * The manager is fetched only when the instance is created, so later calls never re-query
	 * FacebookSdkManager.
	 */
	public static FBOpenApi getInstance() {
		if (sInstance == null) {
			sInstance = new FBOpenApi();
			FBSdkManager = FacebookSdkManager.getInstance();
		}
		
		return sInstance;
	}
	public void initSdk(Activity context) {
		if (FBSdkManager == null) {
            return;
        }
		// Runs on every initSdk call, before the Activity is stored and before the manager is
		// initialised.
		FacebookContent.initValue();
		mAct = context;
        FBSdkManager.initSdk(context);
	}
	public void FBlogin(final String strInfo, final FacebookInterface.OnFacebookLoginListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		// runOnUiThread runs the task at once when already on the UI thread, otherwise it queues
		// it. The manager, not this class, reports the outcome through the listener.
		mAct.runOnUiThread(new Runnable() {
			public void run() {
				FBSdkManager.login(strInfo, listener);
			}
		});
	}
	public void FBcurrentAccessToken(final String strInfo, final FacebookInterface.OnFacebookAccessTokenListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.FBcurrentAccessToken(strInfo, listener);
			}
		});
	}
	
	public void FBlogout(final String strInfo, final FacebookInterface.OnFacebookLogoutListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.logout(strInfo, listener);
			}
		});
	}
	public void FBgetUserInfo(final String strInfo, final FacebookInterface.OnFacebookUserInfoListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.getUserInfo(strInfo, listener);
			}
		});
	}
	/**
	 * Unlike the neighbouring wrappers, this one does not require initSdk and calls the manager
	 * directly on the current thread.
	 */
	public void FBcallHttpLink(final String strInfo, final FacebookInterface.OnFacebookCallHttpLinkListener listener) {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.FBcallHttpLink(strInfo, listener);
	}
	public void FBpermissions(final String strInfo, final FacebookInterface.OnFacebookPermissionsListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.FBpermissions(strInfo, listener);
			}
		});
	}
	public void FBGameRequest(final String strInfo, final FacebookInterface.OnFacebookGameRequestListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.FBGameRequest(strInfo, listener);
			}
		});
	}
	public void FBGameInvite(final String strInfo, final FacebookInterface.OnFacebookGameInviteListener listener) {
		if (FBSdkManager == null || mAct == null ) {
			return;
		}
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.FBGameInvite(strInfo, listener);
			}
		});
	}
	public void FBGameShare(final String strInfo, final FacebookInterface.OnFacebookGameShareListener listener) {
		if (FBSdkManager == null || mAct == null ) {
            return;
        }
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FBSdkManager.FBGameShare(strInfo, listener);
			}
		});
	}

	/**
	 * Returns an empty string rather than null when no manager exists, so callers always get a
	 * non-null String.
	 */
	public String AppLinksCallback(Activity ctx) {
		if (FBSdkManager == null ) {
            return "";
        }
 		return FBSdkManager.AppLinksCallback(ctx);
	}

	/**
	 * Runs on the caller's thread and does not depend on initSdk having stored an Activity.
	 */
	public void FBAccountBusinessId(final FacebookInterface.OnFacebookBusinessIdListener BusinessIdListener) {
		if (FBSdkManager == null ) {
			return;
		}
        FBSdkManager.FBAccountBusinessId(BusinessIdListener);
	}
	/**
	 * Each lifecycle hook below only forwards to the manager, and does nothing when the manager is
	 * null.
	 */
	public void onPause() {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.onPause() ;
	}
	public void onResume() {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.onResume() ;
	}
	public void onStart() {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.onStart() ;
	}
	public void onStop() {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.onStop() ;
	}
	public void getKeyHash(Context ctx) {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.getKeyHash(ctx);
	}
	public void onDestroy() {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.onDestroy();
	}
	/**
	 * The request code, result code and Intent are passed to the manager unchanged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (FBSdkManager == null) {
            return;
        }
		FBSdkManager.onActivityResult(requestCode, resultCode, data);
	}
	public void FBGameReward() {
		if (FBSdkManager == null) {
			return;
		}
		FBSdkManager.FBGameReward();
	}

}
