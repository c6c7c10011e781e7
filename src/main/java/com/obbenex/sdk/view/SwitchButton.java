/*
 * A three-segment switch inflated from the "switch_button" layout, with left, middle and right
 * buttons looked up by name through ResourcesUtil. The three changeTo methods restyle the buttons
 * so one looks selected: it gets a "_press" background and blue text, and the other two get their
 * plain backgrounds and white text. Clicks only forward to the listener and do not restyle
 * anything, so the caller must call the matching changeTo method itself. The constructor starts in
 * the left-selected state.
 */
package com.obbenex.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cc.sylerel.framework.util.ResourcesUtil;

/**
 * Three-part switch (left, middle, right buttons).
 */
public class SwitchButton extends LinearLayout implements View.OnClickListener {
	/**
	 * Kept so the changeTo methods can resolve drawable and colour ids after construction.
	 */
	private Context mContext;

	private Button leftButton;
	private Button rightButton;
	private Button middleButton;
	/**
	 * May be null; onClick checks for that before every callback.
	 */
	private OnSwitchButtonClickLinstener mListener;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		LayoutInflater mInflater = LayoutInflater.from(context);
		// The view is inflated without a parent and then added, so this layout is its only
		// container.
		View myView = mInflater.inflate(
				ResourcesUtil.getLayoutId(context, "switch_button"), null);
		addView(myView);

		// The ids are resolved by name at runtime, and the cast requires each of the three named
		// views to be a Button.
		leftButton = (Button) myView.findViewById(ResourcesUtil.getViewID(
				context, "left_switchbutton"));
		rightButton = (Button) myView.findViewById(ResourcesUtil.getViewID(
				context, "right_switchbutton"));
		middleButton = (Button) myView.findViewById(ResourcesUtil.getViewID(
				context, "middle_switchbutton"));

		// Gives the left segment its selected look before any click listener is attached.
		changeToLeftButton();

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);

	}

	/**
	 * For each background, ResourcesUtil.getDrawable is tried by name first, and only a null
	 * result falls back to the drawable resource id of the same name.
	 */
	public void changeToLeftButton() {
		Drawable normDrawable =  ResourcesUtil.getDrawable("title_right");
		if(normDrawable != null)
		{
			rightButton.setBackgroundDrawable(normDrawable);
		}
		else
		{
			rightButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_right"));
		}
		
		Drawable pressDrawable =  ResourcesUtil.getDrawable("title_left_press");
		if(pressDrawable != null)
		{
			leftButton.setBackgroundDrawable(pressDrawable);
		}
		else
		{
			leftButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_left_press"));
		}

		Drawable middleDrawable =  ResourcesUtil.getDrawable("title_middle");
		if(middleDrawable != null)
		{
			middleButton.setBackgroundDrawable(middleDrawable);
		}
		else
		{
			middleButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_middle"));
		}
		leftButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "blue")));
		rightButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "white")));
		middleButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "white")));
	}

	/**
	 * Selects the middle segment: the left and right buttons get their plain backgrounds, and only
	 * the middle button gets the press background and blue text.
	 */
	public void changeToMiddleButton() {

		Drawable normDrawable =  ResourcesUtil.getDrawable("title_right");
		if(normDrawable != null)
		{
			rightButton.setBackgroundDrawable(normDrawable);
		}
		else
		{
			rightButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_right"));
		}
		Drawable normalDrawable =  ResourcesUtil.getDrawable("title_left");
		if(normalDrawable != null)
		{
			leftButton.setBackgroundDrawable(normalDrawable);
		}
		else
		{
			leftButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_left"));
		}

		Drawable pressDraw =  ResourcesUtil.getDrawable("title_middle_press");
		if(pressDraw != null)
		{
			middleButton.setBackgroundDrawable(pressDraw);
		}
		else
		{
			middleButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_middle_press"));
		}
		rightButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "white")));
		leftButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "white")));
		middleButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "blue")));
	}

	/**
	 * Mirror of changeToLeftButton: the right button gets the press background and blue text, and
	 * the left and middle buttons go back to normal.
	 */
	public void changeToRightButton() {
		Drawable normalDrawable =  ResourcesUtil.getDrawable("title_left");
		if(normalDrawable != null)
		{
			leftButton.setBackgroundDrawable(normalDrawable);
		}
		else
		{
			leftButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_left"));
		}
		
		Drawable pressDrawable  =  ResourcesUtil.getDrawable("title_right_press");
		if(pressDrawable != null)
		{
			rightButton.setBackgroundDrawable(pressDrawable);
		}
		else
		{
			rightButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_right_press"));
		}
		
		Drawable midDrawable  =  ResourcesUtil.getDrawable("title_middle");
		if(midDrawable != null)
		{
			middleButton.setBackgroundDrawable(midDrawable);
		}
		else
		{
			middleButton.setBackgroundResource(ResourcesUtil.getDrawableId(
					mContext, "title_middle"));
		}
		rightButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "blue")));
		leftButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "white")));
		middleButton.setTextColor(mContext.getResources().getColor(ResourcesUtil.getColorId(mContext, "white")));
	}

	/**
	 * A null label hides its button with GONE, which also frees its space, but a later non-null
	 * call does not make it visible again.
	 */
	public void setTextContent(String leftContent, String middleContent,
			String rightContent) {
		leftButton.setText(leftContent);
		rightButton.setText(rightContent);
		middleButton.setText(middleContent);

		if (leftContent == null)
			leftButton.setVisibility(View.GONE);
		if (rightContent == null)
			rightButton.setVisibility(View.GONE);
		if (middleContent == null)
			middleButton.setVisibility(View.GONE);
	}

	/**
	 * Replaces any listener set earlier; passing null turns callbacks off.
	 */
	public void setOnSwichListener(OnSwitchButtonClickLinstener listener) {
		this.mListener = listener;
	}

	public static interface OnSwitchButtonClickLinstener {
		public void onRightClick();

		public void onLeftClick();
		
		public void onMiddleClick();
	}

	/**
	 * Buttons are matched by reference, and a view that is none of the three is ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v == rightButton) {
			if (mListener != null)
				mListener.onRightClick();
		} else if (v == leftButton) {
			if (mListener != null)
				mListener.onLeftClick();
		} else if (v == middleButton) {
			if (mListener != null)
				mListener.onMiddleClick();
		}
	}
}
