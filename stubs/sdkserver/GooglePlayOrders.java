// Part of the SDK server stand-in: an order paid through Google Play is confirmed ("paid" = "1")
// when the purchased product is the order's. Code -1003 for an unknown order or another product.
package sdkserver;

import java.util.Map;

public class GooglePlayOrders {

	static void routes() {
		SdkServer.route("/order/google", form -> {
			Map<String, String> order = Accounts.orders.get(form.get("orderid"));
			if (order == null || !order.get("product_id").equals(form.get("product_id"))) {
				return SdkServer.reply(-1003, null);
			}
			order.put("paid", "1");
			return SdkServer.reply(1, null);
		});
	}
}
