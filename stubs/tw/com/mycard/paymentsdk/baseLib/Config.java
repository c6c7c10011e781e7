// Stand-in for the MyCard payment SDK's constants (see MyCardSDK): the result extra's key and the request code.
package tw.com.mycard.paymentsdk.baseLib;

public class Config {
	public static final String PaySDK_Result = "PaySDK_Result";
	public static final int Payment_RequestCode = 9999;
}
