package cc.sylerel.framework.floatview;

import android.graphics.Point;

/**
 * 悬浮窗：重建时用上一次的位置
 */
public interface IFloatModel {
	Point getLastPosition();
}
