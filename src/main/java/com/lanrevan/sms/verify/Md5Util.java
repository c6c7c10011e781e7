package com.lanrevan.sms.verify;

import cc.sylerel.framework.utils.StringUtil;

import java.security.MessageDigest;

class Md5Util {

	/** Lower-case hex MD5 of the bytes */
	static String hashBytes(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	static String md5Hex(String text) {
		return StringUtil.MD5(text);
	}
}
