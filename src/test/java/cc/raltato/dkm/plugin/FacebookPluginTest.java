package cc.raltato.dkm.plugin;

import static com.dravatia.sea.Game.string;
import static org.junit.Assert.assertEquals;

import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookPluginTest {

	@Test
	public void inviteAndShareAnswerTheGamesListener() throws Exception {
		XiaZhiGuMainActivity game = Game.start();
		DKMUserPlugin plugin = new DKMUserPlugin(game);
		int[] results = new int[2];

		plugin.FBGameInvite("https://fb.me/xzg", "https://xzg.example/preview.png", (state, info) -> results[0] = state);
		assertEquals("https://fb.me/xzg", ((AppInviteContent) FacebookDialogBase.getShown(AppInviteDialog.class)).getApplinkUrl());
		FacebookDialogBase.finish(AppInviteDialog.class, new AppInviteDialog.Result());
		assertEquals(1, results[0]);
		assertEquals(string(game, "raltato_invitesuccess"), ShadowToast.getTextOfLatestToast());

		plugin.FBGameShare("XiaZhiGu", "Play with me", "https://xzg.example", "https://xzg.example/i.png",
				(state, info) -> results[1] = state);
		ShareLinkContent shared = (ShareLinkContent) FacebookDialogBase.getShown(ShareDialog.class);
		assertEquals("XiaZhiGu", shared.getContentTitle());
		assertEquals("https://xzg.example", shared.getContentUrl().toString());
		FacebookDialogBase.finish(ShareDialog.class, null);
		assertEquals(-1, results[1]);
		assertEquals(string(game, "raltato_sharefail"), ShadowToast.getTextOfLatestToast());
	}
}
