/*
 * Wraps the Facebook Android SDK behind the InterFBSdkManager contract: login and permission
 * requests, token and user-info queries, game requests, app invites, link shares and a business-id
 * Graph query, most of them answering through a listener with 1 for success and -1 otherwise.
 * initSdk must run first: it stores the activity and application context in static fields,
 * initializes the SDK, creates the shared CallbackManager and sets bInit, which the login, token,
 * logout, user-info and activity-result methods check before doing anything. Each dialog or login
 * flow first registers a callback tied to that CallbackManager and then launches. Results arrive
 * later, and only when the host forwards onActivityResult. User details go back as the JSON string
 * built by UserInfo.
 */
package cc.sylerel.framework.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;

import cc.sylerel.framework.facebookinvite.FacebookRewardLauncher;
import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.global.InterFBSdkManager;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSdkManager extends InterFBSdkManager {
	
	public static final int http_area = 0xffffff00;
	
	/**
	 * Set true by a login error and false by a login success; login reads it so the attempt after
	 * a failure uses web-only login instead of native with fallback.
	 */
	public static boolean FBWebLoginBehaviorFlag=false;
	
	private static String TAG = FacebookSdkManager.class.getSimpleName();
	private static FacebookSdkManager sInstance = null;
	private FacebookInterface.OnFacebookCallHttpLinkListener _CallHttplistener;
	private static final String SHARE_GAME_NAME = "Rock, Papers, Scissors Sample Application";
	private static final String SHARE_GAME_LINK = "https://developers.facebook.com/docs/android";
	
	private CallbackManager callbackManager;
	/**
	 * Set only by initSdk; while false, login, FBcurrentAccessToken, logout, getUserInfo and
	 * onActivityResult return without calling their listeners.
	 */
	private Boolean bInit = false;
	
	private GameRequestDialog gameRequestDialog;
	private AppInviteDialog appInviteDialog;
	private ShareDialog shareDialog;

	private static Context sContext;
	private static Activity sActivity;

	public interface OnLoginListener {
        public void onLoginFinished(int resultId, String info);
    }
	
	public interface OnGameEventListener {
        public void onGameEventFinished(int resultId, String info);
    }

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static FacebookSdkManager getInstance() {
		if (sInstance == null) {
			sInstance = new FacebookSdkManager();
		}
		return sInstance;
	}
	
	@Override
	public void login(final String strInfo,final FacebookInterface.OnFacebookLoginListener listener){
		if(bInit){
			// After a failed login the flag is true, so the retry goes through the web flow.
			if(FBWebLoginBehaviorFlag){
				LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
			}else{
				LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
			}
			// An empty strInfo splits into one empty entry, so PerList[0] always exists.
			final String[] PerList=strInfo.split(",");
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			if(accessToken!=null){ 
				if(accessToken.getPermissions().contains(PerList[0])){
					listener.onFacebookLoginFinished(1, UserInfo(null));
				}else{
					// The callback must be registered before the login starts. Success clears the
					// web-only flag and reports the user-info JSON; cancel, error and any other
					// code report -1 with the same JSON.
					LoginCallback(new OnLoginListener() {
						@Override
						public void onLoginFinished(int resultId, String info) {
							switch (resultId) {
							case -1:
								listener.onFacebookLoginFinished(-1, UserInfo(null));
								break;
							case 1:
								FBWebLoginBehaviorFlag = false;
								listener.onFacebookLoginFinished(1, UserInfo(null));
								break;
							default:
								listener.onFacebookLoginFinished(-1, UserInfo(null));
								break;
							}
						}
					}); 
					LoginManager.getInstance().logInWithReadPermissions(sActivity, Arrays.asList(PerList));
				}
			}else{
				LoginCallback(new OnLoginListener() {
					@Override
					public void onLoginFinished(int resultId, String info) {
						switch (resultId) {
						case -1:
							listener.onFacebookLoginFinished(-1, UserInfo(null));
							break;
						case 1:
							FBWebLoginBehaviorFlag = false;
							listener.onFacebookLoginFinished(1, UserInfo(null));
							break;
						default:
							listener.onFacebookLoginFinished(-1, UserInfo(null));
							break;
						}
					}
				});
				LoginManager.getInstance().logInWithReadPermissions(sActivity, Arrays.asList(PerList));
			}
		}
	}
	@Override
	public void FBcurrentAccessToken(String strInfo,FacebookInterface.OnFacebookAccessTokenListener listener){
		if(bInit){
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			if(accessToken!=null){ 
				listener.onFacebookAccessTokenFinished(1, accessToken.getToken());
			}else{
				listener.onFacebookAccessTokenFinished(1, "");
			}
		}
	}
	/**
	 * Clears the session through LoginManager and reports 1 right away, without waiting on any
	 * network call.
	 */
	@Override
	public void logout(String strInfo, FacebookInterface.OnFacebookLogoutListener listener)
	{ 
		if (bInit){
			LoginManager.getInstance().logOut();
			listener.onFacebookLogoutFinished(1, "success");
		}
	}

	@Override
	public void getUserInfo(String strInfo, FacebookInterface.OnFacebookUserInfoListener listener) {
		if(bInit){
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			if(accessToken!=null){
				listener.onFacebookUserInfoFinished(1, UserInfo(accessToken));
			}else{
				listener.onFacebookUserInfoFinished(-1, UserInfo(accessToken));
				
			}
		}
	}
	/**
	 * A null argument falls back to the current token; if there is still none, the result is
	 * {"ErrorCode":false}. Otherwise it carries appID, userID, tokenString and ErrorCode true.
	 * ErrorCode is a boolean that is true when the fields were filled. A JSONException partway
	 * through sets it false and keeps the fields already put.
	 */
	public String UserInfo(AccessToken accessToken){
		JSONObject logInfo = new JSONObject();
		if(accessToken==null){
			accessToken = AccessToken.getCurrentAccessToken();
		    if(accessToken == null)  
			{
		        try {
					logInfo.put("ErrorCode", false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		        return logInfo.toString();
			}
		}
		
	    try {
			logInfo.put("appID", accessToken.getApplicationId());
			logInfo.put("userID", accessToken.getUserId());
			logInfo.put("tokenString", accessToken.getToken());
			logInfo.put("ErrorCode", true);
		} catch (JSONException e) {
			try {
				logInfo.put("ErrorCode", false);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();
		}  
	    // the access token is left out of the log
	    Log.d(TAG, "userID: " + logInfo.optString("userID") + ", ErrorCode: " + logInfo.opt("ErrorCode")); 
	    return  logInfo.toString();
	}

	@Override
	public void FBcallHttpLink(String strInfo, FacebookInterface.OnFacebookCallHttpLinkListener listener) {
		_CallHttplistener=listener;
	} 
	
	@Override
	public void FBpermissions(String strInfo, final FacebookInterface.OnFacebookPermissionsListener listener) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if(accessToken!=null){ 
			if(accessToken.getPermissions().contains(strInfo)){
				listener.onFacebookPermissionsFinished(1, UserInfo(null));
			}else{
				LoginCallback(new OnLoginListener() {
					@Override
					public void onLoginFinished(int resultId, String info) {
						switch (resultId) {
						case -1:
							listener.onFacebookPermissionsFinished(-1, UserInfo(null));
							break;
						case 1:
							listener.onFacebookPermissionsFinished(1, UserInfo(null));
							break;
						default:
							listener.onFacebookPermissionsFinished(-1, UserInfo(null));
							break;
						}
					}
				});
		        // The SDK call takes a collection, so the one permission is wrapped in a
		        // one-element array.
		        String[] PerList=new String[1];
		        PerList[0]=strInfo;
		    	LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS)
		    	.logInWithPublishPermissions(sActivity,Arrays.asList(PerList));
			}
		}else{
			LoginCallback(new OnLoginListener() {
				@Override
				public void onLoginFinished(int resultId, String info) {
					switch (resultId) {
					case -1:
						listener.onFacebookPermissionsFinished(-1, UserInfo(null));
						break;
					case 1:
						listener.onFacebookPermissionsFinished(1, UserInfo(null));
						break;
					default:
						listener.onFacebookPermissionsFinished(-1, UserInfo(null));
						break;
					}
				}
			});
	        String[] PerList=new String[1];
	        PerList[0]=strInfo;
	    	LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS)
	    	.logInWithPublishPermissions(sActivity,Arrays.asList(PerList));
		}

	}
	  
	@Override
	public void FBGameRequest(String strInfo, final FacebookInterface.OnFacebookGameRequestListener listener) {
		// The callback goes on a new gameRequestDialog; success passes the request id, and cancel
		// or error pass -1.
		GameRequestCallback(new OnGameEventListener() {
			@Override
			public void onGameEventFinished(int resultId, String info) {
				listener.onFacebookGameRequestFinished( resultId,info);
			}
		}); 
		GameRequestContent.Builder contentBuilder = new GameRequestContent.Builder();
		int acType =0;
		try { 
					JSONObject jsonObj = new JSONObject(strInfo);
					String Title = jsonObj.has("Title")?
									jsonObj.getString("Title"):""; 
					String Message = jsonObj.has("Message")?
										   jsonObj.getString("Message"):"";
				    String Data = jsonObj.has("Data")?
							        jsonObj.getString("Data"):"";
				    acType = jsonObj.has("ActionType")?
							        jsonObj.getInt("ActionType"):0;
				    String Recipients = jsonObj.has("Recipients")?
					        			jsonObj.getString("Recipients"):"";
				    String ObjectId = jsonObj.has("ObjectId")?
				        			jsonObj.getString("ObjectId"):"";
				    // All values are read before any setter runs, so a JSON parse or type error
				    // skips every setter and the dialog opens with an empty request.
				    if(Title.length() != 0)
				    contentBuilder.setTitle(Title);
				    if(Message.length() != 0)
				    contentBuilder.setMessage(Message);
				    if(Data.length() != 0)
				    contentBuilder.setData(Data);
				    if(ObjectId.length() != 0)
				    contentBuilder.setObjectId(ObjectId);
				    if(Recipients.length() != 0)
				    contentBuilder.setTo(Recipients);
				    // ActionType 1, 2 and 3 map to SEND, ASKFOR and TURN; 0 or any other value
				    // leaves the action type unset.
				    switch(acType)
				    {
				    case 1:
				    	contentBuilder.setActionType(GameRequestContent.ActionType.SEND);
				    	break;
				    case 2:
				    	contentBuilder.setActionType(GameRequestContent.ActionType.ASKFOR);
				    	break;
				    case 3:
				    	contentBuilder.setActionType(GameRequestContent.ActionType.TURN);
				    	break;
				    default:
				    	break;	    	
				    }
				    

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    
                GameRequestContent newGameRequestContent = contentBuilder.build();
                		GameRequestDialog.show(sActivity, newGameRequestContent);
 
	}
	
	@Override
	public void FBGameInvite(String strInfo, final FacebookInterface.OnFacebookGameInviteListener listener) {
		GameInviteCallback(new OnGameEventListener() {
			@Override
			public void onGameEventFinished(int resultId, String info) {
				if (listener != null) {
					listener.onFacebookGameInviteFinished(resultId, info);
				}
				
			}
		});
		// When the invite dialog cannot be shown, nothing opens and the listener is never called.
		if(AppInviteDialog.canShow()){  
				try { 
					JSONObject jsonObj = new JSONObject(strInfo);
					String ApplinkUrl = jsonObj.has("ApplinkUrl") ?
											jsonObj.getString("ApplinkUrl") : ""; 
				    String previewImageUrl = jsonObj.has("PreviewImageUrl") ?
											jsonObj.getString("PreviewImageUrl") : "";
				    AppInviteContent content = new AppInviteContent.Builder()
				            .setApplinkUrl(ApplinkUrl)
							.setPreviewImageUrl(previewImageUrl)
				            .build();
				    AppInviteDialog.show(sActivity, content);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}        
        }    
		
		
	}
	
	@Override
	public void FBGameShare(String strInfo, final FacebookInterface.OnFacebookGameShareListener listener) {
		// GameShareCallback also creates the shareDialog used below, so it must run before the
		// canShow check.
		GameShareCallback(new OnGameEventListener() {
			@Override
			public void onGameEventFinished(int resultId, String info) {
				if (listener != null) {
					listener.onFacebookGameShareFinished(resultId, info);
				}
				
			}
		});
		ShareContent content; 
		ShareLinkContent.Builder shareBuilder = new ShareLinkContent.Builder();
		try { 
			JSONObject jsonObj = new JSONObject(strInfo);
			String Title = jsonObj.has("Title") ?
									jsonObj.getString("Title") : ""; 
			String Description = jsonObj.has("Description") ?
										jsonObj.getString("Description") : "";
			String Url = jsonObj.has("Url") ?
										jsonObj.getString("Url") : ""; 
			String ImageUrl = jsonObj.has("ImageUrl") ?
									jsonObj.getString("ImageUrl") : "";  
			shareBuilder.setContentTitle(Title);
			shareBuilder.setContentDescription(Description);
			shareBuilder.setContentUrl(Uri.parse(Url));
			shareBuilder.setImageUrl(Uri.parse(ImageUrl));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
        
	    content = shareBuilder.build();
	    // If the dialog cannot show this content in AUTOMATIC mode, nothing opens and the listener
	    // is never called.
	    if(content!=null&&shareDialog.canShow(content, ShareDialog.Mode.AUTOMATIC)){
	    	shareDialog.show(content, ShareDialog.Mode.AUTOMATIC); 
	    }  
		
	}
	@Override
	public void FBGameReward( ) { 
		FacebookRewardLauncher reward = new FacebookRewardLauncher(); 
		reward.OpenReward();	
	}

	@Override
	public void initSdk(Activity ctx)
	{ 
		sActivity = ctx;
		sContext = ctx.getApplicationContext();
		FacebookSdk.sdkInitialize(sContext);
		callbackManager = CallbackManager.Factory.create();
		bInit = true; 
		getKeyHash(sActivity);
	}
	@Override
	public void onResume() {} 
	@Override
	public void onStart() {} 
	@Override
	public void onStop() {} 
	@Override
	public void onPause() {} 
	@Override
	public void onDestroy() {} 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (bInit) { 
	        callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	protected void onResumeFragments() {
		
	}
	protected void PrepareOptionsMenu(Menu menu) {
		
	}
	@Override
	public String AppLinksCallback(Activity ctx){
		return "";
	}
	
	/**
	 * A null listener registers nothing. callbackManager is created here if initSdk has not
	 * created it. Success reports 1 with "onSuccess" and clears the web-only flag. Cancel reports
	 * -1 with "onCancel". Error sets the flag so the next login uses the web flow, then reports -1
	 * with "onError".
	 */
	public void LoginCallback(final OnLoginListener LoginListener) {
		if (LoginListener != null) {
			if (callbackManager == null) {
				callbackManager = CallbackManager.Factory.create();
			}
		    FacebookCallback<LoginResult> LoginCallback = new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
					Log.d(TAG, "login, Success:");  
					FBWebLoginBehaviorFlag = false;
					if (LoginListener != null) {
						LoginListener.onLoginFinished(1, "onSuccess");
					}
				}
		    	
				@Override
				public void onCancel() {
					Log.d(TAG, "login, onCancel:");   
					LoginListener.onLoginFinished(-1, "onCancel");
				}

				@Override
				public void onError(FacebookException exception) {
					Log.d(TAG, "login, onError:" + exception.toString());  
					FBWebLoginBehaviorFlag = true;
					LoginListener.onLoginFinished(-1, "onError");
				}
		    };
			LoginManager.getInstance().registerCallback(callbackManager, LoginCallback);

		}
	}
 
	/**
	 * Builds a new GameRequestDialog on each call and registers the callback on it. Success passes
	 * the request id, cancel passes "onCancel", and error passes "onError".
	 */
	public void GameRequestCallback(final OnGameEventListener GameEventListener) {
		if (GameEventListener != null) {
			if (callbackManager == null) {
				callbackManager = CallbackManager.Factory.create();
			}
			gameRequestDialog = new GameRequestDialog(sActivity);  
			 
			FacebookCallback<GameRequestDialog.Result> gameRequestCallback = 
					new FacebookCallback<GameRequestDialog.Result>() {
		    	   
				public void onCancel() {
					GameEventListener.onGameEventFinished(-1, "onCancel");
				}

				@Override
				public void onError(FacebookException error) {
					GameEventListener.onGameEventFinished(-1, "onError");
				}

				public void onSuccess(GameRequestDialog.Result result) {
					GameEventListener.onGameEventFinished(1, result.getRequestId());
				}
	
			};

			gameRequestDialog.registerCallback(callbackManager, gameRequestCallback);
		}
	}

	/**
	 * Shows a toast from string resources on success or error. Error passes the exception text and
	 * success the result's toString; cancel passes -1 with "onCancel".
	 */
	public void GameInviteCallback(final OnGameEventListener GameEventListener) {
		if (GameEventListener != null) {
			if (callbackManager == null) {
				callbackManager = CallbackManager.Factory.create();
			}
			FacebookCallback<AppInviteDialog.Result> appInviteCallback = 
					new FacebookCallback<AppInviteDialog.Result>() {
		    	   
				public void onCancel() {
					GameEventListener.onGameEventFinished(-1, "onCancel");
				}

				@Override
				public void onError(FacebookException error) {
					ToastUtil.showToast(sActivity,
									    ResourcesUtil.getStringFormResouse(sActivity,
									    								   "raltato_invitefail"));
					GameEventListener.onGameEventFinished(-1, error.toString());
				}

				public void onSuccess(AppInviteDialog.Result result) {
					ToastUtil.showToast(sActivity,
									    ResourcesUtil.getStringFormResouse(sActivity,
									    								   "raltato_invitesuccess")); 
					GameEventListener.onGameEventFinished(1, result.toString());
				}
			};
			appInviteDialog = new AppInviteDialog(sActivity);  
			appInviteDialog.registerCallback(callbackManager, appInviteCallback);
		}
	} 
	
	/**
	 * Creates a new shareDialog on each call and replaces the field. Success and error show
	 * resource toasts and pass the result or exception text; cancel passes -1 with "onCancel".
	 */
	public void GameShareCallback(final OnGameEventListener GameEventListener) {
		if (GameEventListener != null) {
			if (callbackManager == null) {
				callbackManager = CallbackManager.Factory.create();
			}

			FacebookCallback<Sharer.Result> ShareCallback = new FacebookCallback<Sharer.Result>() {
				   
				public void onCancel() {
					GameEventListener.onGameEventFinished(-1, "onCancel");
				}

				@Override
				public void onError(FacebookException error) {
					ToastUtil.showToast(sActivity,
										ResourcesUtil.getStringFormResouse(sActivity,
																		   "raltato_sharefail"));
					GameEventListener.onGameEventFinished(-1, error.toString());
				}

				@Override
				public void onSuccess(Sharer.Result result) {
					ToastUtil.showToast(sActivity,
										ResourcesUtil.getStringFormResouse(sActivity,
																		   "raltato_sharesuccess")); 
					GameEventListener.onGameEventFinished(1, result.toString());
				} 
			};
			
			shareDialog = new ShareDialog(sActivity);  
			shareDialog.registerCallback(callbackManager, ShareCallback);
		}
	}
	/**
	 * Sends an asynchronous Graph request to /me/ids_for_business with the current token, and
	 * reports from its completion callback. The "id" of each entry in "data" is joined with
	 * commas. Example: [{"id":"11"},{"id":"22"}] gives "11,22".
	 */
	public void FBAccountBusinessId(final FacebookInterface.OnFacebookBusinessIdListener BusinessIdListener){
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		GraphRequest request = GraphRequest.newGraphPathRequest(
				  accessToken,
				  "/me/ids_for_business",
				  new GraphRequest.Callback() {
				      @Override
				      public void onCompleted(GraphResponse response) { 
				    	  JSONObject Obj = response.getJSONObject();
				    	  // A response with no JSON body reports -1 with an empty string. A body
				    	  // without a data array still reports 1, with an empty list.
				    	  if(Obj !=null){
				    		  JSONArray objArr = Obj.optJSONArray("data");
				    		  String uids="";
				    		  for(int i=0;objArr!=null&&i<objArr.length();i++){
				    			  try {
									String uid = objArr.getJSONObject(i).optString("id", "");
									if(uids.equals("")){
										uids=uid;
									}else{
										uids=uids+","+uid;
									}
				    			  } catch (JSONException e) {
				    				e.printStackTrace();
				    			  }
				    		  }
							  if (BusinessIdListener != null) {
								  BusinessIdListener.onFacebookBusinessFinished(1,uids);
							  }
				    	  }else if (BusinessIdListener != null) {
				    		  BusinessIdListener.onFacebookBusinessFinished(-1,"");
				    	  }
				      }
				  });
				Bundle parameters = new Bundle();
				// Passed to the request as its "limit" parameter.
				parameters.putString("limit", "100000");
				request.setParameters(parameters);
				request.executeAsync();
	}

	private ShareLinkContent getLinkContent() { 
	    return new ShareLinkContent.Builder()
	                .setContentTitle(SHARE_GAME_NAME)
	                .setContentUrl(Uri.parse(SHARE_GAME_LINK))
	                .setContentDescription("contentDescription")
	                .build();
	}

	/**
	 * Uses the shareDialog field, which only GameShareCallback creates, so an earlier FBGameShare
	 * with a listener has to have run.
	 */
	public void shareOnFaceBook() {
	    if (ShareDialog.canShow(ShareLinkContent.class)) {
	        ShareLinkContent linkContent = new ShareLinkContent.Builder()
	                .setContentTitle("Hello Facebook")
	                .setContentDescription(
	                        "The 'Hello Facebook' sample  showcases simple Facebook integration")
	                .setContentUrl(Uri.parse("http://developers.facebook.com/android"))
	                .build();
	 
	        shareDialog.show(linkContent);  // Show facebook ShareDialog
	    }
	}
	@Override
	public void getKeyHash(Context ctx) {  
		try {
		    PackageInfo info = ctx.getPackageManager().getPackageInfo(sActivity.getPackageName(), PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) {
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		        }
		    }catch (Exception e){}
	}
}
