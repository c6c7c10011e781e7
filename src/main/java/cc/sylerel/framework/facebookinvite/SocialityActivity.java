/*
 * Runs a Facebook social-reward screen: it loads the user's binding, invite, share and like status
 * from the server and draws it, then turns clicks into Facebook login, sharing, liking, reward
 * claims and unbinding. Every server call is a signed POST. Each create*Params method appends an
 * MD5 sign of selected fields joined with "yah$" and "@", ending with the game key. Server answers
 * flow through onSocialityChange into fields such as bandingStatus, isBindFlag, isAlreadyShare and
 * the three invite statuses, which onClick reads later. Share, like, bind, unbind and reward
 * successes call toRefresh, so the whole screen is rebuilt from a fresh index response.
 */
package cc.sylerel.framework.facebookinvite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.facebook.FacebookSdkManager;
import cc.sylerel.framework.facebookinvite.common.CanClickListener;
import cc.sylerel.framework.facebookinvite.dialog.TipsDialog;
import cc.sylerel.framework.facebookinvite.dialog.TipsDialogLeft;
import cc.sylerel.framework.facebookinvite.model.IndexBean;
import cc.sylerel.framework.global.FacebookInterface;
import cc.sylerel.framework.util.AKHttpApi;
import cc.sylerel.framework.util.AKHttpUtil;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.DeviceUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.utils.StringUtil;
import cc.sylerel.framework.utils.http.IHttpRequestJsonCallBack;
import cc.sylerel.openapi.AkSDK;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeActionController;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * FB 推广界面
 */
public class SocialityActivity extends FragmentActivity implements View.OnClickListener,LikeActionController.OnLikeViewClickListener {
	/**
	 * Set to true by toRefresh before the index request and cleared by that request's callback;
	 * finishRefresh hides the spinner only once it is false.
	 */
	private boolean isSocialityRefreshing = false;
	private ProfilePictureView profilePictureView;
	private TextView username;
	private TextView alreadyInviteTextview;
	private ImageView explainBtn;
	private ImageView friendInviteIv1;
	private ImageView friendInviteIv2;
	private ImageView friendInviteIv3;
	private TextView friendInviteTv1,friendInviteTv2,friendInviteTv3;
	private ProgressBar friendInviteProgressbar;
	private TextView rewardCodeTextview;// 分享奖励码
	private LinearLayout shareLayout;
	private LinearLayout likeLayout;
	private LinearLayout shareRewardLayout;//分享奖励提取按钮
	private LinearLayout likeRewardLayout;//点赞奖励提取按钮
	private TextView likeRewardCodeTextview;// 点赞奖励码
	private ImageView unbundIv;
	private TextView unbundTv;
	/**
	 * Shared Jackson mapper that turns the index response into IndexBean; getSociality switches
	 * off FAIL_ON_UNKNOWN_PROPERTIES before each read, so extra server fields are ignored.
	 */
	ObjectMapper mapper = new ObjectMapper();
	/**
	 * Created in onCreate and fed by onActivityResult; the share dialog's results reach
	 * shareCallback only through this manager.
	 */
	private CallbackManager callbackManager;
	private LikeView likeview;
	/**
	 * Taken from the like section of the last index response; it is handed to the LikeView only
	 * when it is non-empty.
	 */
	private String likeForwardUrl = "";//点赞连接
	private ShareDialog shareDialog;
	private String shareContent = "";
	private String shareTitle = "";
	private String shareUrl = "";
    // 是否可以弹出分享对话框
    private boolean canPresentShareDialog;
	// 是否已点赞成功
	private boolean isAlreadyLike;
	/**
	 * Both like and share flags are true only when the last index response reported status 1 for
	 * that action; the like and share reward buttons require them before calling getReward.
	 */
	private boolean isAlreadyShare;
	private Button send;//邀请好友
	private ImageView closeBtn;
	private Activity context = null;
	/**
	 * The three invite statuses are copied from the first three inviteInfo entries and keep 0 when
	 * the response lists fewer entries. onClick shows a dialog for 0, requests the reward for 1 or
	 * 2, and does nothing for any other value.
	 */
	private int friendInvite1status = 0;//0为未完成1已领取2领取
	private int friendInvite2status = 0;//0为未完成1已领取2领取
	private int friendInvite3status = 0;//0为未完成1已领取2领取
	/**
	 * The reward texts are appended to the "condition not enough" message when an unfinished
	 * invite box is tapped.
	 */
	private String friendInvite1RewardContent = "";//首邀请奖励内容
	private String friendInvite2RewardContent = "";//2邀请奖励内容
	private String friendInvite3RewardContent = "";//3邀请奖励内容
	/**
	 * Filled by updateUI from the current Facebook Profile or by the Graph "me" request in
	 * fbBindUser; it is shown in username and sent as "name" when binding.
	 */
	private String fbName = "";
    /**
     * Compared with 1 together with isBindFlag to gate sharing, liking, inviting and the share
     * reward.
     */
    private int bandingStatus = 0;//0为未绑定1为已绑定
    /**
     * Partner uid of the bound account from the index response; it is matched against the business
     * id string and sent when unbinding.
     */
    private String indexPartnerUid = "";
    /**
     * Name of the previously bound account; when non-empty it is shown in dialogs before the user
     * is logged out or asked to log in.
     */
    private String fbBundName = "";
    /**
     * When 1, the unbind icon stays visible after a mismatched Facebook session is logged out.
     */
    private int unBand = 0;
    private LinearLayout itemMultipleLayout;
    /**
     * Becomes true when account type is "2" or when the current Facebook session's business ids
     * contain indexPartnerUid; cleared after a mismatch logout.
     */
    private boolean isBindFlag=false;

