package cc.sylerel.framework.facebookinvite;

import static com.dravatia.sea.Game.click;
import static com.dravatia.sea.Game.next;
import static com.dravatia.sea.Game.string;
import static com.dravatia.sea.Game.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.facebookinvite.dialog.TipsDialog;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import com.dravatia.sea.Game;
import com.dravatia.sea.XiaZhiGuMainActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.Accounts;
import sdkserver.FacebookRewards;

@RunWith(RobolectricTestRunner.class)
public class SocialityTest {
	private XiaZhiGuMainActivity game;

	/** Logs the player in, binds the Facebook user on the server and logs it in to Facebook (when fbId is given), then the engine opens the reward screen */
	private SocialityActivity open(String user, String fbId, String fbName) throws Exception {
		game = Game.login(user, "secret1");
		LoginManager.getInstance().logOut();
		if (fbId != null) {
			FacebookRewards.User state = FacebookRewards.user(Accounts.accounts.get(user).uid);
			state.partnerUid = fbId;
			state.name = fbName;
			facebookLogin(fbId, fbName);
		}
		PlatformHelper.DoAction(2);
		SocialityActivity screen = next(game);
		waitFor(() -> text(screen, "username").length() > 0);
		return screen;
	}

	private static void facebookLogin(String fbId, String fbName) throws Exception {
		GraphRequest.setReply("/me/ids_for_business", new JSONObject().put("data",
				new org.json.JSONArray().put(new JSONObject().put("id", fbId))));
		GraphRequest.setReply("/me?fields=id,name", new JSONObject().put("id", fbId).put("name", fbName));
		AccessToken.setCurrentAccessToken(new AccessToken("tok" + fbId, "app", fbId, Collections.<String>emptySet()));
		Profile.setCurrentProfile(new Profile(fbId, fbName));
	}

	private static String text(Activity activity, String id) {
		return Game.<TextView>view(activity, id).getText().toString();
	}

