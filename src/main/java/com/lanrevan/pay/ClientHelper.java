package com.lanrevan.pay;

import java.util.UUID;

public class ClientHelper {

	/** A new unique id */
	public static String generateTid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
