package cc.sylerel.framework;

/**
 * 埋点类型
 *
 */
public class AkBuriedPointTypeConstant {
	/** 打开游戏检查更新 */
	public static final int OPEN_GAME_CHECK_RES = 1;
	/** 游戏加载启动过程 */
	public static final int GAME_STARTING = 2;
	/** 进入游戏和检查更新 */
	public static final int ENTER_GAME_CHECK_RES = 3;
	/** 登录界面加载完成 */
	public static final int LOGIN_INTERFACE_INIT_FINISH = 4;
	/** 注册界面加载完成 */
	public static final int REGISTERT_INTERFACE_INIT_FINISH = 5;
}
