package cc.sylerel.framework;

/**
 * SDK 配置：地址与游戏参数由 AkSDK.init 从 platform_config.properties 读入
 */
public class AkSDKConfig {
	public static String AK_URL = "";
	public static String AK_GAMEID = "";
	/** 下单地址 = AK_URL + "/order" */
	public static String ORDER_HOST = "";
	public static boolean AK_ObbDownLoadProgressDisplay = true;
}
