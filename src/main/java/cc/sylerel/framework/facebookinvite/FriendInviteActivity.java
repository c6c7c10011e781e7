/*
 * Shows the player's invitable Facebook friends in a selectable grid and sends them a game
 * request. onCreate picks a layout by orientation, wires the views and the request dialog, then
 * fetches friends through an asynchronous Graph API call whose JSON Jackson maps into the list
 * backing the adapter. Taps and the select-all checkbox flip each entry's selected flag. The send
 * button gathers the selected ids into mSelectedUserList and shows the dialog, and the dialog's
 * callbacks clear that list. Dialog results arrive only because onActivityResult forwards them to
 * the callback manager.
 */
package cc.sylerel.framework.facebookinvite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.facebookinvite.adapter.FriendInvitableAdapter;
import cc.sylerel.framework.facebookinvite.common.CanClickListener;
import cc.sylerel.framework.facebookinvite.model.InviteFriendBean;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.openapi.AkSDK;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Facebook邀请好友页面
 */

public class FriendInviteActivity extends Activity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private GridView friendInviteGridview;//好友可邀请的grideView
    private LinearLayout searchLayout;//搜索layout
    private CheckBox allSelectedCheckbox;//全选checkbox
    private ImageView friendInviteBackImageView;//返回按钮
    /**
     * Backs the grid adapter directly; the grid shows changes only after notifyDataSetChanged.
     */
    private List<InviteFriendBean.InvitableFriendsBean.DataBeanX> mDataBeanXList = new ArrayList<>();//邀请的好友List
    private FriendInvitableAdapter mAdapter;
    private ObjectMapper mapper = new ObjectMapper();//解析json对象
    /**
     * Set while the friends request is outstanding; finishRefresh hides the progress view only
     * when it is false.
     */
    private boolean isFriendInviteRefreshing = false;//邀请好友的刷新
    private LinearLayout sendBtn;//发送邀请的按钮
    /**
     * Filled from the selected entries on each send and cleared by every dialog callback, so it
     * holds recipients only between a send and its result.
     */
    private List<String> mSelectedUserList = new ArrayList<>();//将已经选择好友的Id添加至该List中

    private CallbackManager callbackManager;//好友回调返回
    private GameRequestDialog mRequestDialog;//好友邀请

    /**
     * Host activity from AkSDK, used for resource lookups and toasts instead of this activity.
     */
    private Activity mAct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before any ResourcesUtil lookup below, since every layout and view id
        // is resolved against it.
        mAct = AkSDK.getInstance().getActivity();

        // An orientation value of "0", which is also the default when the key is missing, selects
        // the landscape layout; any other value selects the portrait one.
        if(PlatformConfig.getInstance().getData("orientation", "0").equals("0"))
        {
            setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_facebookinvite_fragment_friend_invite_landscape"));
        }
        else
        {
            setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_facebookinvite_fragment_friend_invite"));
        }
        // findViews must run before toRefresh because the response handler calls
        // notifyDataSetChanged on the adapter created there.
        findViews();
        toRefresh();
    }

    private void toRefresh(){
        //show loading progress
        isFriendInviteRefreshing = true;
        findViewById(ResourcesUtil.getViewID(mAct, "refresh_progress")).setVisibility(View.VISIBLE);
        getFriendInviteData();
    }

    /**
     * 异步获取好友邀请的数据
     */
    private void getFriendInviteData(){
        AccessToken token = AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // Runs before parsing, so the progress view is hidden even when the response
                // object is null or parsing throws.
                onFinish();
                if (object != null) {
                    //使用jackson将JSONObject转换成实体类
                    try {
                        // Lets the bean skip fields in the Graph response that it does not
                        // declare, instead of failing the whole parse.
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        InviteFriendBean mValues = mapper.readValue(object.toString(), InviteFriendBean.class);
                        onFriendInviteDataChange(mValues);
                    } catch (Exception e) {
                        // A parse failure is only logged, which leaves the grid empty.
                        AKLogUtil.e("getFriendInviteData readValue error: " + e.toString());
                    }
                }
            }
            private void onFinish() {
                isFriendInviteRefreshing = false;
                finishRefresh();
            }
        });
        Bundle params = new Bundle();
        // Asks for the invitable_friends edge with up to 1000 entries. Only the data list of this
        // one response is read; no further pages are requested.
        params.putString("fields", "invitable_friends.limit(1000)");
        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * 回调完成后将解析的数据添加至List中，并且刷新适配器
     * @param response
     */
    private void onFriendInviteDataChange(InviteFriendBean response) {
        // Guards against a response without the invitable_friends field, and the adapter is
        // notified either way. Entries are appended to the list rather than replacing it.
        if (response != null && response.getInvitable_friends() != null) {
            mDataBeanXList.addAll(response.getInvitable_friends().getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新完成后 隐藏刷新进度
     */
    private void finishRefresh(){
        if (!isFriendInviteRefreshing) { // 刷新结束时才隐藏
            findViewById(ResourcesUtil.getViewID(mAct, "refresh_progress")).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 实例化控件，并设置对应的点击事件
     */
    private void findViews(){
        friendInviteBackImageView = (ImageView) findViewById(ResourcesUtil.getViewID(mAct, "btn_friend_invite_back"));
        friendInviteGridview = (GridView) findViewById(ResourcesUtil.getViewID(mAct, "friend_invite_gridview"));
        searchLayout = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct, "search_layout"));
        allSelectedCheckbox = (CheckBox) findViewById(ResourcesUtil.getViewID(mAct, "all_selected_checkbox"));
        sendBtn = (LinearLayout) findViewById(ResourcesUtil.getViewID(mAct, "btn_send"));
        mAdapter = new FriendInvitableAdapter(mDataBeanXList);
        friendInviteGridview.setAdapter(mAdapter);

        allSelectedCheckbox.setOnCheckedChangeListener(this);
        friendInviteGridview.setOnItemClickListener(this);
        sendBtn.setOnClickListener(this);
        friendInviteBackImageView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        // Facebook callbackManager
        FacebookSdk.sdkInitialize(mAct.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // The dialog is bound to this activity, so its result comes back through this activity's
        // onActivityResult.
        mRequestDialog = new GameRequestDialog(this);
        mRequestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {

            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                AKLogUtil.d("invite onSuccess");
                ToastUtil.showToast(mAct,getResources().getString(ResourcesUtil.getStringId(mAct,"dkmglobal_facebookinvite_invite_success")));
                // Send appends to this list, so clearing it after each outcome keeps the next send
                // from including these recipients again.
                mSelectedUserList.clear();
            }

            @Override
            public void onCancel() {
                AKLogUtil.d("invite onCancel");
                mSelectedUserList.clear();
            }

            @Override
            public void onError(FacebookException error) {
                AKLogUtil.d("invite onError");
                ToastUtil.showToast(mAct, getResources().getString(ResourcesUtil.getStringId(mAct, "dkmglobal_facebookinvite_invite_fail")));
                mSelectedUserList.clear();
            }
        });
    }

    /**
     * Toggles the tapped friend's flag; the select-all checkbox is not updated to match.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //勾选 不勾选
        if(mDataBeanXList.get(position).isSelected()){
            mDataBeanXList.get(position).setSelected(false);
        }else{
            mDataBeanXList.get(position).setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 全选 全不选checkbox事件
     * @param compoundButton
     * @param b
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads isChecked rather than the b argument. With an empty list nothing changes, so
        // checking the box before data arrives does not select friends loaded later.
        if(mDataBeanXList != null && mDataBeanXList.size() > 0) {
            if (allSelectedCheckbox.isChecked()) {
                for (int i = 0; i < mDataBeanXList.size(); i++) {
                    mDataBeanXList.get(i).setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < mDataBeanXList.size(); i++) {
                    mDataBeanXList.get(i).setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        /*否则点击速度太快就会多次响应该事件*/
        if(!CanClickListener.toDoClick()){
            return;
        }
        if(view.getId() == ResourcesUtil.getViewID(mAct, "btn_friend_invite_back")){
            finish();
        }
        if(view.getId() == ResourcesUtil.getViewID(mAct, "btn_send")){
            // Appends the id of each selected friend. If nothing is selected, the dialog is shown
            // with an empty recipient list.
            for (int i = 0; i < mDataBeanXList.size(); i++) {
                if (mDataBeanXList.get(i).isSelected()) {
                    mSelectedUserList.add(mDataBeanXList.get(i).getId());
                }
            }
            // The data payload joins the configured game id and the user uid with an underscore;
            // for example, game id "12" and uid "345" give "12_345".
            GameRequestContent content = new GameRequestContent.Builder()
                    .setTitle(getResources().getString(ResourcesUtil.getStringId(mAct, "dkmglobal_facebookinvite_invite_reward")))
                    .setMessage(".")
                    .setData(PlatformConfig.getInstance().getData("AK_GAMEID", "") + "_" + AkSDKConfig.getInstance().getUserData().getUid())
                    .setRecipients(mSelectedUserList)
                    .setActionType(GameRequestContent.ActionType.TURN)
                    .build();
            mRequestDialog.show(content);
        }
        if(view.getId() == ResourcesUtil.getViewID(mAct, "search_layout")){
            // Shows the same request without a title. It reuses mSelectedUserList, which is
            // normally empty here because every dialog callback clears it.
            GameRequestContent content = new GameRequestContent.Builder()
                    .setMessage(".")
                    .setData(PlatformConfig.getInstance().getData("AK_GAMEID", "") + "_" + AkSDKConfig.getInstance().getUserData().getUid())
                    .setRecipients(mSelectedUserList)
                    .setActionType(GameRequestContent.ActionType.TURN)
                    .build();
            mRequestDialog.show(content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to callbackManager is what triggers the dialog's onSuccess,
        // onCancel or onError. Without it, mSelectedUserList would never be cleared.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
