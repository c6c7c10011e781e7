/*
 * Integer codes for the recharge module types: game currency 0, lifelong card 1, month card 2.
 */
package cc.sylerel.framework.mycard.config;

public class AkMyCardConfig {
    /**
     * 充值跳转的模块类型
     */
    public static int MODULE_TYPE_GAME_CURRENCY = 0;
    public static int MODULE_TYPE_LIFELONG_CARD = 1;
    public static int MODULE_TYPE_MONTH_CARD = 2;
}
