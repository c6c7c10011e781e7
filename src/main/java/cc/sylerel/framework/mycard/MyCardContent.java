/*
 * Holds the server base address and the two MyCard endpoint URLs built from it, starting from the
 * release host until initValue replaces it.
 */
package cc.sylerel.framework.mycard;

import cc.sylerel.framework.util.PlatformConfig;

public class MyCardContent {
    public static String GLOBAL_DEBUG_HOST = "http://test.sdk.game.example";
    public static String GLOBAL_RELEASE_HOST = "https://sdk.game.example";

    public static String GLOBAL_HOST = GLOBAL_RELEASE_HOST;

    public static String MYCARD_INDEX_HOST = GLOBAL_HOST + "/money/mycard";
    public static String MYCARD_PAY = GLOBAL_HOST + "/mycard/pay";

    public static void initValue() {
    	// When AK_URL is missing from the config, the base becomes empty and the endpoints reduce
    	// to bare paths such as /mycard/pay.
    	GLOBAL_HOST = PlatformConfig.getInstance().getData("AK_URL","");
        MYCARD_INDEX_HOST = GLOBAL_HOST + "/money/mycard";
        MYCARD_PAY = GLOBAL_HOST + "/mycard/pay";
    }
    
}
