// Part of the SDK server stand-in: the LanreVan top-up catalogue (/money) and the LanreVan payment service
// (settings, SMS route, payment status). A payment is the order of that id in Accounts.orders: its status is
// 201 (processing) on the first query, then 608 (failed), unless a test's own call has set the order's "paid" to "1".
package sdkserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LanreVanPay {
	private static final String TH = "[{id:0,name:'SMS',currency:'THB',partner:40,list:[{game_money:60,money:30},"
			+ "{game_money:100,money:50},{game_money:200,money:100}]},{id:1,name:'TrueMoney',currency:'THB',partner:13,"
			+ "list:[{game_money:100,money:50}]},{id:2,name:'12Call',currency:'THB',partner:14,list:[{game_money:100,money:50}]}]";
	private static final String VI = "[{id:0,name:'SMS',currency:'VND',partner:41,list:[{game_money:50,money:10000}]},"
			+ "{id:4,name:'Viettel',currency:'VND',partner:45,list:[{game_money:100,money:20000}]},{id:5,name:'Vinafone',"
			+ "currency:'VND',partner:46,list:[{game_money:100,money:20000}]},{id:7,name:'Mobifone',currency:'VND',partner:47,"
			+ "list:[{game_money:100,money:20000}]},{id:3,name:'VN bank',currency:'VND',partner:49,list:[{game_money:500,money:100000}]}]";
	/** Status queries so far, by order id */
	private static final Map<String, Integer> queries = new HashMap<>();

	static void routes() {
		SdkServer.route("/money", form -> SdkServer.reply(1, new JSONArray("th".equals(form.get("language")) ? TH : VI)));
		SdkServer.route("/lanrevan/init", form -> {
			boolean th = "th".equals(form.get("lan"));
			return new JSONObject().put("countryCode", th ? 66 : 84).put("operatorId", th ? 1 : 2)
					.put("telcoName", th ? "AIS" : "Viettel").put("productId", 1001).put("promotionId", "0")
					.put("encrypt", "lanrevan_key").put("verifyType", 0);
		});
		SdkServer.route("/lanrevan/sms", form -> new JSONObject().put("shortCode", "4541").put("prefix", "LV ")
				.put("pricePre", form.get("price") + " ").put("content", form.get("t_id")));
		SdkServer.route("/lanrevan/status", form -> {
			Map<String, String> order = Accounts.orders.get(form.get("t_id"));
			String status = order == null ? "404" : "1".equals(order.get("paid")) ? "200"
					: queries.merge(form.get("t_id"), 1, Integer::sum) < 2 ? "201" : "608";
			return new JSONObject().put("status", status);
		});
	}
}
