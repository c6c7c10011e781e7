package com.lanrevan.data;

public class Config {
	/** How a dual-SIM phone sends the SMS (simType of SmsSender.sendSmsBySim) */
	public static int MOBILE_PHONE_TYPE = 5;
}
