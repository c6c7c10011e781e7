package cc.sylerel.framework.util;

import android.content.Context;

import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本地保存的帐号列表，最近登录的在最前
 */
public class AppUtil {
	private static final String FILE = "userdata";
	private static final String KEY = "users";

	public static ArrayList<UserData> getAllUserData(Context ctx) {
		ArrayList<UserData> users = new ArrayList<UserData>();
		try {
			JSONArray array = new JSONArray(SharedPreferencesHelper.getInstance().getCommonPreferences(ctx, 0, FILE, KEY, "[]"));
			for (int i = 0; i < array.length(); i++) {
				users.add(new UserData(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			AKLogUtil.e("getAllUserData: " + e);
		}
		return users;
	}

	public static UserData getUserData() {
		ArrayList<UserData> users = getAllUserData(AkSDK.getInstance().getActivity());
		return users.isEmpty() ? null : users.get(0);
	}

	public static void saveDatatoFile(UserData userData) {
		ArrayList<UserData> users = without(userData);
		users.add(0, userData);
		save(users);
	}

	public static void deleteDataFile(UserData userData) {
		save(without(userData));
	}

	private static ArrayList<UserData> without(UserData userData) {
		ArrayList<UserData> users = getAllUserData(AkSDK.getInstance().getActivity());
		for (int i = users.size() - 1; i >= 0; i--) {
			if (users.get(i).getPassport().equals(userData.getPassport())) {
				users.remove(i);
			}
		}
		return users;
	}

	private static void save(ArrayList<UserData> users) {
		JSONArray array = new JSONArray();
		try {
			for (UserData user : users) {
				array.put(user.toJSON());
			}
		} catch (JSONException e) {
			AKLogUtil.e("saveDatatoFile: " + e);
		}
		SharedPreferencesHelper.getInstance().setCommonPreferences(AkSDK.getInstance().getActivity(), 0, FILE, KEY, array.toString());
	}
}
