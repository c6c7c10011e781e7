/*
 * Holds process-wide SDK settings and callbacks in static fields, so every caller shares one copy
 * with no synchronization. DKMPlatform writes the current callback here in login and pay, and
 * reads it back from its account listeners. logout reads the init flag, which stays false until
 * setSDKInitSuccess(true) is called.
 */
package com.obbenex.sdk;

import com.obbenex.sdk.bean.DkmMenuItem;
import com.obbenex.sdk.listener.DkmCallBack;
import com.obbenex.sdk.result.DkmBaseResult;

import java.util.ArrayList;
import java.util.List;

public class DKMConfigManager {
	//合作商
	public static final String PARTNER = "1";
	private static String GAME_ID = null;
	private static String CHANNEL_TYPE="cx_test";
	private static  DkmCallBack<DkmBaseResult> changeAccountCallback;
	/**
	 * Read by DKMPlatform.logout; while it is false, logout only clears auto-login and reports
	 * failure.
	 */
	private static boolean sSDKInit = false;
	/**
	 * Raw-typed single slot: each setCallBack replaces the previous callback, so whichever of
	 * login or pay ran last receives later account results.
	 */
	private static DkmCallBack sCallBack = null;
	public static String GAME_KEY = null;
	public static String DEVICE_NO = null;

	public static boolean ACCOUNT_ENABLE = true;
	public static boolean PHONE_ENABLE = true;
	public static boolean EMAIL_ENABLE = true;
    public static boolean isDebug = true;
	public static List<DkmMenuItem> TOP_MENU = new ArrayList<DkmMenuItem>();
	public static List<DkmMenuItem> BOTTOM_MENU = new ArrayList<DkmMenuItem>();
	public static List<DkmMenuItem> FLOAT_MENU = new ArrayList<DkmMenuItem>();

	public static boolean isSDKInit() {
		return sSDKInit;
	}

	public static void setSDKInitSuccess(boolean isSuccess) {
		DKMConfigManager.sSDKInit = isSuccess;
	}

	
	public static String getCHANNEL_TYPE() {
		return CHANNEL_TYPE;
	}

	public static void setCHANNEL_TYPE(String cHANNEL_TYPE) {
		CHANNEL_TYPE = cHANNEL_TYPE;
	}
	public static  DkmCallBack<DkmBaseResult> getChangeAccountCallback() {
		return changeAccountCallback;
	}
	public static void setChangeAccountCallback(DkmCallBack<DkmBaseResult>  changeAccountCallback) {
		DKMConfigManager.changeAccountCallback = changeAccountCallback;
	}
	public static String getGAME_ID() {
		return GAME_ID;
	}

	public static void setGAME_ID(String gAME_ID) {
		GAME_ID = gAME_ID;
	}

	public static DkmCallBack getCallBack() {
		return sCallBack;
	}
	
	public static void setCallBack(DkmCallBack callBack) {
		sCallBack = callBack;
	}

}
