package cc.sylerel.framework;

/**
 * 蓝承支付的支付方式
 *
 */
public class AkLanreVanConstant {
	/** 短信支付 */
	public static final int SMSPAY = 0;
	/** true money */
	public static final int TRUEMONEY = 1;
	/** 12-call */
	public static final int CALL12PAY = 2;
}
