package com.lanrevan.sms.verify;

import android.content.Context;

import com.lanrevan.data.UrlTable;
import com.lanrevan.pay.Client;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;
import com.lanrevan.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one error record to the server. Failures are only printed and are not retried or reported.
 */
class UploadErrorTask implements Runnable {
	private final String transactionId;
	private final String desc;
	private final int actionType;
	private final String imsi;
	private final Context context;

	UploadErrorTask(String transactionId, String desc, int actionType, String imsi, Context context) {
		this.transactionId = transactionId;
		this.desc = desc;
		this.actionType = actionType;
		this.imsi = imsi;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String url = UrlTable.getErrorRecordUrl();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fwflag", "yes");
			params.put("transactionid", transactionId);
			params.put("desc", desc);
			params.put("actiontype", Integer.valueOf(actionType));
			params.put("productid", Client.getProductId());
			params.put("promotinId", Client.getPromotionId());
			params.put("imsi", imsi);
			params.put("imei", AppUtil2.getImei(context));
			params.put("timestamp", AppUtil2.getTimestamp());
			params.put("v", Integer.valueOf(100038002));
			params.put("rv", AppUtil2.getRv());
			// The signature covers every field above, plus Client.getEncrypt(). encrypt is added
			// after signing, so any new field must go in before buildQuery.
			String queryString = SignUtil.buildQuery(params).toString();
			String encrypt = Md5Util.md5Hex(queryString + Client.getEncrypt());
			params.put("encrypt", encrypt);
			// Only HTTP 200 is logged as success. The end line is logged either way.
			if (HttpClient.request(context, url, queryString, params).getStatusCode() == 200) {
				Logger.info("LanreVan uploadErrorRecord() success");
			}
			Logger.info("||---- LanreVan uploadErrorRecord() ---- end ----||");
		} catch (LanreVanException e) {
			e.printStackTrace();
		}
	}
}
