package com.lanrevan.sms.verify;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.data.MessageText;
import com.lanrevan.data.UrlTable;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Polls the pay-query endpoint for one transaction and reports the final status to the callback.
 */
class PayQueryTask implements Runnable {
	private final String publisher;
	private final String transactionId;
	private final IPayCallback callback;
	private final Activity activity;
	private final int retryCount;

	PayQueryTask(String publisher, String transactionId, IPayCallback callback, Activity activity,
			int retryCount) {
		this.publisher = publisher;
		this.transactionId = transactionId;
		this.callback = callback;
		this.activity = activity;
		this.retryCount = retryCount;
	}

	@Override
	public void run() {
		BlueMessage blueMessage = new BlueMessage();
		blueMessage.setPublisher(publisher);
		blueMessage.setOfflinePaymentCode("");
		blueMessage.setTransactionId(transactionId);

		try {
			// Bad input is reported through the callback instead of being thrown.
			if ((callback == null) || (TextUtils.isEmpty(transactionId)) || (activity == null)) {
				blueMessage.setCode(ErrorCode.ERROR);
				blueMessage.setDesc("parameter error");
				AppUtil2.notifyCallback(callback, activity, blueMessage);
			} else {
				int operatorId = Client.m_iOperatorId;
				AppUtil2.showLoading(activity, "", "Loading");
				String url = UrlTable.getPayQueryUrl();
				// "line" and bank ("atm", "otc") payments are queried under their own operator id
				// instead of the client's.
				if (publisher.equals("line")) {
					operatorId = 19;
				}
				if ((publisher.equals("atm")) || (publisher.equals("otc"))) {
					operatorId = Client.m_BankChargeInfo.operatorId;
				}

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("operatorId", operatorId);
				params.put("t_id", transactionId);
				params.put("productid", Client.getProductId());
				params.put("v", Integer.valueOf(100038002));
				// Only operatorId, productid and t_id are signed, in this fixed order. v is sent
				// but not signed.
				String queryString = "operatorId=" + params.get("operatorId").toString() + "&productid="
						+ params.get("productid").toString() + "&t_id=" + params.get("t_id");
				String encrypt = Md5Util.md5Hex(queryString + Client.getEncrypt());
				params.put("encrypt", encrypt);

				// retryCount of 4 or 5 is used as given, 6 or less otherwise becomes 3, and above
				// 6 becomes 6. For example, 5 gives 5, 6 gives 3 and 10 gives 6.
				int retry = 6;
				if (retryCount > 3 && retryCount < 6) {
					retry = retryCount;
				} else if (retryCount <= 6) {
					retry = 3;
				}
				int sleepTime = 2000;
				String errDesc = "";
				while (true) {
					int status;
					// Decremented before each request, so there are at most retry requests, and
					// the last one reports whatever status it got.
					retry--;
					JsonParser.ParamMap resultParams = null;
					try {
						String result = HttpClient.request(activity, url, queryString, params).getBody();
						resultParams = JsonParser.parse(result);
						status = Integer.parseInt(resultParams.getString("status"));
					} catch (Exception e) {
						errDesc = e.getMessage();
						status = resultParams.getInt("status");
					}
					blueMessage.setCode(status);
					blueMessage.setPrice("0");

					if (retry == 0) {
						AppUtil2.notifyCallback(callback, activity, blueMessage);
						break;
					}

					// Processing or pending statuses wait and query again. The wait grows by 1 ms
					// each time: 2000, 2001, and so on. Any other status ends the loop at once.
					if ((status == ErrorCode.PROCESSING) || (status == ErrorCode.PENDING)) {
						Thread.sleep(sleepTime++);
						if (retry == 0) {
							blueMessage.setCode(ErrorCode.PENDING);
							blueMessage.setDesc(errDesc);
							AppUtil2.notifyCallback(callback, activity, blueMessage);
							break;
						}
					} else {
						blueMessage.setDesc(errDesc);
						AppUtil2.notifyCallback(callback, activity, blueMessage);
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A LanreVanException keeps its own code and message. Anything else becomes a generic
			// error.
			if ((ex instanceof LanreVanException)) {
				blueMessage.setCode(((LanreVanException) ex).getCode());
				blueMessage.setDesc(((LanreVanException) ex).getMessage());
			} else {
				blueMessage.setCode(ErrorCode.ERROR);
				blueMessage.setDesc(MessageText.getText((byte) 0x2C));
			}
			AppUtil2.notifyCallback(callback, activity, blueMessage);
		}
	}
}
