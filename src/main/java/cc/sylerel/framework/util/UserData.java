package cc.sylerel.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户信息：服务器返回的 data，加上本地保存的密码
 */
public class UserData {
	private String uid;
	private String passport;
	private String sessionid;
	private int review;
	private int thirdPartyReview;
	private String accountType;
	private String password;

	public UserData(JSONObject data) {
		uid = data.optString("uid");
		passport = data.optString("username");
		sessionid = data.optString("token");
		review = data.optInt("review");
		thirdPartyReview = data.optInt("third_party_review");
		accountType = data.optString("account_type");
		password = data.optString("password");
	}

	public JSONObject toJSON() throws JSONException {
		return new JSONObject().put("uid", uid).put("username", passport).put("token", sessionid)
				.put("review", review).put("third_party_review", thirdPartyReview)
				.put("account_type", accountType).put("password", password);
	}

	public String getUid() {
		return uid;
	}

	public String getPassport() {
		return passport;
	}

	public String getSessionid() {
		return sessionid;
	}

	public int getReview() {
		return review;
	}

	public int getThirdPartyReviewReview() {
		return thirdPartyReview;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
