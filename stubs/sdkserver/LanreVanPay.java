// Part of the SDK server stand-in: the LanreVan top-up catalogue (/money) and the LanreVan payment service
// (settings, channels, SMS route, card charge, offline and LINE payment, payment status, error records). An
// Indonesian SIM (IMSI 510...) is served as Indonesia (62), else the language picks Thailand or Vietnam. A payment is
// the order of that id in Accounts.orders: its status is 201 (processing) on the first query, then 608 (failed); an
// offline (ATM, counter) or LINE payment stays 202 (pending). Either is 200 once a test's own call has set the order's
// "paid" to "1", or has put the card it is charged to in paidCards. A LINE payment answers its LINE Pay address on
// this server's host; the LINE Pay app is not rebuilt and nothing serves that page. The bank page is not served:
// under Robolectric the WebView loads nothing, and a test's own call of the page's "entry" callback answers for it.
// The records that the SDK uploads (after each SMS payment) are kept in errors.
package sdkserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanreVanPay {
	/** Card numbers whose charge pays the order */
	public static final Set<String> paidCards = new HashSet<>();
	private static final String TH = "[{id:0,name:'SMS',currency:'THB',partner:40,list:[{game_money:60,money:30},"
			+ "{game_money:100,money:50},{game_money:200,money:100}]},{id:1,name:'TrueMoney',currency:'THB',partner:13,"
			+ "list:[{game_money:100,money:50}]},{id:2,name:'12Call',currency:'THB',partner:14,list:[{game_money:100,money:50}]}]";
	private static final String VI = "[{id:0,name:'SMS',currency:'VND',partner:41,list:[{game_money:50,money:10000}]},"
			+ "{id:4,name:'Viettel',currency:'VND',partner:45,list:[{game_money:100,money:20000}]},{id:5,name:'Vinafone',"
			+ "currency:'VND',partner:46,list:[{game_money:100,money:20000}]},{id:7,name:'Mobifone',currency:'VND',partner:47,"
			+ "list:[{game_money:100,money:20000}]},{id:3,name:'VN bank',currency:'VND',partner:49,list:[{game_money:500,money:100000}]}]";
	/** The uploaded records: transactionid, desc, actiontype */
	public static final List<Map<String, String>> errors = new CopyOnWriteArrayList<>();
	/** Status queries so far, by order id */
	private static final Map<String, Integer> queries = new HashMap<>();

	static void routes() {
		SdkServer.route("/money", form -> SdkServer.reply(1, new JSONArray("th".equals(form.get("language")) ? TH : VI)));
		SdkServer.route("/lanrevan/init", form -> {
			boolean th = "th".equals(form.get("lan"));
			return new JSONObject().put("countryCode", form.get("imsi").startsWith("510") ? 62 : th ? 66 : 84).put("operatorId", th ? 1 : 2)
					.put("telcoName", th ? "AIS" : "Viettel").put("productId", 1001).put("promotionId", "0")
					.put("encrypt", "lanrevan_key").put("verifyType", 0)
					.put("exchange", new JSONArray(th ? "[{'50':'100 Diamonds'},{'150':'330 Diamonds'}]" : "[{'20000':'100 Diamonds'}]"))
					.put("bank", new JSONObject().put("operatorId", 21).put("shortCode", "8049")
							.put("vnBankUrl", "/lanrevan/bank").put("idBankUrl", "/lanrevan/bank"));
		});
		SdkServer.route("/lanrevan/channel", form -> new JSONObject().put("channels", new JSONArray(
				"66".equals(form.get("countryCode")) ? "['SMS','TrueMoney','12call','BlueCoins','Line']"
						: "62".equals(form.get("countryCode")) ? "['SMS','ATM','OTC','IDBank']" : "['SMS','VNBank','Viettel','Mobifone','Vinaphone']")));
		SdkServer.route("/lanrevan/card", form -> {
			if (paidCards.contains(form.get("cardNo")) && Accounts.orders.containsKey(form.get("t_id"))) {
				Accounts.orders.get(form.get("t_id")).put("paid", "1");
			}
			return new JSONObject().put("status", 201);
		});
		SdkServer.route("/lanrevan/offline", form -> {
			Accounts.orders.get(form.get("t_id")).put("offline", form.get("publisher"));
			return new JSONObject().put("status", 201);
		});
		SdkServer.route("/lanrevan/line", form -> {
			Accounts.orders.get(form.get("t_id")).put("offline", "line");
			return new JSONObject().put("status", 201).put("payUrl", "http://127.0.0.1:"
					+ SdkServer.server.getAddress().getPort() + "/linepay?t_id=" + form.get("t_id"));
		});
		SdkServer.route("/lanrevan/error", form -> {
			errors.add(Map.of("transactionid", form.get("transactionid"), "desc", form.get("desc"), "actiontype", form.get("actiontype")));
			return new JSONObject();
		});
		SdkServer.route("/lanrevan/sms", form -> new JSONObject().put("shortCode", "4541").put("prefix", "LV ")
				.put("pricePre", form.get("price") + " ").put("content", form.get("t_id")));
		SdkServer.Api payStatus = form -> {
			Map<String, String> order = Accounts.orders.get(form.get("t_id"));
			String status = order == null ? "404" : "1".equals(order.get("paid")) ? "200" : order.containsKey("offline") ? "202"
					: queries.merge(form.get("t_id"), 1, Integer::sum) < 2 ? "201" : "608";
			return new JSONObject().put("status", status);
		};
		SdkServer.route("/lanrevan/status", payStatus);
		SdkServer.route("/lanrevan/query", payStatus);
	}
}
