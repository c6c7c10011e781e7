package cc.sylerel.framework.floatview;

import static com.dravatia.sea.Game.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import cc.raltato.dkm.DKMSDK;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.obbenex.sdk.activity.DkmMainActivity;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatTest {

	@Test
	public void enterGameShowsTheIconThatOpensTheUserCentre() throws Exception {
		Game.start();
		PlatformHelper.logout(""); // as the engine does before another login
		XiaZhiGuMainActivity game = Game.login("float01", "secret1");
		DKMSDK.getInstance().closeFloat(); // another test may have left one
		ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
		int views = decor.getChildCount();

		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		PlatformHelper.setUserInfo(1, 7, 70, uid, "float01", "S7", "Hero", 5, "");
		assertEquals(views + 1, decor.getChildCount());
		ImageView icon = (ImageView) decor.getChildAt(views);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(ResourcesUtil.getDrawableId(game, "dkm_icon"), shadowOf(icon.getDrawable()).getCreatedFromResId());

		icon.performClick();
		DkmMainActivity centre = next(game);
		ViewGroup fragment = (ViewGroup) centre.getSupportFragmentManager().findFragmentById(Integer.MAX_VALUE - 2).getView();
		assertEquals("http://www.baidu.com", shadowOf((WebView) fragment.getChildAt(0)).getLastLoadedUrl());
		ViewGroup bar = centre.findViewById(Integer.MAX_VALUE);
		bar.getChildAt(0).performClick();
		assertTrue(centre.isFinishing());

		AkSDK.getInstance().onPause();
		assertEquals(View.GONE, icon.getVisibility());
		AkSDK.getInstance().onResume();
		assertEquals(View.VISIBLE, icon.getVisibility());

		DKMSDK.getInstance().closeFloat();
		assertNull(icon.getParent());
	}
}
