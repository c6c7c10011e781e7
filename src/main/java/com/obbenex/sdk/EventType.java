package com.obbenex.sdk;

/**
 * SDK login, registration, binding and game-lifecycle events. Renaming a constant changes its
 * name() string.
 */
public enum EventType {

    /**
     * 开始游戏
     */
	StartGame,
    /**
     * 自动登录
     */
    AutoLogin,
    /**
     * 账号登录
     */
    NormalLogin,
    /**
     * qq登录
     */
    QQ_LOGIN,
    /**
     * 微博登录
     */
    WEIBO_LOGIN,
    /**
     * 手机登录
     */
    PhoneLogin,
    /**
     * 邮箱登录
     */
    EmailLogin,
    /**
     * 游客登录
     */
    GuestLogin,
    /**
     * 用户名注册
     */
    NormalRegister,
    /**
     * 邮箱注册
     */
    EmailRegister,
    /**
     * 手机注册
     */
    PhoneRegister,
    /**
     * 游客注册
     */
    GuestRegister,
    /**
     * 绑定
     */
    BindAccount,
    /**
     * 创建角色
     */
    CreatRole,
    /**
     * 进入游戏
     */
    EnterGame,
    /**
     * 注销
     */
    Logout;
}
