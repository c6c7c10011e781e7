// Stand-in for the JPush push service's client (cn.jpush.android): no push server here; it keeps
// the state the game sets (started, stopped, tags) and gives the device a registration id once started.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
	private static String sRegistrationId = "";
	private static boolean sStopped = true;
	private static final Set<String> sTags = new HashSet<String>();

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		if (sRegistrationId.isEmpty()) {
			sRegistrationId = UUID.randomUUID().toString().replace("-", "");
		}
		sStopped = false;
	}

	public static void resumePush(Context context) {
		sStopped = false;
	}

	public static void stopPush(Context context) {
		sStopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return sStopped;
	}

	public static String getRegistrationID(Context context) {
		return sRegistrationId;
	}

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		sTags.clear();
		sTags.addAll(tags);
		callback.gotResult(0, null, tags);
	}

	public static Set<String> getTags(Context context) {
		return sTags;
	}
}
