// Part of the SDK server stand-in: accounts (register, login, guest, Facebook, bind, passwords) and orders.
// Codes: 1 ok, 503 wrong password, -10001 name taken, -10007 no such user, -10010 e-mail does not match,
// -10019 wrong old password, -10011 new password equals the old.
package sdkserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Accounts {

	public static class Account {
		public String uid;
		public String username;
		public String password;
		public String email;
		public String type;
		public boolean bind;
	}

	/** By user name, and guests and Facebook users by device / Facebook id */
	public static final Map<String, Account> accounts = new HashMap<>();
	private static final Map<String, Account> guests = new HashMap<>();
	private static final Map<String, Account> facebookUsers = new HashMap<>();
	/** Orders by id: the order's form fields, and "paid" once a payment is confirmed */
	public static final Map<String, Map<String, String>> orders = new HashMap<>();
	private static int nextUid = 10001;
	private static int nextOrder = 1;

	static void routes() {
		SdkServer.route("/user/register", form -> {
			if (accounts.containsKey(form.get("username"))) {
				return SdkServer.reply(-10001, null);
			}
			return login(create(form.get("username"), form.get("password"), form.get("email"), "3"));
		});
		SdkServer.route("/user/login", form -> {
			Account account = accounts.get(form.get("username"));
			if (account == null) {
				return SdkServer.reply(-10007, null);
			}
			return account.password.equals(form.get("password")) ? login(account) : SdkServer.reply(503, null);
		});
		SdkServer.route("/visitors/login", form -> {
			Account guest = guests.get(form.get("device"));
			if (guest == null) {
				guest = create("guest" + nextUid, "", "", "1");
				guests.put(form.get("device"), guest);
			}
			return login(guest);
		});
		SdkServer.route("/user/thirdLogin", form -> {
			Account user = facebookUsers.get(form.get("partner_uid"));
			if (user == null) {
				user = create("fb" + form.get("partner_uid"), "", "", form.get("login_type"));
				facebookUsers.put(form.get("partner_uid"), user);
			}
			return login(user);
		});
		SdkServer.route("/user/bind", form -> {
			if (accounts.containsKey(form.get("username"))) {
				return SdkServer.reply(-10001, null);
			}
			Account bound = accounts.get(form.get("last_user"));
			if (bound == null || !bound.uid.equals(form.get("uid"))) {
				return SdkServer.reply(-10007, null);
			}
			bound.bind = true;
			Account account = create(form.get("username"), form.get("password"), form.get("email"), "3");
			account.uid = bound.uid;
			return login(account);
		});
		SdkServer.route("/user/changePassword", form -> {
			Account account = accounts.get(form.get("username"));
			if (account == null) {
				return SdkServer.reply(-10007, null);
			}
			if (!account.password.equals(form.get("password"))) {
				return SdkServer.reply(-10019, null);
			}
			if (account.password.equals(form.get("new_password"))) {
				return SdkServer.reply(-10011, null);
			}
			account.password = form.get("new_password");
			return login(account);
		});
		SdkServer.route("/user/forgetPassword", form -> {
			Account account = accounts.get(form.get("username"));
			if (account == null) {
				return SdkServer.reply(-10007, null);
			}
			return SdkServer.reply(account.email.equals(form.get("email")) ? 1 : -10010, null);
		});
		SdkServer.route("/order", form -> {
			if (!accounts.values().stream().anyMatch(a -> a.uid.equals(form.get("uid")))) {
				return SdkServer.reply(-10007, null);
			}
			String id = "AK" + nextOrder++;
			Map<String, String> order = new HashMap<>(form);
			order.put("paid", "0");
			orders.put(id, order);
			return SdkServer.reply(1, new JSONObject().put("orderid", id).put("productId", form.get("product_id"))
					.put("product_id", form.get("product_id")).put("auth_code", "AUTH" + id));
		});
	}

	public static Account create(String username, String password, String email, String type) {
		Account account = new Account();
		account.uid = String.valueOf(nextUid++);
		account.username = username;
		account.password = password;
		account.email = email == null ? "" : email;
		account.type = type;
		accounts.put(username, account);
		return account;
	}

	private static JSONObject login(Account account) throws Exception {
		return SdkServer.reply(1, new JSONObject().put("uid", account.uid).put("username", account.username)
				.put("token", UUID.randomUUID().toString()).put("review", 0).put("third_party_review", 0)
				.put("account_type", account.type).put("bind", account.bind ? 1 : 0));
	}
}
