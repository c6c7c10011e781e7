package cc.sylerel.framework.lanrevan.config;

/**
 * 蓝承支付的支付方式
 *
 */
public class AkLanreVanConfig {
	/**
	 * 短信计费点列表module_type
	 */
	public static int MODULE_TYPE_SMS = 0;
	/**
	 * 越南银行卡module_type
	 */
	public static int MODULE_TYPE_VN_BACK = 3;
}
