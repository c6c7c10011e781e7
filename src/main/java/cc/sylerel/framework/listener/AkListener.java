/*
 * Declares the callback interfaces that carry the results of guest, login, third-party login,
 * register, password, binding, verification, order and payment operations back to the caller. Each
 * callback has an onFinished method whose int code holds the outcome. Account-related callbacks
 * also receive UserData. The others receive a raw JSONObject.
 */
package cc.sylerel.framework.listener;

import cc.sylerel.framework.util.UserData;

import org.json.JSONObject;

public class AkListener {

    /**
     * SUCCESS (1) and FAIL (-1) are the values for the code argument of these onFinished methods,
     * but the int type itself accepts any other number too.
     */
    public static final int SUCCESS = 1;
    public static final int FAIL = -1;

    /**
     * 游戏开发者提供在onFinished方法中对事件进行相关处理。
     * code是执行事件结果。
     * data是登录成功后返回的登录相关信息。在游戏开发者对登录结果进行处理时get相应数据。
     */

    /**
     * 游客模式
     */
    public interface onGuestListener {
        void onFinished(int code, UserData data);
    }

    /**
     * 登录
     */
    public interface onLoginListener {
        void onFinished(int code, UserData data);
    }

    /**
     * 三方登录
     */
    public interface onThirdLoginListener {
        void onFinished(int code, UserData data);
    }

    /**
     * 注册
     */
    public interface onRegisterListener {
        void onFinished(int code, UserData data);
    }

    /**
     * 修改密码
     *
     */
    public interface onChangePasswordListener {
        void onFinished(int code, UserData data);
    }

    /**
     * 实名认证
     */
    public interface onActiveListener {
        void onFinished(int code, JSONObject data);
    }

    /**
     * 订单
     */
    public interface onOrderListener {
        void onFinished(int code, JSONObject data);
    }

    /**
     * GooglePay
     */
    public interface onGooglePayListener {
        void onFinished(int code, JSONObject data);
    }

    /**
     * 验证订单信息
     */
    public interface onCheckOrderListener {
        /**
         * Unlike the other callbacks, this one passes a separate message string alongside the code
         * and the JSON data.
         */
        void onFinished(int code, String message, JSONObject data);
    }

    /**
     * 游客绑定账号
     */
    public interface onAccountBindListener {
        void onFinished(int code, UserData data);
    }

    /**
     * 忘记密码
     */
    public interface onForgetAccountListener {
        void onFinished(int code, JSONObject data);
    }
}
