/*
 * Declares the contract a Facebook SDK integration must fulfil: initialisation, forwarding of
 * Activity results and lifecycle events, and the account and sharing features. Most feature
 * methods take an info string and report back through the matching FacebookInterface listener;
 * AppLinksCallback instead returns its String directly, and getKeyHash and FBGameReward take no
 * listener and return nothing.
 */
package cc.sylerel.framework.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class InterFBSdkManager {

	/**
	 * 初始化
	 * 
	 * @param activity
	 */
	public abstract void initSdk(Activity activity);

	/**
	 * onActivityResult
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * The five lifecycle hooks carry no arguments, so any Activity an implementation needs must
	 * come from an earlier initSdk call or be held elsewhere.
	 */
	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	/**
	 * AppLinks 回调
	 * 
	 * @param activity
	 */
	public abstract String AppLinksCallback(Activity activity);

	/**
	 * 登录
	 * 
	 * @param info
	 * @param listener
	 */
	public abstract void login(String info, final FacebookInterface.OnFacebookLoginListener listener);

	/**
	 * 登出
	 */
	public abstract void logout(String info, FacebookInterface.OnFacebookLogoutListener listener);

	/**
	 * 获取用户信息
	 * 
	 * @param info
	 * @param listener
	 */
	public abstract void getUserInfo(String info, FacebookInterface.OnFacebookUserInfoListener listener);

	/**
	 * 获取KeyHash
	 */
	public abstract void getKeyHash(Context context);

	/*********************** 以下FB动 **************************/

	/* 1. 应用邀请Gaming Service */
	public abstract void FBGameInvite(String info, FacebookInterface.OnFacebookGameInviteListener listener);

	/* 2. Request Gaming Service */
	public abstract void FBGameRequest(String info, FacebookInterface.OnFacebookGameRequestListener listener);

	/* 3. 邀请送裝置Gaming Service */
	public abstract void FBGameReward();

	/* 4. 分享Facebook */
	public abstract void FBGameShare(String info, FacebookInterface.OnFacebookGameShareListener listener);

	/* 5. FB授权 */
	public abstract void FBpermissions(String info, FacebookInterface.OnFacebookPermissionsListener listener);

	/* 6. FB API访问令牌 */
	public abstract void FBcurrentAccessToken(String info, FacebookInterface.OnFacebookAccessTokenListener listener);

	/* 7. 调用HTTP链接 */
	public abstract void FBcallHttpLink(String info, FacebookInterface.OnFacebookCallHttpLinkListener listener);
}
