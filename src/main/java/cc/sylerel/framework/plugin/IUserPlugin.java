package cc.sylerel.framework.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cc.sylerel.framework.global.FacebookInterface;

/**
 * 用户插件：由 AkSDK 按配置 AK_USER_PLUGIN 创建
 */
public interface IUserPlugin {
	void applicationOnCreate(Context context);

	void attachBaseContext(Context context);

	void initChannelSDK();

	void login();

	void logout();

	void createRole();

	void enterGame();

	void roleUpLevel();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onPause();

	void onResume();

	void onNewIntent(Intent newIntent);

	void onStop();

	void onDestroy();

	void onRestart();

	boolean onBackPressed();

	void onSaveInstanceState(Bundle outState);

	void googlePay(Activity act, String strInfo);

	void wapPay(Activity act, String strInfo);

	void onConfigurationChanged(Configuration newConfig);

	void showFloat();

	void closeFloat();

	void FBGameInvite(String ApplinkUrl, String PreviewImageUrl, FacebookInterface.OnFacebookGameInviteListener listener);

	void FBGameShare(String Title, String Description, String Url, String ImageUrl,
			FacebookInterface.OnFacebookGameShareListener listener);

	void FBGameReward();
}
