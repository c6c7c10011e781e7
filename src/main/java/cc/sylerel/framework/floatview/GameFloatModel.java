package cc.sylerel.framework.floatview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.sylerel.framework.util.ResourcesUtil;

import com.obbenex.sdk.activity.DkmMainActivity;

/**
 * 游戏界面上的悬浮图标（加在界面的根视图上），点击打开用户中心
 */
public class GameFloatModel implements StateCallback, IFloatModel {
	private Activity mActivity;
	private ImageView mFloatView;
	private Point mLastPosition;

	public GameFloatModel(Activity activity, int state, View rootView) {
		this(activity, state, rootView, new Point(0, 0));
	}

	public GameFloatModel(Activity activity, int state, View rootView, Point point) {
		mActivity = activity;
		mLastPosition = point;
		mFloatView = new ImageView(activity);
		mFloatView.setVisibility(View.GONE);
		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, DkmMainActivity.class));
			}
		});
		attach((ViewGroup) rootView);
	}

	private void attach(ViewGroup root) {
		root.addView(mFloatView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		mFloatView.setX(mLastPosition.x);
		mFloatView.setY(mLastPosition.y);
	}

	/** 显示或隐藏悬浮图标，图标为 FloatManager 设定的图片 */
	public void switchFloatView(int state, boolean show) {
		mFloatView.setImageResource(ResourcesUtil.getDrawableId(mActivity, FloatManager.getInstance().getFloatIcon()));
		mFloatView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public Point getLastPosition() {
		return mLastPosition;
	}

	@Override
	public void onRelease() {
		if (mFloatView.getParent() != null) {
			((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
		}
	}

	/** 回到前台；游戏界面换了时把图标移到新界面上 */
	public void onResume(Activity activity) {
		if (activity != mActivity || mFloatView.getParent() == null) {
			onRelease();
			mActivity = activity;
			attach((ViewGroup) activity.getWindow().getDecorView().getRootView());
		}
		mFloatView.setVisibility(View.VISIBLE);
	}

	public void onPause() {
		mFloatView.setVisibility(View.GONE);
	}

	public void onActivityDestroy() {
		onRelease();
	}

	/** 图标在界面自己的视图中，转屏时随界面重新布局 */
	public void onConfigurationChanged(Configuration newConfig) {
	}
}