	/** Clicks a view guarded by CanClickListener */
	private static void tap(Activity activity, String id) {
		Game.nextClick();
		click(activity, id);
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(ResourcesUtil.getViewID(dialog.getContext(), "dialog_content"))).getText().toString();
	}

	@Test
	public void engineOpensTheRewardScreenFilledFromTheServer() throws Exception {
		SocialityActivity screen = open("fbreward01", "fb8001", "Ann");

		assertEquals("Ann", text(screen, "username"));
		assertEquals("已邀請好友：0", text(screen, "already_invite_textview"));
		assertEquals("3", text(screen, "friend_invite_tv2"));
		assertEquals(ResourcesUtil.getDrawableId(screen, "dkmglobal_facebookinvite_box_not_reached"),
				shadowOf(Game.<ImageView>view(screen, "friend_invite_imageview2").getDrawable()).getCreatedFromResId());
		assertEquals("Gold x100", text(screen, "reward_code_tv"));
		assertEquals(View.VISIBLE, Game.view(screen, "unbund_iv").getVisibility());
		assertTrue(Game.view(screen, "share_layout").getHeight() > 0 && Game.view(screen, "like_layout").getHeight() > 0);

		tap(screen, "friend_invite_imageview2");
		assertEquals("尚未達成條件。獎勵：Diamond x20", dialogText());
	}

	@Test
	public void bindThenUnbindFacebook() throws Exception {
		SocialityActivity screen = open("fbreward02", null, null);
		String unknown = string(screen, "dkmglobal_facebookinvite_sociality_unknow_username");
		assertEquals(unknown, text(screen, "username"));

		tap(screen, "username");
		facebookLogin("fb8002", "Bob");
		LoginManager.getInstance().finishLogin(AccessToken.getCurrentAccessToken(), Profile.getCurrentProfile());
		waitFor(() -> "Bob".equals(text(screen, "username")));
		FacebookRewards.User state = FacebookRewards.user(Accounts.accounts.get("fbreward02").uid);
		assertEquals("fb8002", state.partnerUid);

		tap(screen, "unbund_iv");
		tap(screen, "unbund_tv");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_dialog_positive");
		waitFor(() -> unknown.equals(text(screen, "username")));
		assertEquals("", state.partnerUid);

		// binds again when the request for the Facebook user's name fails
		tap(screen, "username");
		facebookLogin("fb8012", "Bob");
		GraphRequest.setReply("/me?fields=id,name", null);
		LoginManager.getInstance().finishLogin(AccessToken.getCurrentAccessToken(), Profile.getCurrentProfile());
		waitFor(() -> "fb8012".equals(state.partnerUid));
	}

	@Test
	public void shareAndLikeEarnRewardsClaimedOnce() throws Exception {
		SocialityActivity screen = open("fbreward03", "fb8003", "Cat");
		FacebookRewards.User state = FacebookRewards.user(Accounts.accounts.get("fbreward03").uid);

		tap(screen, "share_layout");
		FacebookDialogBase.finish(ShareDialog.class, null);
		assertEquals(string(screen, "dkmglobal_sociality_share_fail_tips"), ShadowToast.getTextOfLatestToast());
		tap(screen, "share_layout");
		FacebookDialogBase.finish(ShareDialog.class, new Sharer.Result());
		waitFor(() -> string(screen, "dkmglobal_sociality_share_success_tips").equals(ShadowToast.getTextOfLatestToast())
				&& Game.view(screen, "refresh_progress").getVisibility() == View.INVISIBLE);
		assertTrue(state.shared);

		tap(screen, "share_reward_layout");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
		assertEquals(state.codes.get("1_1") + "\n獎勵：Gold x100", dialogText());

		tap(screen, "like_layout");
		LikeView.finishLike(true);
		waitFor(() -> state.liked);

		tap(screen, "share_reward_layout");
		waitFor(() -> string(screen, "dkmglobal_sociality_already_receive").equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void invitedFriendsLoginEarnsTheInviteReward() throws Exception {
		SocialityActivity screen = open("fbreward04", "fb8004", "Dan");
		JSONObject friends = new JSONObject("{\"invitable_friends\":{\"data\":["
				+ "{\"id\":\"f1\",\"name\":\"Eve\",\"picture\":{\"data\":{\"url\":\"\"}}},"
				+ "{\"id\":\"f2\",\"name\":\"Fay\",\"picture\":{\"data\":{\"url\":\"\"}}},"
				+ "{\"id\":\"f3\",\"name\":\"Gus\",\"picture\":{\"data\":{\"url\":\"\"}}}]}}");
		GraphRequest.setReply("/me?fields=invitable_friends.limit(1000)", friends);

		tap(screen, "btn_send");
		FriendInviteActivity invite = next(screen);
		GridView grid = Game.view(invite, "friend_invite_gridview");
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 2, 0);
		tap(invite, "btn_send");

		GameRequestContent request = (GameRequestContent) FacebookDialogBase.getShown(GameRequestDialog.class);
		assertEquals(Arrays.asList("f1", "f3"), request.getRecipients());
		FacebookDialogBase.finish(GameRequestDialog.class, new GameRequestDialog.Result("req1"));
		assertEquals(string(invite, "dkmglobal_facebookinvite_invite_success"), ShadowToast.getTextOfLatestToast());

		// Eve logs in to Facebook on her own reward screen: Dan's invitation counts
		PlatformHelper.logout(AkSDK.getInstance().getUserData().getUid());
		SocialityActivity eve = open("fbreward05", null, null);
		tap(eve, "username");
		facebookLogin("f1", "Eve");
		LoginManager.getInstance().finishLogin(AccessToken.getCurrentAccessToken(), Profile.getCurrentProfile());
		FacebookRewards.User dan = FacebookRewards.user(Accounts.accounts.get("fbreward04").uid);
		waitFor(() -> "Eve".equals(text(eve, "username")) && dan.invited.size() == 1);

		PlatformHelper.logout(AkSDK.getInstance().getUserData().getUid());
		screen = open("fbreward04", "fb8004", "Dan");
		assertEquals("已邀請好友：1", text(screen, "already_invite_textview"));
		assertEquals(ResourcesUtil.getDrawableId(screen, "dkmglobal_facebookinvite_box_not_receive"),
				shadowOf(Game.<ImageView>view(screen, "friend_invite_imageview1").getDrawable()).getCreatedFromResId());
		tap(screen, "friend_invite_imageview1");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog && dan.codes.containsKey("2_1"));
		assertEquals(dan.codes.get("2_1") + "\n獎勵：Diamond x10", dialogText());
	}
}