	/**
	 * The setup order matters. The callback manager and share dialog are registered before any
	 * share can start, and findViews must run before toRefresh and updateUI because both write
	 * into the views.
	 */
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		context = this;
		LanguageUtil.setSdkActivityLanguage(SocialityActivity.this, "");
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, shareCallback);

		// Orientation config "0" selects the landscape layout and any other value the portrait
		// one; both layouts must contain every id looked up in findViews, or setting the listeners
		// fails.
		if(PlatformConfig.getInstance().getData("orientation", "0").equals("0")){
			setContentView(ResourcesUtil.getLayoutId(context, "dkmglobal_facebookinvite_activity_sociality_landscape"));
		}else{
			setContentView(ResourcesUtil.getLayoutId(context, "dkmglobal_facebookinvite_activity_sociality"));
		}
		
		// Checked once at creation; if the share dialog cannot show link content,
		// shareContent2facebook only logs.
		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		findViews();
		toRefresh();
		updateUI();

		// Registers this activity as a static listener, so like toggles made through LikeView come
		// back in onLikeViewClickListener.
		LikeActionController.setOnLikeViewClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FBOpenApi.getInstance().onResume();
	}
	
	/**
	 * The flag is set before the request so that the callback's onFinish can clear it and let
	 * finishRefresh hide the spinner.
	 */
	private void toRefresh() {
		this.isSocialityRefreshing = true;
		findViewById(ResourcesUtil.getViewID(context, "refresh_progress")).setVisibility(View.VISIBLE);
		getSociality();
	}
	private void finishRefresh() {
		if (!this.isSocialityRefreshing){
			findViewById(ResourcesUtil.getViewID(context, "refresh_progress")).setVisibility(View.INVISIBLE);
		}
	}
	// 获取facebook界面请求
	private void getSociality() {
		// Posts the signed index request. Code 1 parses the body into IndexBean and renders it,
		// -1002 shows a confirm dialog, and any other code shows a toast and closes the activity.
		// A null response only hides the spinner.
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FBINDEX_HOST, createIndexParams(), new IHttpRequestJsonCallBack() {
			@Override
			public void callBack(final JSONObject jsObj) {
				// Runs first for every response, so the spinner is hidden even when the activity
				// is about to finish.
				this.onFinish();
				AKLogUtil.d("getSociality jsObj = " + jsObj);
				//请求成功
        		if (jsObj != null) {
        			int code = jsObj.optInt("code");
            		if(code == 1){
            			try {
        				    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        				    IndexBean indexBean = mapper.readValue(jsObj.toString(), IndexBean.class);
        				    // onSocialityChange runs inside this try, so a missing nested field
        				    // that throws is caught and logged, and views set before the throw
        				    // keep their new values.
        				    onSocialityChange(indexBean);
        				} catch (Exception e) {
        					AKLogUtil.e("getSociality readValue error: " + e.toString());
        				}	
            		}else if(code == -1002){//数据错误
						TipsDialog tipsDialog = new TipsDialog(context, "", AKHttpApi.ErroCodeMsg(code),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
							
							@Override
							public void onPositiveButtonClick(Dialog dialog) {
								if(dialog!=null&&dialog.isShowing()){
									dialog.dismiss();
								}
							}
							
							@Override
							public void onNegativeButtonClick(Dialog dialog) {
								
							}
						});
						tipsDialog.show();
					}else {
            			ToastUtil.showToast(AkSDK.getInstance().getActivity(), AKHttpApi.ErroCodeMsg(code));
            			// Any code other than 1 and -1002 ends the screen after the toast.
            			finish();
            		}
        		}
			}
			
			private void onFinish() {
				isSocialityRefreshing = false;
				finishRefresh();
			}
		});
	}
	
	private JSONObject createIndexParams() {
		String time =  System.currentTimeMillis()+"";
		String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
		String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
    	String userId = AkSDKConfig.getInstance().getUserData().getUid();
		JSONObject paramObj = AKHttpUtil.jsonParam("","0");
		try {
			paramObj.put("uid", userId);// 服务器uid
			//设置手机设备号
            String handSetInfo = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
            // Falls back to the MAC when the IMEI is empty; the chosen value is sent both as
            // "device" and as "mac".
            if (handSetInfo.equals("")) {
                handSetInfo = DeviceUtil.getMac();
            }
            paramObj.put("device", handSetInfo);
            
            paramObj.put("time", time);
            paramObj.put("mac", handSetInfo);
            
            // The sign covers only game id, uid and time. With game id G, uid 42, time T and key K
            // the string is "Gyah$42yah$T@K", and its MD5 goes in "sign"; changing the order or
            // separators changes the digest.
            String sign = AK_GAMEID + "yah$"
                    + userId + "yah$" + time + "@"
                    + AK_GAMEKEY;
            String sign_md5 = StringUtil.MD5(sign);
            paramObj.put("sign", sign_md5);
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObj;
	}

	//进行Facebook状态改变
	private void onSocialityChange(IndexBean indexBean) {
		// Nothing is updated for a null bean; otherwise the binding fields are stored first,
		// because the callbacks below read them later.
		if(indexBean != null){
			AKLogUtil.d("ceshi = " + ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_sociality_receive_condition_not_enough"));
			String accountType = AkSDK.getInstance().getUserData().getAccountType();
			bandingStatus = indexBean.getData().getBanding().getStatus();
			indexPartnerUid = indexBean.getData().getBanding().getPartner_uid();
			fbBundName = indexBean.getData().getBanding().getName();
			unBand = indexBean.getData().getBanding().getUnbind();
			
			// The Facebook binding check is skipped entirely when the SDK account type is empty,
			// but the reward, share and like sections below still render.
			if(!cc.sylerel.framework.util.StringUtil.isEmpty(accountType)){
				//"2"当前账号类型为FB的子账号
				if("2".equals(accountType)){
					fbBindUser("2");
					isBindFlag = true;
				}else {
					//已绑定时检查当前Facebook登录的账号是否为绑定的账号
					if(bandingStatus==1){
						// Bound account: if a current access token exists, its business ids are
						// fetched and compared with the bound partner uid; with no token only the
						// placeholder name is shown.
						FacebookSdkManager.getInstance().FBcurrentAccessToken("", new FacebookInterface.OnFacebookAccessTokenListener() {
							
							@Override
							public void onFacebookAccessTokenFinished(int resultCode, String info) {
								if(!cc.sylerel.framework.util.StringUtil.isEmpty(info)){
									FacebookSdkManager.getInstance().FBAccountBusinessId(new FacebookInterface.OnFacebookBusinessIdListener() {
		
										@Override
										public void onFacebookBusinessFinished(int resultCode, String info) {
											AKLogUtil.d("info = " + info);
											AKLogUtil.d("indexPartnerUid = " + indexPartnerUid);
											// The match is a substring test on the whole business
											// id string. On a match the real name is shown without
											// underline and unbinding is offered; otherwise the
											// session is logged out, after a dialog naming the
											// bound account when that name is known.
											if(info.contains(indexPartnerUid)){
												username.getPaint().setFlags(0);	
												username.setText(fbName);
												unbundIv.setVisibility(View.VISIBLE);
												isBindFlag = true;
											}else {
												if(!cc.sylerel.framework.util.StringUtil.isEmpty(fbBundName)){
													TipsDialog tipsDialog = new TipsDialog(context, "", fbBundName, ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
														
														@Override
														public void onPositiveButtonClick(Dialog dialog) {
															if(dialog!=null&&dialog.isShowing()){
																dialog.dismiss();
																FacebookSdkManager.getInstance().logout("", new FacebookInterface.OnFacebookLogoutListener() {
																	
																	@Override
																	public void onFacebookLogoutFinished(int resultCode, String info) {
																		String unknowUsername = getResources().getString(ResourcesUtil.getStringId(context, 
																				"dkmglobal_facebookinvite_sociality_unknow_username"));
																		// The underlined placeholder text is the cue onClick
																		// looks for: tapping username starts login only
																		// while its text equals this exact resource string.
																		username.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
																		username.setText(unknowUsername);
																		if(unBand == 1){
																			unbundIv.setVisibility(View.VISIBLE);
																		}else {
																			unbundIv.setVisibility(View.INVISIBLE);
																		}
																		isBindFlag = false;
																	}
																});
															}
														}
														
														@Override
														public void onNegativeButtonClick(Dialog dialog) {
														}
													});
													tipsDialog.show();
												}else {
													FacebookSdkManager.getInstance().logout("", new FacebookInterface.OnFacebookLogoutListener() {
		
														@Override
														public void onFacebookLogoutFinished(
																int resultCode, String info) {
																String unknowUsername = getResources().getString(ResourcesUtil.getStringId(context, 
																		"dkmglobal_facebookinvite_sociality_unknow_username"));
																username.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
																username.setText(unknowUsername);
																if(unBand == 1){
																	unbundIv.setVisibility(View.VISIBLE);
																}else {
																	unbundIv.setVisibility(View.INVISIBLE);
																}
														}
													});
												}
											}
										}
									});
								}else {
									// No token: the placeholder name is shown, there is no logout,
									// and isBindFlag keeps its earlier value.
									String unknowUsername = getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_facebookinvite_sociality_unknow_username"));
									username.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
									username.setText(unknowUsername);
								}
							}
						});
					}else {
						// Not bound: any Facebook session is logged out and the placeholder name
						// shown; isBindFlag is left as it was.
						FacebookSdkManager.getInstance().logout("", new FacebookInterface.OnFacebookLogoutListener() {
							
							@Override
							public void onFacebookLogoutFinished(int resultCode, String info) {
								String unknowUsername = getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_facebookinvite_sociality_unknow_username"));
								username.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
								username.setText(unknowUsername);
							}
						});
					}
				}
			}
			
			//邀请奖励信息
			List<IndexBean.DataBean.InviteInfoBean> rewardInfoBeans = indexBean.getData().getInviteInfo();
			// Entries 0, 1 and 2 fill the three boxes and further entries are not drawn. For
			// example, with nums 1, 3 and 5 and an invite count of 2, the boxes read "1", "3" and
			// "5" and the bar shows 2 of 5, because the max comes from the last entry.
			if(rewardInfoBeans != null && rewardInfoBeans.size() > 0){
				for(int i = 0;i < rewardInfoBeans.size();i ++){
					if(i == 0){
						friendInviteTv1.setText(rewardInfoBeans.get(i).getNum() + "");
						friendInvite1status = rewardInfoBeans.get(i).getStatus();
						friendInvite1RewardContent = rewardInfoBeans.get(i).getRewardContent();
						// Status 0 and any unknown value show the not-reached image, 1 shows the
						// already-received image, and 2 shows the not-received image.
						switch (rewardInfoBeans.get(i).getStatus()) {
						case 0://0为未完成
							friendInviteIv1.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_reached"));
							break;
						case 1://1已领取
							friendInviteIv1.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_already_receive"));
							break;
						case 2://2领取
							friendInviteIv1.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_receive"));
							break;
						default:
							friendInviteIv1.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_reached"));
							break;
						}
					}else if (i == 1) {
						friendInviteTv2.setText(rewardInfoBeans.get(i).getNum() + "");
						friendInvite2status = rewardInfoBeans.get(i).getStatus();
						friendInvite2RewardContent = rewardInfoBeans.get(i).getRewardContent();
						switch (rewardInfoBeans.get(i).getStatus()) {
						case 0://0为未完成
							friendInviteIv2.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_reached"));
							break;
						case 1://1已领取
							friendInviteIv2.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_already_receive"));
							break;
						case 2://2领取
							friendInviteIv2.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_receive"));
							break;
						default:
							friendInviteIv2.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_reached"));
							break;
						}
					}else if (i == 2) {
						friendInviteTv3.setText(rewardInfoBeans.get(i).getNum() + "");
						friendInvite3status = rewardInfoBeans.get(i).getStatus();
						friendInvite3RewardContent = rewardInfoBeans.get(i).getRewardContent();
						switch (rewardInfoBeans.get(i).getStatus()) {
						case 0://0为未完成
							friendInviteIv3.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_reached"));
							break;
						case 1://1已领取
							friendInviteIv3.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_already_receive"));
							break;
						case 2://2领取
							friendInviteIv3.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_receive"));
							break;
						default:
							friendInviteIv3.setImageResource(ResourcesUtil.getDrawableId(context, "dkmglobal_facebookinvite_box_not_reached"));
							break;
						}
					}
					// Reset on every loop pass; only the values from the last pass remain, and
					// they match because both read fixed positions.
					friendInviteProgressbar.setProgress(indexBean.getData().getInvite().getNum());
					friendInviteProgressbar.setMax(rewardInfoBeans.get(rewardInfoBeans.size()-1).getNum());
				}	
			}
			// The share and like reward labels are overwritten only with non-empty names, so the
			// layout's own text stays otherwise.
			if(!cc.sylerel.framework.util.StringUtil.isEmpty(indexBean.getData().getShare().getName())){
				rewardCodeTextview.setText(indexBean.getData().getShare().getName());
			}
			if(!cc.sylerel.framework.util.StringUtil.isEmpty(indexBean.getData().getLike().getName())){
				likeRewardCodeTextview.setText(indexBean.getData().getLike().getName());
			}
			
			// Only status 1 counts as done; any other value clears the flag, even one that was set
			// earlier.
			if(indexBean.getData().getShare().getStatus()==1){
				isAlreadyShare = true;
			}else {
				isAlreadyShare = false;
			}
			
			if(indexBean.getData().getLike().getStatus()==1){
				isAlreadyLike = true;
			}else {
				isAlreadyLike = false;
			}
			
			// The URL is stored even when empty, but the LikeView is pointed at it as an Open
			// Graph object only when non-empty.
			likeForwardUrl = indexBean.getData().getLike().getUrl();
			if(!cc.sylerel.framework.util.StringUtil.isEmpty(likeForwardUrl)){
				likeview.setObjectIdAndType(
						likeForwardUrl,
						LikeView.ObjectType.OPEN_GRAPH);
			}
			
			//已邀请的朋友
			String alreadyInviteTxt = getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_facebookinvite_sociality_already_invite_txt"),(indexBean.getData().getInvite().getNum()+ ""));
			alreadyInviteTextview.setText(getSpannableTextColor(alreadyInviteTxt, indexBean.getData().getInvite().getNum()+""));
			
			// These feed shareContent2facebook; before the first successful response they are
			// empty strings.
			shareContent = indexBean.getData().getShare().getContent();
			shareTitle = indexBean.getData().getShare().getTitle();
			shareUrl = indexBean.getData().getShare().getUrl();
		}
	}

	private void updateUI() {
	    // A picture and name are shown only when both an access token and a Profile exist;
	    // otherwise the picture is cleared and fbName keeps its previous value.
	    boolean enableButtons =  AccessToken.getCurrentAccessToken() != null;
	    Profile profile = Profile.getCurrentProfile();
	    if (enableButtons && profile != null) {
	    	profilePictureView.setProfileId(profile.getId());
	    	fbName = profile.getName();
	    } else {
	    	profilePictureView.setProfileId(null);	    	
	    }
	}

	/**
     * 分享到faccebook
     */
    private void shareContent2facebook() {
    	// Builds the link share from the title, description and URL saved by onSocialityChange;
    	// results come back through shareCallback.
    	ShareLinkContent shareLinkContent =  new ShareLinkContent.Builder().setContentTitle(shareTitle)
				.setContentDescription(shareContent)
				.setContentUrl(Uri.parse(shareUrl))
				.build();
		
		// Without share dialog support the tap only logs and the user sees nothing.
		if(canPresentShareDialog) {
			shareDialog.show(shareLinkContent);
		}else{
			AKLogUtil.d("shareContent2facebook fail");
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void findViews() {
		// View ids are resolved by name at runtime, and every listener points to this activity's
		// onClick, which dispatches on the clicked id.
		profilePictureView = (ProfilePictureView) findViewById(ResourcesUtil.getViewID(context, "profilePicture"));
		username = (TextView) findViewById(ResourcesUtil.getViewID(context, "username"));
		alreadyInviteTextview = (TextView) findViewById(ResourcesUtil.getViewID(context, "already_invite_textview"));
		explainBtn = (ImageView) findViewById(ResourcesUtil.getViewID(context, "explain_btn"));
		friendInviteIv1 = (ImageView) findViewById(ResourcesUtil.getViewID(context, "friend_invite_imageview1"));
		friendInviteIv2 = (ImageView) findViewById(ResourcesUtil.getViewID(context, "friend_invite_imageview2"));
		friendInviteIv3 = (ImageView) findViewById(ResourcesUtil.getViewID(context, "friend_invite_imageview3"));
		friendInviteProgressbar = (ProgressBar) findViewById(ResourcesUtil.getViewID(context, "friend_invite_progressbar"));
		friendInviteTv1 = (TextView) findViewById(ResourcesUtil.getViewID(context, "friend_invite_tv1"));
		friendInviteTv2 = (TextView) findViewById(ResourcesUtil.getViewID(context, "friend_invite_tv2"));
		friendInviteTv3 = (TextView) findViewById(ResourcesUtil.getViewID(context, "friend_invite_tv3"));
		rewardCodeTextview = (TextView) findViewById(ResourcesUtil.getViewID(context, "reward_code_tv"));
		shareLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "share_layout"));
		likeLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "like_layout"));
		shareRewardLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "share_reward_layout"));
		likeRewardCodeTextview = (TextView) findViewById(ResourcesUtil.getViewID(context, "like_reward_code_tv"));
		likeRewardLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "like_reward_layout"));
		closeBtn = (ImageView) findViewById(ResourcesUtil.getViewID(context, "btn_public_close"));
		likeview = (LikeView) findViewById(ResourcesUtil.getViewID(context, "likeview"));
		send = (Button) findViewById(ResourcesUtil.getViewID(context, "btn_send"));
		unbundIv = (ImageView) findViewById(ResourcesUtil.getViewID(context, "unbund_iv"));
		unbundTv = (TextView) findViewById(ResourcesUtil.getViewID(context, "unbund_tv"));
		itemMultipleLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(context, "item_multiple_layout"));
		username.setOnClickListener(this);
		explainBtn.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		shareRewardLayout.setOnClickListener(this);
		likeRewardLayout.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
		send.setOnClickListener(this);
		unbundIv.setOnClickListener(this);
		unbundTv.setOnClickListener(this);
		itemMultipleLayout.setOnClickListener(this);
		friendInviteIv1.setOnClickListener(this);
		friendInviteIv2.setOnClickListener(this);
		friendInviteIv3.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// When CanClickListener refuses, the click is dropped before any branch runs.
		if(!CanClickListener.toDoClick()){
			return;
		}
		//分享处登录 不登录不给分享
		if(view.getId() == ResourcesUtil.getViewID(context, "share_layout")){
			
			// Sharing needs bandingStatus 1 and a confirmed isBindFlag; otherwise the tap starts
			// Facebook login, which ends in a bind request and a refresh.
			if(bandingStatus==1 && isBindFlag){
				shareContent2facebook();
			}else {
				fbLogin();
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "like_layout")){
			//点赞处登录 不登录不给点赞
			if(bandingStatus==1&&isBindFlag){
				// The button is initialized before toggling; the outcome arrives later in
				// onLikeViewClickListener, which reports a like to the server.
				likeview.initializeLikeButton(context);
				likeview.toggleLike();
			}else {
				fbLogin();
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "username")){
			// Tapping the name acts only while it shows the unknown-user placeholder; a real name
			// does nothing.
			if(username!=null && username.getText().equals(getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_facebookinvite_sociality_unknow_username")))){
				if(!cc.sylerel.framework.util.StringUtil.isEmpty(fbBundName)){
					// When a previously bound name exists, it is formatted into a tip and login
					// starts only after the user confirms.
					String fbBundTips = getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_facebookinvite_last_time_band_tips"), fbBundName);
					TipsDialog tipsDialog = new TipsDialog(context, "", fbBundTips, ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
						
						@Override
						public void onPositiveButtonClick(Dialog dialog) {
							if(dialog!=null&&dialog.isShowing()){
								dialog.dismiss();
								fbLogin();
							}
						}
						
						@Override
						public void onNegativeButtonClick(Dialog dialog) {
						}
					});
					tipsDialog.show();
				}else {
					fbLogin();
				}
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "share_reward_layout")){
			// The share reward is claimed with class "1" and type "1" only when bound, confirmed
			// and already shared; every other case shows the same not-enough dialog.
			if(bandingStatus==1&&isBindFlag){
				if(isAlreadyShare){
					getReward("1","1");
				}else {
					new TipsDialog(context, "", ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_sociality_receive_condition_not_enough"), ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
						
						@Override
						public void onPositiveButtonClick(Dialog dialog) {
							if(dialog!=null&&dialog.isShowing()){
								dialog.dismiss();
							}
						}
						
						@Override
						public void onNegativeButtonClick(Dialog dialog) {
							
						}
					}).show();
				}
			}else {
				new TipsDialog(context, "", ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_sociality_receive_condition_not_enough"), ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
					
					@Override
					public void onPositiveButtonClick(Dialog dialog) {
						if(dialog!=null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
					
					@Override
					public void onNegativeButtonClick(Dialog dialog) {
						
					}
				}).show();
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "explain_btn")){
			new TipsDialogLeft(context, ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_sociality_explain_txt"), ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_sociality_explain_tips"), ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialogLeft.OnDialogOperateListener() {
				
				@Override
				public void onPositiveButtonClick(Dialog dialog) {
					if(dialog!=null && dialog.isShowing()){
						dialog.dismiss();
					}
				}
				
				@Override
				public void onNegativeButtonClick(Dialog dialog) {
				}
			}).show();
		}
		//点赞提取奖励
		if(view.getId() == ResourcesUtil.getViewID(context, "like_reward_layout")){
			// The like reward uses class "3", type "1", and the same three conditions as the share
			// reward.
			if(isBindFlag&&isAlreadyLike && bandingStatus==1){
				getReward("3","1");
			}else {
				new TipsDialog(context, "", ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_sociality_receive_condition_not_enough"), ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
					
					@Override
					public void onPositiveButtonClick(Dialog dialog) {
						if(dialog!=null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
					
					@Override
					public void onNegativeButtonClick(Dialog dialog) {
						
					}
				}).show();
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "btn_send")){
			// Inviting friends opens FriendInviteActivity only for a confirmed binding; otherwise
			// it starts login.
			if(bandingStatus==1&&isBindFlag){
				Intent intent = new Intent(this, FriendInviteActivity.class);
				startActivity(intent);
			}else {
				fbLogin();
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "btn_public_close")){
			finish();
		}
		//首邀请提取奖励
		if(view.getId() == ResourcesUtil.getViewID(context, "friend_invite_imageview1")){
			// Status 0 shows the not-enough text plus this box's reward. Statuses 1 and 2 both
			// request class "2" with type "1", and the server's 703 answer covers an
			// already-claimed box; the other boxes use types "2" and "3".
			switch (friendInvite1status) {
			case 0://0为未完成
				String friendInvite1RewardContentStr = ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_sociality_receive_condition_not_enough")+ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_reward_reward") +friendInvite1RewardContent;
				new TipsDialog(context, "", friendInvite1RewardContentStr, ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
					
					@Override
					public void onPositiveButtonClick(Dialog dialog) {
						if(dialog!=null&&dialog.isShowing()){
							dialog.dismiss();
						}
					}
					
					@Override
					public void onNegativeButtonClick(Dialog dialog) {
						
					}
				}).show();
				break;
			case 1://1已领取
				getReward("2","1");
				break;
			case 2://2领取
				getReward("2","1");
				break;
			default:
				break;
			}
		}
		//2邀请提取奖励
		if(view.getId() == ResourcesUtil.getViewID(context, "friend_invite_imageview2")){
			switch (friendInvite2status) {
			case 0://0为未完成
				String friendInvite2RewardContentStr = ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_sociality_receive_condition_not_enough")+ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_reward_reward") +friendInvite2RewardContent;
				new TipsDialog(context, "", friendInvite2RewardContentStr, ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
					
					@Override
					public void onPositiveButtonClick(Dialog dialog) {
						if(dialog!=null&&dialog.isShowing()){
							dialog.dismiss();
						}
					}
					
					@Override
					public void onNegativeButtonClick(Dialog dialog) {
						
					}
				}).show();
				break;
			case 1://1已领取
				getReward("2","2");
				break;
			case 2://2领取
				getReward("2","2");
				break;
			default:
				break;
			}
			
		}
		//3邀请提取奖励
		if(view.getId() == ResourcesUtil.getViewID(context, "friend_invite_imageview3")){
			switch (friendInvite3status) {
			case 0://0为未完成
				String friendInvite3RewardContentStr = ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_sociality_receive_condition_not_enough")+ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_reward_reward") +friendInvite3RewardContent;
				new TipsDialog(context, "", friendInvite3RewardContentStr, ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
					
					@Override
					public void onPositiveButtonClick(Dialog dialog) {
						if(dialog!=null&&dialog.isShowing()){
							dialog.dismiss();
						}
					}
					
					@Override
					public void onNegativeButtonClick(Dialog dialog) {
						
					}
				}).show();
				break;
			case 1://1已领取
				getReward("2","3");
				break;
			case 2://2领取
				getReward("2","3");
				break;
			default:
				break;
			}
			
		}
		// The unbind icon only toggles the unbind text between visible and invisible; the actual
		// unbinding starts from that text.
		if(view.getId() == ResourcesUtil.getViewID(context, "unbund_iv")){
			if(unbundTv.getVisibility() == View.VISIBLE){
				unbundTv.setVisibility(View.INVISIBLE);
			}else {
				unbundTv.setVisibility(View.VISIBLE);
			}
		}
		if(view.getId() == ResourcesUtil.getViewID(context, "unbund_tv")){
			// Unbinding needs a second confirmation; fbUnBindUser runs only from the positive
			// button, and the negative button just closes the dialog.
			new TipsDialog(context, "", ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_unband_confirm"), ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_confirm"),ResourcesUtil.getStringFormResouse(context,"dkmglobal_facebookinvite_cancel"), new TipsDialog.OnDialogOperateListener() {
				
				@Override
				public void onPositiveButtonClick(Dialog dialog) {
					if(dialog!=null && dialog.isShowing()){
						dialog.dismiss();
						fbUnBindUser();
					}
				}
				
				@Override
				public void onNegativeButtonClick(Dialog dialog) {
					if(dialog!=null&&dialog.isShowing()){
						dialog.dismiss();
					}
				}
			}).show();
		}
		// Tapping the item area hides the unbind text if it is showing.
		if(view.getId() == ResourcesUtil.getViewID(context, "item_multiple_layout")){
			if(unbundTv.getVisibility() == View.VISIBLE){
				unbundTv.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	//获取奖励
	private void getReward(final String classType,final String currentType) {
		// The call sites use class "1" for share, "2" for invite boxes and "3" for like; type
		// picks the box or is "1". Code 1 shows the reward code, -1002 a network dialog, 703 an
		// already-received toast, 706 a not-enough dialog, and other codes a toast.
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FBGET_REWARD, createGetRewardParams(classType,currentType), new IHttpRequestJsonCallBack() {
			
			@Override
			public void callBack(final JSONObject jsObj) {
				//请求成功
        		if (jsObj != null) {
        			AKLogUtil.d("getReward jsObj = " + jsObj.toString());
        			int code = jsObj.optInt("code");
            		if(code == 1){
            			try {
            				// The "data" field is read as text and parsed again; if it is missing,
            				// parsing "" throws, and the exception is printed with nothing shown
            				// to the user.
            				JSONObject data = new JSONObject(jsObj.optString("data"));
            				final String rewardCode = data.optString("rewardCode");
            				String rewardContent = data.optString("rewardContent","");
            				// A non-empty code is shown with the reward content after a "<br/>";
            				// an empty code gives a toast pointing the user to the game instead.
            				if(rewardCode != null && !"".equals(rewardCode)){
        					TipsDialog tipsDialog = new TipsDialog(context, "",rewardCode + "<br/>" + ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_reward_reward") + rewardContent , ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_copy"),null, new TipsDialog.OnDialogOperateListener() {
        						
        						@Override
        						public void onPositiveButtonClick(Dialog dialog) {
        							if(dialog!=null&&dialog.isShowing()){
        								 // Before Honeycomb the old text ClipboardManager is used;
        								 // later versions put a plain-text ClipData labelled
        								 // "rewardCode". Both paths then refresh so the box states
        								 // update.
        								 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
         									ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
         									cbm.setText(rewardCode);
         									toRefresh();
         								 } else {
                                				android.content.ClipboardManager cbm = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                				ClipData data = ClipData.newPlainText("rewardCode", rewardCode);
                                				cbm.setPrimaryClip(data);
                                				toRefresh();
                                		 }
        								 ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_facebookinvite_copy_success")));
        								dialog.dismiss();
        							}
        						}
        						
        						@Override
        						public void onNegativeButtonClick(Dialog dialog) {
        							
        						}
        					});
        					tipsDialog.show();
            				}else {
            					ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_reward_code_to_game")));
            				}
						} catch (JSONException e) {
							e.printStackTrace();
						}
            		}else if(code == -1002){//数据错误
						TipsDialog tipsDialog = new TipsDialog(context, "",getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_network_error")),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
							
							@Override
							public void onPositiveButtonClick(Dialog dialog) {
								if(dialog!=null&&dialog.isShowing()){
									dialog.dismiss();
								}
							}
							
							@Override
							public void onNegativeButtonClick(Dialog dialog) {
								
							}
						});
						tipsDialog.show();
					}else if(code == 703){
						// Code 703 only gives a toast and leaves the screen as it is.
						ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_already_receive")));
					}else if(code == 706){
						// Code 706 shows a dialog and does not refresh.
						TipsDialog tipsDialog = new TipsDialog(context, "",getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_reward_code_not_enough")),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
							
							@Override
							public void onPositiveButtonClick(Dialog dialog) {
								if(dialog!=null&&dialog.isShowing()){
									dialog.dismiss();
								}
							}
							
							@Override
							public void onNegativeButtonClick(Dialog dialog) {
								
							}
						});
						tipsDialog.show();
					}else {
            			ToastUtil.showToast(AkSDK.getInstance().getActivity(), AKHttpApi.ErroCodeMsg(code));
            		}
        		}
			}
		});
	}

	private JSONObject createGetRewardParams(String classType,String currentType) {
		String userId = AkSDKConfig.getInstance().getUserData().getUid();
		String roleId = "";
		String serverId = "";
		// Role and server ids stay "" when no role has been entered; they are still sent and
		// signed as empty values.
		if (AkSDKConfig.onEnterRoleInfo != null) {
			roleId = AkSDKConfig.onEnterRoleInfo.getRoleId();
			serverId = AkSDKConfig.onEnterRoleInfo.getServerId();
		}
		// A null or empty class falls back to "1", the share reward class.
		if(classType == null || "".equals(classType)){
			classType = "1";
		}
		
		String time = System.currentTimeMillis() + "";
		String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
		String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");

		JSONObject paramObj = AKHttpUtil.jsonParam("","0");
		try {
			paramObj.put("uid", userId);// 服务器uid
			paramObj.put("role_id", roleId);
			paramObj.put("server_id", serverId);
			paramObj.put("class", classType);
			paramObj.put("type", currentType);
			//设置手机设备号
            String handSetInfo = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
            if (handSetInfo.equals("")) {
                handSetInfo = DeviceUtil.getMac();
            }
            paramObj.put("device", handSetInfo);
            
            paramObj.put("time", time);
            paramObj.put("mac", handSetInfo);
            
            // Role and server are signed but class and type are not. Example:
            // "Gyah$42yah$R1yah$S1yah$T@K", or "Gyah$42yah$yah$yah$T@K" when no role is known.
            String sign = AK_GAMEID + "yah$"
                    + userId + "yah$" + roleId + "yah$" + serverId
                    + "yah$" + time + "@"
                    + AK_GAMEKEY;
            String sign_md5 = StringUtil.MD5(sign);
            paramObj.put("sign", sign_md5);
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObj;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle callback forwards to FBOpenApi after the framework call.
		FBOpenApi.getInstance().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		FBOpenApi.getInstance().onStop();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        FBOpenApi.getInstance().onDestroy();
    }

    @Override
    protected void onPause() {
    	super.onPause();
        FBOpenApi.getInstance().onPause();
    }

	/**
	 * 分享成功后调用接口
	 */
	private JSONObject createShareSuccessParams() {
		// Sends the passport as "username" next to uid and time, with no device or mac fields; the
		// sign covers only game id, uid and time.
		String username = AkSDKConfig.getInstance().getUserData().getPassport();
		String time = System.currentTimeMillis() + "";
		String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
		String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
		String userId = AkSDKConfig.getInstance().getUserData().getUid();

		JSONObject paramObj = AKHttpUtil.jsonParam("","0");
		try {
			paramObj.put("username", username);
			paramObj.put("uid", userId);// 服务器uid
            
            paramObj.put("time", time);
            
            String sign = AK_GAMEID + "yah$"
                    + userId + "yah$"
                    + time + "@"
                    + AK_GAMEKEY;
            String sign_md5 = StringUtil.MD5(sign);
            paramObj.put("sign", sign_md5);
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObj;
	}
	/**
	 * Reports a finished share. Code 1 shows a toast and refreshes, so the share flag and reward
	 * button update; -1002 shows a dialog; any other code shows the share-failure toast.
	 */
	private void shareSuccess() {
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FB_SHARE, createShareSuccessParams(), new IHttpRequestJsonCallBack() {
			
			@Override
			public void callBack(JSONObject jsObj) {
				AKLogUtil.d("shareSuccess = " + jsObj.toString());
				//请求成功
				int code = jsObj.optInt("code");
        		if(code == 1){
        			ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_share_success_tips")));
        			toRefresh();
        		}else if(code == -1002){//数据错误
					TipsDialog tipsDialog = new TipsDialog(context, "", AKHttpApi.ErroCodeMsg(code),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
						
						@Override
						public void onPositiveButtonClick(Dialog dialog) {
							if(dialog!=null&&dialog.isShowing()){
								dialog.dismiss();
							}
						}
						
						@Override
						public void onNegativeButtonClick(Dialog dialog) {
							
						}
					});
					tipsDialog.show();
				}
        		else {
					ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_share_fail_tips")));
        		}
			}
		});
	}

	
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
        	// A cancelled share only logs, so the server is not told and the share flag stays as
        	// it was.
        	AKLogUtil.d("shareSuccess onCancel");
        }

        @Override
        public void onError(FacebookException error) {
        	AKLogUtil.d("shareSuccess onError");
        	ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_share_fail_tips")));
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            AKLogUtil.d("onSuccess " +  result.toString() );
            // Only a reported success reaches the server through shareSuccess.
            shareSuccess();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the callback manager, which serves the share dialog, and
        // FBOpenApi.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        FBOpenApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 获取部分文字颜色不一样的文本
     * @param text 当前TextView整体文字
     * @param keyworld 当前需要颜色不一样的文字
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder getSpannableTextColor(String text,String keyworld){
    	//处理已经邀请的朋友人数
    	SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);  
    	// When the keyword is absent the text comes back uncolored. For example, "You invited 3
    	// friends" with keyword "3" colors index 12 to 13; only the first occurrence is colored.
    	if(text.contains(keyworld)){
    		int spanStartIndex = text.indexOf(keyworld);
    	    int spacEndIndex = spanStartIndex + keyworld.length();
    	    // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right after the span takes the
    	    // same color.
    	    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourcesUtil.getColorId(context, "sociality_btn_invite_textcolor_red"))), spanStartIndex, spacEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    	}
    	return spannableStringBuilder;
	}
    
    private void inviteLogin(final String partnerUid,String partnerToken) {
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FB_INVITE_LOGIN, createinviteLoginParams(partnerUid,partnerToken), new IHttpRequestJsonCallBack() {
			
			@Override
			public void callBack(JSONObject jsObj) {
				if (jsObj != null) {
					// The result is only logged; no UI or state changes on either code.
					AKLogUtil.d("inviteLogin callBack = " + jsObj.toString());
					int code = jsObj.optInt("code");
					if(code == 1){
						AKLogUtil.d("inviteLogin SUCCESS");
					}else {
						AKLogUtil.d("inviteLogin FAIL");
					}
				}
			}
		});
	}

	private JSONObject createinviteLoginParams(String partnerUid, String partnerToken) {
		String userId = AkSDKConfig.getInstance().getUserData().getUid();
		String time = System.currentTimeMillis() + "";
		String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
		String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");

		JSONObject paramObj = AKHttpUtil.jsonParam("","0");
		try {
			paramObj.put("uid", userId);
			paramObj.put("partner_uid", partnerUid);
			paramObj.put("partner_token", partnerToken);
			//设置手机设备号
            String handSetInfo = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
            if (handSetInfo.equals("")) {
                handSetInfo = DeviceUtil.getMac();
            }
            paramObj.put("device", handSetInfo);
            
            paramObj.put("time", time);
            paramObj.put("mac", handSetInfo);
            
            // The sign includes the partner uid but not the token: "Gyah$42yah$P9yah$T@K" for uid
            // 42, partner P9.
            String sign = AK_GAMEID + "yah$"
                    + userId + "yah$" + partnerUid + "yah$"
                    + time + "@"
                    + AK_GAMEKEY;
            String sign_md5 = StringUtil.MD5(sign);
            paramObj.put("sign", sign_md5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObj;
	}

    private void fbBindUser(final String loginType) {
		FBOpenApi.getInstance().FBAccountBusinessId(new FacebookInterface.OnFacebookBusinessIdListener() {

			@Override
			public void onFacebookBusinessFinished(int resultCode, String info) {
				// Stores the business ids in a shared static that createFbBindUserParams reads, so
				// it must be set before the bind request is built.
				FacebookContent.BUSINESS_UID = info;
				// A Graph "me" request limited to id and name supplies fbName before the bind
				// POST; the POST is sent only after that request completes.
				GraphRequest  request = GraphRequest.newMeRequest(
						AccessToken.getCurrentAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(
									JSONObject object,
									GraphResponse response) {
								//收到用户的信息字段
								fbName = object != null ? object.optString("name") : "";
								new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FB_BINDING_USER, createFbBindUserParams(loginType), new IHttpRequestJsonCallBack() {
									
									@Override
									public void callBack(JSONObject jsObj) {
										if (jsObj != null) {
											AKLogUtil.d("getReward jsObj = " + jsObj.toString());
											int code = jsObj.optInt("code");
											
											// On success the profile is reloaded. Login type "2"
											// just shows the name; other types refresh, so
											// onSocialityChange checks the binding again.
											if(code == 1){
												updateUI();
												// For login type "2" only the name label changes,
												// and no refresh happens.
												if("2".equals(loginType)){
													username.getPaint().setFlags(0);	
													username.setText(fbName);
												}else {
													toRefresh();
												}
											}else if(code == -1002){//数据错误
												TipsDialog tipsDialog = new TipsDialog(context, "",getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_network_error")),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
													
													@Override
													public void onPositiveButtonClick(Dialog dialog) {
														if(dialog!=null&&dialog.isShowing()){
															dialog.dismiss();
														}
													}
													
													@Override
													public void onNegativeButtonClick(Dialog dialog) {
														
													}
												});
												tipsDialog.show();
											}else if(!"2".equals(loginType)){
												//绑定的用户不是当前FB进来的选择
												FacebookSdkManager.getInstance().logout("", new FacebookInterface.OnFacebookLogoutListener() {
		
													@Override
													public void onFacebookLogoutFinished(
															int resultCode, String info) {
														// Runs only for login types other than "2" on codes
														// other than 1 and -1002: the Facebook session is
														// logged out, a fixed toast is shown, and the screen
														// refreshes.
														ToastUtil.showToast(context, "不是绑定的用户 name = xxx");
														toRefresh();
													}
												});
											}
										}
									}
								});
							}
				});
				// Parameters are set after the request is built, but before executeAsync sends it.
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name");
				request.setParameters(parameters);
				request.executeAsync();
			}

		});

	}
    private JSONObject createFbBindUserParams(String loginType) {
    	String uid = AkSDK.getInstance().getUserData().getUid();
    	String partner_uid = FacebookContent.PARTNER_UID;
    	// Login type "2" sends the SDK uid as the partner uid; other types use the Facebook user
    	// id saved by fbLogin.
    	if("2".equals(loginType)){
    		partner_uid = uid;
    	}
		String business_uid = FacebookContent.BUSINESS_UID;
		String time = System.currentTimeMillis() + "";
        String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
        String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
        
    	AKLogUtil.d("fbname = " + fbName);
    	JSONObject paramObj = AKHttpUtil.jsonParam("","0");
        try {
        	paramObj.put("uid", uid);
        	paramObj.put("partner_uid", partner_uid);
        	paramObj.put("business_uid", business_uid);
        	paramObj.put("login_type", loginType);
        	paramObj.put("name", fbName);
        	//设置手机设备号
        	String handSetInfo = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
        	if (handSetInfo.equals("")) {
        		handSetInfo = DeviceUtil.getMac();
        	}
        	paramObj.put("device", handSetInfo);
        	
        	paramObj.put("time", time);
        	paramObj.put("mac", handSetInfo);
        	
        	// The sign covers uid, partner uid and login type, not business uid or name. Example:
        	// "Gyah$42yah$P9yah$1yah$T@K".
        	String sign = AK_GAMEID + "yah$"
        			+ uid + "yah$" + partner_uid + "yah$" + loginType + "yah$" + time + "@"
        			+ AK_GAMEKEY;
        	String sign_md5 = StringUtil.MD5(sign);
        	paramObj.put("sign", sign_md5);
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        return paramObj;
    }

	@Override
	public void onLikeViewClickListener(boolean isLike) {
		// Only a like is reported; an unlike is logged and the server's like state is left
		// untouched.
		if(isLike){
			likeSuccess();
		}else {
			AKLogUtil.d("取消");
		}
	}
    //取消绑定
    private void fbUnBindUser() {
		// On code 1 the unbind controls are hidden and the session is logged out. toRefresh runs
		// right away without waiting for the logout, whose callback reloads the profile.
		new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FB_UN_BINDING_USER, createFbUnBindUserParams(), new IHttpRequestJsonCallBack() {
			
			@Override
			public void callBack(JSONObject jsObj) {
				if (jsObj != null) {
					AKLogUtil.d("getReward jsObj = " + jsObj.toString());
					int code = jsObj.optInt("code");
					
					if(code == 1){
						unbundTv.setVisibility(View.INVISIBLE);
						unbundIv.setVisibility(View.INVISIBLE);
						FacebookSdkManager.getInstance().logout("", new FacebookInterface.OnFacebookLogoutListener() {
							
							@Override
							public void onFacebookLogoutFinished(int resultCode, String info) {
								updateUI();
							}
						});
						toRefresh();
					}else if(code == -1002){//数据错误
						TipsDialog tipsDialog = new TipsDialog(context, "",getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_network_error")),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
							
							@Override
							public void onPositiveButtonClick(Dialog dialog) {
								if(dialog!=null&&dialog.isShowing()){
									dialog.dismiss();
								}
							}
							
							@Override
							public void onNegativeButtonClick(Dialog dialog) {
								
							}
						});
						tipsDialog.show();
					}
					else {
            			ToastUtil.showToast(AkSDK.getInstance().getActivity(), AKHttpApi.ErroCodeMsg(code));
            		}
				}
			}
		});
	}
    
    private JSONObject createFbUnBindUserParams() {
		String uid = AkSDKConfig.getInstance().getUserData().getUid();
		// Unbinds the partner uid from the last index response, not the current Facebook session.
		String partner_uid = indexPartnerUid;
		String time = System.currentTimeMillis() + "";
		String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
        String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
        
		JSONObject paramObj = AKHttpUtil.jsonParam("","0");
		try {
			paramObj.put("uid", uid);
			paramObj.put("partner_uid", partner_uid);
			//设置手机设备号
            String handSetInfo = DeviceUtil.getImei(AkSDK.getInstance().getActivity());
            if (handSetInfo.equals("")) {
                handSetInfo = DeviceUtil.getMac();
            }
            paramObj.put("device", handSetInfo);
            
            paramObj.put("time", time);
            paramObj.put("mac", handSetInfo);
            
            String sign = AK_GAMEID + "yah$"
                    + uid + "yah$" + partner_uid + "yah$" + time + "@"
                    + AK_GAMEKEY;
            String sign_md5 = StringUtil.MD5(sign);
            paramObj.put("sign", sign_md5);
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramObj;
	}
    private void fbLogin() {
    	// Starts login with public_profile, user_friends and email. On success it records the
    	// Facebook user id, reports the login, fetches business ids and then binds with the SDK
    	// account type; a failure gives a toast.
    	FBOpenApi.getInstance().initSdk(context);	 
    	FBOpenApi.getInstance().FBlogin("public_profile,user_friends,email", new FacebookInterface.OnFacebookLoginListener() {

    	 @Override
    	 public void onFacebookLoginFinished(int resultCode, String info) {
    	 // Only resultCode 1 counts as success; missing keys in the info JSON fall back to empty
    	 // strings.
    	 if (resultCode == 1) {
    		 FBOpenApi.getInstance().initSdk(AkSDK.getInstance().getActivity());
    		 try {
    			 JSONObject js = new JSONObject(info);
	    		 AKLogUtil.d("fb login success");
	    		 String appId = "";
	    		 if(js.has("appID")){
	    			 appId = js.getString("appID");
	    		 }
	    		 String userId = "";
	    		 if(js.has("userID")){
	    			 userId = js.getString("userID");
	    		 }
	    		 // Must be set before fbBindUser runs, because createFbBindUserParams reads it for
	    		 // non-"2" account types.
	    		 FacebookContent.PARTNER_UID = userId;
	    		 String tokenString = "";
	    		 if(js.has("tokenString")){
	    			 tokenString = js.getString("tokenString");
	    		 }
	    		 String errorCode = "";
	    		 if(js.has("ErrorCode")){
	    			 errorCode = js.getString("ErrorCode");
	    		 }
    		 
    		 //登录Facebook写入SDK接口
	    		 inviteLogin(userId,tokenString);
	    		 // The business id stored here is fetched again inside fbBindUser before the bind
	    		 // request goes out.
	    		 FBOpenApi.getInstance().FBAccountBusinessId(new FacebookInterface.OnFacebookBusinessIdListener() {
	    			 
	    			 @Override
	    			 public void onFacebookBusinessFinished(int resultCode, String info) {
	    				 FacebookContent.BUSINESS_UID = info;
	    				 fbBindUser(AkSDKConfig.getInstance().getUserData().getAccountType());	    					
	    			 }
	    		 });
    		 } catch (JSONException e) {
    			 e.printStackTrace();
    		 }
    		 
    	 } else {//failure
    		 // Any non-1 login result shows a toast, and no bind or refresh follows.
    		 ToastUtil.showToast(SocialityActivity.this, ResourcesUtil.getStringFormResouse(SocialityActivity.this, "raltato_fbloginfail"));
    	 }
    	 }
    	 });
    }
//Facebook点赞成功后调用接口
    private void likeSuccess() {
    	// Reports a like. Code 1 refreshes, so the like reward becomes claimable; -1002 shows a
    	// dialog; any other code shows the share-failure string.
    	new AKHttpApi().sendForm(AKHttpApi.ProxySdkHttpMethod.POST, FacebookContent.FB_LIKE, createLikeSuccessParams(), new IHttpRequestJsonCallBack() {
    		
    		@Override
    		public void callBack(JSONObject jsObj) {
    			AKLogUtil.d("shareSuccess = " + jsObj.toString());
    			//请求成功
    			int code = jsObj.optInt("code");
    			if(code == 1){
        			toRefresh();
        		}else if(code == -1002){//数据错误
					TipsDialog tipsDialog = new TipsDialog(context, "", AKHttpApi.ErroCodeMsg(code),ResourcesUtil.getStringFormResouse(context, "dkmglobal_facebookinvite_confirm"),null, new TipsDialog.OnDialogOperateListener() {
						
						@Override
						public void onPositiveButtonClick(Dialog dialog) {
							if(dialog!=null&&dialog.isShowing()){
								dialog.dismiss();
							}
						}
						
						@Override
						public void onNegativeButtonClick(Dialog dialog) {
							
						}
					});
					tipsDialog.show();
				}
    			else {
					ToastUtil.showToast(context, getResources().getString(ResourcesUtil.getStringId(context, "dkmglobal_sociality_share_fail_tips")));
    			}
    		}
    	});
    }
    
    private JSONObject createLikeSuccessParams() {
    	String time =  System.currentTimeMillis()+"";
    	String AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
    	String AK_GAMEKEY = PlatformConfig.getInstance().getData("AK_GAMEKEY", "");
    	String userId = AkSDKConfig.getInstance().getUserData().getUid();
    	JSONObject paramObj = AKHttpUtil.jsonParam("","0");
    	try {
    		paramObj.put("uid", userId);// 服务器uid
    		
    		paramObj.put("time", time);
    		
    		// Same signing pattern as the index request: game id, uid and time joined as
    		// "Gyah$42yah$T@K" and hashed with MD5.
    		String sign = AK_GAMEID + "yah$"
        			+ userId + "yah$"
        			+ time + "@"
        			+ AK_GAMEKEY;
        	String sign_md5 = StringUtil.MD5(sign);
        	paramObj.put("sign", sign_md5);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return paramObj;
    }
}
