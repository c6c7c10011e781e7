package cc.sylerel.framework.lanrevan;

import cc.sylerel.framework.util.PlatformConfig;

public class LanreVanContent {


    public static String GLOBAL_DEBUG_HOST = "http://test.pay-sdk.example";
    public static String GLOBAL_RELEASE_HOST = "https://pay-sdk.example";

    public static String GLOBAL_HOST = GLOBAL_RELEASE_HOST;

    /**
     * 支付首页链接地址
     */
    public static String LANREVAN_INDEX_HOST = GLOBAL_HOST + "/money";

    public static int LANREVAN_PAY_TYPE_SMS = 1;
    public static int LANREVAN_PAY_TYPE_TRUE_MONEY = 2;
    public static int LANREVAN_PAY_TYPE_12CALL = 3;
    public static int LANREVAN_PAY_TYPE_VIETTEL = 4;
    public static int LANREVAN_PAY_TYPE_VINAFONE = 5;
    public static int LANREVAN_PAY_TYPE_VN_BANK = 6;
    public static int LANREVAN_PAY_TYPE_MOBIFONE = 7;

    // 从配置中读取服务地址
    public static void initValue() {
        String url = PlatformConfig.getInstance().getData("AK_URL", "");
        GLOBAL_HOST = url;
        LANREVAN_INDEX_HOST = GLOBAL_HOST + "/money";
    }
}
