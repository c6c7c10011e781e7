// Part of the SDK server stand-in: the MyCard store's catalogue and the check of a MyCard payment.
// The real server asks MyCard; this one marks the order paid only when the SDK's result says payResult 3.
// Codes: 1 ok, -30005 no such order, -30012 not paid.
package sdkserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class MyCard {

	static void routes() {
		SdkServer.route("/money/mycard", form -> SdkServer.reply(1, new JSONArray()
				.put(type(0, "Game coins", "1 TWD buys 10 coins", 150, 1500, 300, 3000, 1000, 10000))
				.put(type(1, "Lifetime card", "Daily coins for life", 990, 9900))
				.put(type(2, "Monthly card", "Daily coins for 30 days", 150, 1500))));
		SdkServer.route("/mycard/pay", form -> {
			Map<String, String> order = Accounts.orders.get(form.get("orderId"));
			if (order == null || !order.get("uid").equals(form.get("uid"))) {
				return SdkServer.reply(-30005, null);
			}
			if (new JSONObject(form.get("json_data")).optInt("payResult") != 3) {
				return SdkServer.reply(-30012, null);
			}
			order.put("paid", "1");
			return SdkServer.reply(1, null);
		});
	}

	/** A type of goods: id, name, explanation, then money and game money of each item */
	private static JSONObject type(int id, String name, String explain, int... items) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < items.length; i += 2) {
			list.put(new JSONObject().put("money", items[i]).put("game_money", items[i + 1]));
		}
		return new JSONObject().put("id", id).put("name", name).put("explain", explain).put("partner", 1)
				.put("currency", "TWD").put("mycard_name", " points").put("list", list);
	}
}
