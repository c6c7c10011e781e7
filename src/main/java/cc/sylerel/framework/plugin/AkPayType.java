/*
 * Holds integer payment-type codes; LANREVAN_TYPE is the code 1.
 */
package cc.sylerel.framework.plugin;

public class AkPayType {

    /**
     * 支付所使用的蓝鲸支付
     * */
    public static final Integer LANREVAN_TYPE = 1;

}
