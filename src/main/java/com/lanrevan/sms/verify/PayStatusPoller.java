package com.lanrevan.sms.verify;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.data.MessageText;
import com.lanrevan.data.PayItem;
import com.lanrevan.data.UrlTable;
import com.lanrevan.pay.Client;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;
import com.lanrevan.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Polls the status of tid after a payment and reports through BlueManager.mExecuteCallback. item
 * must be a Billing.
 */
class PayStatusPoller implements Runnable {
	private final PayItem item;
	private final String tid;
	private final int[] retryParams;

	PayStatusPoller(PayItem item, String str, int[] paramArrayOfInt) {
		this.item = item;
		this.tid = str;
		this.retryParams = paramArrayOfInt;
	}

	public void run() {
		Billing billing = (Billing) this.item;
		String url = UrlTable.getStatusQueryUrl();
		int retry = 3;
		Map<String, Object> params = new HashMap<String, Object>();
		// Pay type 8 is queried with operator id 21. All other types use the client's operator id.
		if ((billing != null) && (billing.getPayType() == 8)) {
			params.put("operatorId", 21);
		} else {
			params.put("operatorId", Client.m_iOperatorId);
		}
		params.put("t_id", tid);
		params.put("productid", Client.getProductId());
		params.put("v", 100038002);
		String buildUrl = "operatorId=" + params.get("operatorId").toString() + "&productid="
				+ params.get("productid").toString() + "&t_id=" + params.get("t_id");
		String encrypt = Md5Util.md5Hex(buildUrl + Client.getEncrypt());
		params.put("encrypt", encrypt);
		// retryParams[0] of 3 or more is capped at 6, below 3 keeps 3, and an empty array gives 6.
		// For example, 2 gives 3, 4 gives 4 and 9 gives 6.
		if (retryParams.length > 0) {
			if (retryParams[0] >= 3) {
				retry = retryParams[0] > 6 ? 6 : retryParams[0];
			}
		} else {
			retry = 6;
		}
		try {
			// The first query waits 5 s.
			Thread.sleep(5000);
			int waitSpeed = 4;
			String status = null;
			do {
				if (billing.getShowUI()) {
					// The shown figure grows by 6 / retryParams[0] (integer division) each pass.
					// For example, with 3 it goes 4 + 2 = 6, then 8.
					waitSpeed += (6 / retryParams[0]);
					AppUtil2.showLoading(billing.getActivity(), "",
							MessageText.getText((byte) 0x0A, new Object[] { Integer.valueOf(waitSpeed) }));
				}
				try {
					String result = HttpClient.request(billing.getActivity(), url, buildUrl, params).getBody();
					Logger.info("result:" + result);
					JsonParser.ParamMap map = JsonParser.parse(result);
					String works = "";
					try {
						works = new String(map.getString("status")).trim();
					} catch (Exception e) {
						works = new String((map.getString("status")) + "").trim();
					}
					status = works;

					// 404 and 201 are not final. They skip to the wait below and use up a retry.
					if ((!works.equals("404")) && (!works.equals("201"))) {
						if (works.equals("0")) {
							// goes straight to the loop condition, without waiting or using up a retry
							Logger.info("default code:" + works);
							continue;
						}
						int payType = billing.getPayType();

						// For pay types 3 and 4 with isGetResult, any status reaching here is
						// final: 200 succeeds with event 3 and a resolved price, everything else
						// reports pending.
						switch (payType) {
						case 3:
						case 4:
							if (billing.isGetResult()) {
								if (works.equals("200")) {
									billing.setPrice(BlueManager.resolvePrice(billing.getOrderTID(), billing.getPrice()));
									BlueManager.mExecuteCallback.execute(3, ErrorCode.SUCCESS, 0, billing);
									return;
								}
								if (works.equals("605")) {
									BlueManager.mExecuteCallback.execute(14, ErrorCode.PENDING, 0,
											billing);
									return;
								}
								BlueManager.mExecuteCallback.execute(14, ErrorCode.PENDING, 0, billing);
								return;
							}
							break;
						default:
							break;
						}
						// Each listed status maps to its ErrorCode result. Unlisted codes fall
						// through to wait and retry.
						if (works.equals("200")) {
							BlueManager.mExecuteCallback.execute(14, ErrorCode.SUCCESS, 0, billing);
							return;
						}
						if (works.equals("601")) {
							BlueManager.mExecuteCallback.execute(14, ErrorCode.ORDER_FAILED, 0,
									billing);
							return;
						}
						if (works.equals(ErrorCode.EXPIRED + ""))
                        {
                          BlueManager.mExecuteCallback.execute(14, ErrorCode.EXPIRED, 0, billing);
                          return;
                        }
                      if (works.equals(ErrorCode.LIMIT_REACHED + ""))
                      {
                        BlueManager.mExecuteCallback.execute(14, ErrorCode.LIMIT_REACHED, 0, billing);
                        return;
                      }
						if (works.equals(ErrorCode.DECLINED + "")) {
							BlueManager.mExecuteCallback.execute(14, ErrorCode.DECLINED, 0,
									billing);
							return;
						}
						if (works.equals(ErrorCode.CANCELLED + "")) {
							BlueManager.mExecuteCallback.execute(14, ErrorCode.CANCELLED, 0,
									billing);
							return;
						}
						if (works.equals(ErrorCode.FAILED + ""))
						{
							BlueManager.mExecuteCallback.execute(14, ErrorCode.FAILED, 0, billing);
							return;
						}
					}
				} catch (LanreVanException e) {
					e.printStackTrace();
					// A LanreVanException from the request ends polling with its own code.
					BlueManager.mExecuteCallback.execute(14, e.getCode(), 0, billing);
					return;
				}
				// The wait is indexed by the remaining retries, so retryDelays needs at least 7
				// entries (retry can be 6).
				Thread.sleep(AppUtil2.retryDelays[retry]);
				retry--;
			} while (retry != 0);
			// Out of retries, the last status is reported as is. A non-numeric status lands in the
			// catch and is reported as ERROR.
			BlueManager.mExecuteCallback.execute(14, Integer.parseInt(status), 0, billing);
		} catch (Exception e) {
			billing.desc = e.getMessage();
			BlueManager.mExecuteCallback.execute(14, ErrorCode.ERROR, 0, billing);
		}
	}
}
