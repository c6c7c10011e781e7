/*
 * Adapts the framework's user-plugin interface onto the DKMSDK singleton by forwarding each call
 * to it unchanged. The constructor runs the singleton's init. Most application,
 * activity-lifecycle, account, role, floating-view and Facebook calls then pass straight through
 * with the same arguments. Some hooks have empty bodies and reach no SDK: roleUpLevel, onCreate,
 * onSaveInstanceState, googlePay and wapPay.
 */
package cc.raltato.dkm.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.plugin.IUserPlugin;
import cc.raltato.dkm.DKMSDK;

public class DKMUserPlugin implements IUserPlugin {
	
	/**
	 * Init runs here, so it happens before any call forwarded through this instance; the activity
	 * argument is neither used nor stored.
	 */
	public DKMUserPlugin(Activity act) {
		DKMSDK.getInstance().init();
	}
	
	@Override
	public void applicationOnCreate(Context context) {
		DKMSDK.getInstance().applicationOnCreate(context);
	}
	
	@Override
	public void attachBaseContext(Context context) {
		DKMSDK.getInstance().attachBaseContext( context);
	}
	@Override
	public void initChannelSDK() {
		DKMSDK.getInstance().initChannelSDK();
	}
	@Override
	public void login() {
		DKMSDK.getInstance().login();
	}
	@Override
	public void logout() {
		DKMSDK.getInstance().logout();
	}
	@Override
	public void createRole() {
		DKMSDK.getInstance().createRole();
	}
	/**
	 * Entering the game shows the floating view instead of forwarding an enterGame call, so it has
	 * the same effect as showFloat below.
	 */
	@Override
	public void enterGame() {
		DKMSDK.getInstance().showFloat();
	}
	@Override
	public void roleUpLevel() {
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DKMSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStart() {
		DKMSDK.getInstance().onStart();
	}

	@Override
	public void onPause() {
		DKMSDK.getInstance().onPause();
	}
	@Override
	public void onResume() {
		DKMSDK.getInstance().onResume();
	}
	@Override
	public void onNewIntent(Intent newIntent) {
		DKMSDK.getInstance().onNewIntent(newIntent);
	}
	@Override
	public void onStop() {
		DKMSDK.getInstance().onStop();
	}
	@Override
	public void onDestroy() {
		DKMSDK.getInstance().onDestroy();
	}
	@Override
	public void onRestart() {
		DKMSDK.getInstance().onRestart();
	}
	/**
	 * The singleton's answer is returned as is, so whether the back press counts as handled is
	 * decided entirely by DKMSDK.
	 */
	@Override
	public boolean onBackPressed() {
		return DKMSDK.getInstance().onBackPressed();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}
	
	/**
	 * Both payment entries have empty bodies, so a payment request routed through this plugin does
	 * nothing and reports nothing back.
	 */
	@Override
	public void googlePay(Activity act, String strInfo) {
		
	}
	
	@Override
	public void wapPay(Activity act, String strInfo) {
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DKMSDK.getInstance().onConfigurationChanged(newConfig);
		
	}
	@Override
	public void showFloat() {
		DKMSDK.getInstance().showFloat();
	}

	@Override
	public void closeFloat() {
		DKMSDK.getInstance().closeFloat();
		
	}
	
	@Override
	public void FBGameInvite(String ApplinkUrl,String PreviewImageUrl,FacebookInterface.OnFacebookGameInviteListener listener){
		DKMSDK.getInstance().FBGameInvite(ApplinkUrl, PreviewImageUrl, listener);
	}
	@Override
	public void FBGameShare(String Title,String Description,String Url,String ImageUrl,FacebookInterface.OnFacebookGameShareListener listener){
		DKMSDK.getInstance().FBGameShare(Title, Description, Url, ImageUrl, listener);
	}
	@Override
	public void FBGameReward(){
		DKMSDK.getInstance().FBGameReward();
	}
}
