package cc.sylerel.framework.floatview;

/**
 * 悬浮窗的状态回调
 */
public interface StateCallback {
	/** 移除悬浮窗 */
	void onRelease();
}
