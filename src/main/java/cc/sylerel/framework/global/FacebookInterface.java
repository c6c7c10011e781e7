/*
 * Defines the callback types through which Facebook operations report back: each nested interface
 * has exactly one method taking an int state and a String result, and the two constants name the
 * state values the existing comments describe.
 */
package cc.sylerel.framework.global;

/**
 * Facebook 操作回调接口
 */
public class FacebookInterface {
    /**
     * Shared by every listener below, so callers can test state against a named value instead of a
     * literal; no other state value is defined here.
     */
    public final static int SUCCESS = 1;
    public final static int FAIL = -1;

    public interface OnFacebookLoginListener {
        void onFacebookLoginFinished(int state, String result);//# state： 1 成功/-1失败
    }

    public interface OnFacebookPermissionsListener {
        void onFacebookPermissionsFinished(int state, String result);//# state： 1 成功/-1失败
    }

    public interface OnFacebookLogoutListener {
        void onFacebookLogoutFinished(int state, String result);//# state： 1 成功/-1失败
    }



    public interface OnFacebookUserInfoListener {
        void onFacebookUserInfoFinished(int state, String result);//# state： 1 成功/-1失败
    }

    public interface OnFacebookAccessTokenListener {
        void onFacebookAccessTokenFinished(int state, String result);//# state： 1 成功/-1失败
    }

    public interface OnFacebookBusinessIdListener {
        /**
         * The method name drops the Id that the interface name carries, so implementations must
         * use onFacebookBusinessFinished exactly.
         */
        void onFacebookBusinessFinished(int state, String result);//# state： 1 成功/-1失败
    }
    public interface OnFacebookGameInviteListener {
        void onFacebookGameInviteFinished(int state, String result);//# state： 1 成功/-1失败
    }

    public interface OnFacebookGameRequestListener {
        void onFacebookGameRequestFinished(int state, String result);//# state： 1 成功/-1失败
    }
    public interface OnFacebookGameShareListener {
        void onFacebookGameShareFinished(int state, String result);//# state： 1 成功/-1失败
    }
    public interface OnFacebookCallHttpLinkListener {
        void onFacebookCallHttpLinkFinished(int state, String result);//# state： 1 成功/-1失败
    }
}
