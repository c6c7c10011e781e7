/*
 * Opens the Facebook reward screen by starting SocialityActivity from the SDK's current host
 * activity; OpenReward simply delegates to FbLoginReward.
 */
package cc.sylerel.framework.facebookinvite;

import android.content.Intent;

import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.openapi.AkSDK;

/**
 * facebook邀请和分享登录问题
 */

public class FacebookRewardLauncher {
    //打开奖励
    public void OpenReward() {
        FbLoginReward();
    }

    private void FbLoginReward() {
        //打开奖励信息弹窗
        AKLogUtil.d("FbLoginReward");
        // The host activity from AkSDK must already be set, since both the intent and the launch
        // use it.
        Intent intent = new Intent(AkSDK.getInstance().getActivity(), SocialityActivity.class);
        AkSDK.getInstance().getActivity().startActivity(intent);
        AKLogUtil.d("FbLoginReward out");
    }

}
