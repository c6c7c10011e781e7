package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Contract for a channel SDK. PlatformHelper holds one implementation and forwards to it, and does
 * nothing while none has been set.
 */
public interface IQdSDKAbstract {
    /**
	 * 获取平台的AppId
	 * 
	 * @return String 当前游戏平台分配到的AppId
	 */
	public String _QdgetPlatformAppId();
	
	/**
	 * 获取平台的渠道Id
	 * 
	 * @return String 当前游戏平台分配到的ChannelId
	 */
	public String _QdgetChannelId();
	
    /*
     * 初始化SDK
     * activity: 首个activity对象
     */
    public void _Qdinit(Activity activity);
    
    /*
     * 登录值定义
     * LOGIN_STATE_SUCCESS 登录验证成功
     * LOGIN_STATE_NOT_INIT
     * 其它情况见定义
     */
    public static final int LOGIN_STATE_SUCCESS       = 1;        // 登录验证成功
    /**
     * Login and pay codes share one numbering: positive values mean success or in progress,
     * negative values mean an error. The same number means different things in each group, so
     * compare a result only with its own group.
     */
    public static final int LOGIN_STATE_NOT_LOGIN     = 0;        // 登录验证失败或无效
    public static final int LOGIN_STATE_UNKNOWN       = -2;       // 登录状态未知
    public static final int LOGIN_STATE_ERROR         = -1;       // 获取登录状态时发生错误
    public static final int LOGIN_STATE_DOING_LOGIN   = 2;        // 正在进行登录验证
    public static final int LOGIN_STATE_NOT_INIT      = -3;       // SDK未初始化
	/**
	 * PENDING (3) marks a repeated request, and is kept apart from DOING_LOGIN (2).
	 */
	public static final int LOGIN_STATE_PENDING 	  = 3;		  // 重复登录
    public static final int PAY_STATE_SUCCESS         =  1;       // 支付验证成功
    public static final int PAY_STATE_DOING_PAY       =  2;       // 正在进行支付验证
	public static final int PAY_STATE_PENDING 		  = 3;		  // 重复支付
    /**
     * Pay errors run without gaps from -1 down to -8. NOT_INIT is -3 for both login and pay.
     */
    public static final int PAY_ERROR                 = -1;
    public static final int PAY_ERROR_UNKNOWN         = -2;
    public static final int PAY_ERROR_NOT_INIT        = -3;       // SDK未初始化
    public static final int PAY_ERROR_NOT_LOGIN       = -4;       // 用户未登录
    public static final int PAY_ERROR_NO_ROLE         = -5;       // 用户未指定角色充值
    public static final int PAY_ERROR_PLATFORM_ERROR  = -6;       // 渠道支付错误
	public static final int PAY_ERROR_ORDER_ERROR     = -7;		  // 订单已存在
	public static final int PAY_ERROR_GAME_ERROR      = -8;		  // 拦截掉支付
    
    /*
     * 批量更新用户信息的接口，适用于新角色登录时一次性更新所有
     * pid: 区分角色的角色 id，此id由调用方自行分配
     * sid: 用户所在服务器 id，此id由调用方自行分配
     * rid: 此用户是服务器中的第几个角色
     * platformUserId: 渠道分配的用户 id
     * platformUserName: 渠道分配的用户名
     * serverName: 角色所在的服务器的名称
     * roleName: 用户所使用角色的名称
     * roleLevel: 用户所使用角色的等级
     * extraInfo: 用户的额外信息
     */
    public void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName, String serverName, String roleName, int roleLevel, String extraInfo);
    
    /*
     * 渠道登录接口
     * userId: 输入用户 id(内部使用，与playerId一一对应，不同的sid下唯一)
     * tip: 登录提示文字
     * loginParam: 渠道登录所需要的自定义的类型参数
     * listener: 渠道登录回调接口
     */ 
    public void _Qdlogin(String userId, String tip, String loginParam, Object listener);
    
    /*
     * 渠道登出接口
     * userId: 当前用户 id(内部使用，与playerId一一对应，不同的sid下唯一)
     */
    public void _Qdlogout(String userId);
    
    /*
     * 渠道退出游戏接口
     */
    public void _Qdexit();
    
    /*
     * 打开渠道用户管理界面
     */
    public void _QdopenUserPanel();
    
    /*
     * 打开渠道支付界面
     * chargeId: 充值id，用于标识一次充值。
     * amount: 充值的数量
     * price: 充值的人民币
     * pid: 区分角色的角色 id，此id由调用方自行分配
     * sid: 用户所在服务器 id，此id由调用方自行分配
     * rid: 此用户是服务器中的第几个角色
     * platformUserId: 渠道分配的用户 id
     * platformUserName: 渠道分配的用户名
     * serverName: 角色所在的服务器的名称
     * moneyName: 游戏币的名称
     * exchange: 充值比例
     * roleName: 用户所使用角色的名称
     * extra: 透传参数
     * ext1, ext2, ext3: 扩充参数
     */
    public void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int 
    		rid, String platformUserId, String platformUserName,
    		String serverName, String moneyName, float exchange,
    		String roleName, String extra, String ext1, String ext2, String ext3);
    
    /*
     * 获取SDK的登录状态
     * username: 当前用户 id，由平台分配
     * return: 登录状态，见 LOGIN_STATE_* 定义
     */
    public int _QdgetLoginState(String username);
    
    /*
     * 获取SDK出错信息
     * username: 当前用户 id，由平台分配
     * return: SDK登录错误信息
     */
    public String _QdgetError(String username);
    
    /*
     * 发送SDK专属的统计事件
     * eventType: 事件类型
     * eventParam: 自定义字符串参数
     */
    public void _QdSendStatistic(int eventType, String eventParam);
    
    /*
     * 打开渠道登录界面
     */
    public void _QdopenLogin();  
}
