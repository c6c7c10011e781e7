// Part of the SDK server stand-in: the Facebook reward endpoints (/fb/*), with in-memory state per uid:
// the Facebook binding, share and like done, the invited friends who logged in, and the claimed rewards and
// their codes. A Facebook user's login on the reward screen (/fb/inviteLogin) counts for each player whose
// game request (kept by the Facebook stand-in, its data "gameid_uid") reached that user.
// Codes: 1 ok, 703 already claimed, 704 the condition is not met yet.
package sdkserver;

import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookRewards {

	public static class User {
		public String partnerUid = "";
		public String name = "";
		public boolean shared;
		public boolean liked;
		/** Facebook ids of the friends who logged in after this player's invitation */
		public final Set<String> invited = new HashSet<>();
		/** Reward codes by "class_type" */
		public final Map<String, String> codes = new HashMap<>();
	}

	/** Invitations each invite reward needs */
	private static final int[] TIERS = { 1, 3, 5 };
	private static final Map<String, User> users = new HashMap<>();
	private static int nextCode = 1;

	public static synchronized User user(String uid) {
		return users.computeIfAbsent(uid, k -> new User());
	}

	static void routes() {
		SdkServer.route("/fb/home", form -> {
			User user = user(form.get("uid"));
			JSONArray inviteInfo = new JSONArray();
			for (int i = 0; i < TIERS.length; i++) {
				int status = user.codes.containsKey("2_" + (i + 1)) ? 1 : user.invited.size() >= TIERS[i] ? 2 : 0;
				inviteInfo.put(new JSONObject().put("num", TIERS[i]).put("status", status)
						.put("rewardContent", content("2", i + 1 + "")));
			}
			boolean bound = !user.partnerUid.isEmpty();
			return SdkServer.reply(1, new JSONObject()
					.put("banding", new JSONObject().put("status", bound ? 1 : 0).put("partner_uid", user.partnerUid)
							.put("name", user.name).put("unbind", bound ? 1 : 0))
					.put("inviteInfo", inviteInfo).put("invite", new JSONObject().put("num", user.invited.size()))
					.put("share", new JSONObject().put("name", content("1", "1")).put("status", user.shared ? 1 : 0)
							.put("title", "XiaZhiGu").put("content", "Come and play XiaZhiGu")
							.put("url", "https://play.google.com/store/apps/details?id=com.dravatia.sea"))
					.put("like", new JSONObject().put("name", content("3", "1")).put("status", user.liked ? 1 : 0)
							.put("url", "https://www.facebook.com/xiazhigu")));
		});
		SdkServer.route("/fb/inviteLogin", form -> {
			String friend = form.get("partner_uid");
			for (GameRequestContent request : GameRequestDialog.getSent()) {
				if (request.getRecipients().contains(friend)) {
					user(request.getData().substring(request.getData().indexOf('_') + 1)).invited.add(friend);
				}
			}
			return SdkServer.reply(1, null);
		});
		SdkServer.route("/fb/bindingUser", form -> {
			User user = user(form.get("uid"));
			user.partnerUid = form.get("partner_uid");
			user.name = form.get("name");
			return SdkServer.reply(1, null);
		});
		SdkServer.route("/fb/unbind", form -> {
			User user = user(form.get("uid"));
			user.partnerUid = "";
			user.name = "";
			return SdkServer.reply(1, null);
		});
		SdkServer.route("/fb/share", form -> {
			user(form.get("uid")).shared = true;
			return SdkServer.reply(1, null);
		});
		SdkServer.route("/fb/like", form -> {
			user(form.get("uid")).liked = true;
			return SdkServer.reply(1, null);
		});
		SdkServer.route("/fb/getReward", form -> {
			User user = user(form.get("uid"));
			String cls = form.get("class");
			String type = form.get("type");
			String key = cls + "_" + type;
			if (user.codes.containsKey(key)) {
				return SdkServer.reply(703, null);
			}
			boolean reached = "1".equals(cls) ? user.shared : "3".equals(cls) ? user.liked
					: user.invited.size() >= TIERS[Integer.parseInt(type) - 1];
			if (!reached) {
				return SdkServer.reply(704, null);
			}
			String code = "FB" + (nextCode++);
			user.codes.put(key, code);
			return SdkServer.reply(1, new JSONObject().put("rewardCode", code).put("rewardContent", content(cls, type)));
		});
	}

	private static String content(String cls, String type) {
		return "1".equals(cls) ? "Gold x100" : "3".equals(cls) ? "Gold x50" : "Diamond x" + (10 * Integer.parseInt(type));
	}
}
