/*
 * Starts Facebook login as soon as the screen is created, over a dialog layout. A success code of
 * 1 re-initialises FBOpenApi with AkSDK's activity and reads appID, userID, tokenString and
 * ErrorCode from the returned JSON, each defaulting to "" when absent. Any other code shows a
 * failure toast.
 */
package com.obbenex.sdk.activity;

import android.os.Bundle;

import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class DkmFBUntilActivity extends DkmBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourcesUtil.getLayoutId(this, "dkm_com_facebook_dialog_fragment"));
		FBLogin();
	}
	
	public void FBLogin(){
		// Initialises FBOpenApi with this activity before the login request uses it.
		FBOpenApi.getInstance().initSdk(this);

		// The permissions are requested as one comma-separated string.
		FBOpenApi.getInstance().FBlogin("public_profile,user_friends,email", new FacebookInterface.OnFacebookLoginListener()
		{
			
			@Override
			public void onFacebookLoginFinished(int code, String data) {
				if(code == 1){
					FBOpenApi.getInstance().initSdk(AkSDK.getInstance().getActivity());
					
					String userID = "";
					String tokenString = "";
					String appID = "";
					String errorcode = "";
					// If data is not a valid JSON object, the stack trace is printed and all four
					// values stay "".
					try {
						JSONObject js = new JSONObject(data);
						
						if (js.has("appID")) {
							appID =  js.getString("appID");
						}
						if (js.has("userID")) {
							userID = js.getString("userID");
						}
						if (js.has("tokenString")) {
							tokenString = js.getString("tokenString");
						}
						if (js.has("ErrorCode")) {
							errorcode = js.getString("ErrorCode");
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}			
				}else{
					ToastUtil.showToast(DkmFBUntilActivity.this, ResourcesUtil.getStringFormResouse(DkmFBUntilActivity.this, "raltato_fbloginfail"));
				}
			}
		});
	}
}
