/*
 * A two-state pill toggle built from plain views: a rounded track holds a white circular knob and
 * a label, and the knob's side and the track's colour show the state. The constructor builds the
 * track, label and knob once, and every click rebuilds only the track's child order and background
 * from the shared fields. The `checked` field is the single record of state: onClick reads it,
 * flips it, restyles, and then reports the new value to the one registered listener.
 */
package com.obbenex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.sylerel.framework.util.CommonUtils;

public class SwitchBtn extends LinearLayout {

	public interface SwitchBtnListener {
		public void onToggle(boolean switchOn);
	}

	/**
	 * Track colour for the off state; the on state uses the orange below.
	 */
	private static final int UNCHECKED_COLOR = Color.GRAY;
	private static final int CHECKED_COLOR = Color.parseColor("#fc5e05");

	/**
	 * Always overwritten by the constructor's status argument; onClick uses it to decide which
	 * layout to build next.
	 */
	private boolean checked = true;
	/**
	 * RoundRectShape takes eight values, an x and y radius for each of the four corners; every
	 * track drawable shares this array.
	 */
	private float[] cornerRadii = new float[] { 50, 50, 50, 50, 50, 50, 50, 50 };
	private SwitchBtnListener listener;
	private LinearLayout.LayoutParams mainLayoutParams;
	private LinearLayout mainLayout;
	private TextView labelText;
	private LinearLayout ball;
	private LinearLayout.LayoutParams ballLayoutParams;
	private LinearLayout.LayoutParams labelTextLayoutParams;

	public SwitchBtn(final Context context, boolean status) {
		super(context);
		this.setGravity(Gravity.CENTER);

		this.checked = status;

		// Track is 40x20 dp with 1 dp padding, leaving 38x18 dp inside, which equals the 20 dp
		// label plus the 18 dp knob laid side by side.
		mainLayoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(context, 40),
				CommonUtils.dip2px(context, 20));
		mainLayout = new LinearLayout(context);
		int padding1 = CommonUtils.dip2px(context, 1);
		mainLayout.setPadding(padding1, padding1, padding1, padding1);
		mainLayout.setGravity(Gravity.CENTER_VERTICAL);
		ShapeDrawable inBgDrawable = new ShapeDrawable(new RoundRectShape(
				cornerRadii, null, null));
		if (status) {
			inBgDrawable.getPaint().setColor(CHECKED_COLOR);
		} else {
			inBgDrawable.getPaint().setColor(UNCHECKED_COLOR);
		}
		mainLayout.setBackgroundDrawable(inBgDrawable);

		labelTextLayoutParams = new LinearLayout.LayoutParams(
				CommonUtils.dip2px(context, 20), CommonUtils.dip2px(context, 20));
		labelText = new TextView(context);
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		labelText.setTextColor(Color.WHITE);
		labelText.setGravity(Gravity.CENTER);

		ballLayoutParams = new LinearLayout.LayoutParams(
				CommonUtils.dip2px(context, 18), CommonUtils.dip2px(context, 18));
		ball = new LinearLayout(context);
		// The knob is drawn as a circle centred at (9, 9) dp with a 9 dp radius, so it exactly
		// fills its 18x18 dp box.
		ShapeDrawable ballBg = new ShapeDrawable(new Shape() {

			@Override
			public void draw(Canvas canvas, Paint paint) {
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);
				paint.setStrokeWidth(1);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				float centerX = CommonUtils.dip2px(context, 9);
				float centerY = CommonUtils.dip2px(context, 9);
				float radius = CommonUtils.dip2px(context, 9);
				canvas.drawCircle(centerX, centerY, radius, paint);
			}

		});
		ball.setBackgroundDrawable(ballBg);

		// Child order sets the knob's side: on puts the label first and the knob on the right, off
		// puts the knob on the left.
		if (status) {
			mainLayout.addView(labelText, labelTextLayoutParams);
			mainLayout.addView(ball, ballLayoutParams);
		} else {
			mainLayout.addView(ball, ballLayoutParams);
			mainLayout.addView(labelText, labelTextLayoutParams);
		}

		this.addView(mainLayout, mainLayoutParams);
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both children are detached before being re-added, since Android throws if a view
				// that already has a parent is added again.
				mainLayout.removeAllViews();
				if (SwitchBtn.this.checked) {
					SwitchBtn.this.checked = false;
					mainLayout.addView(ball, ballLayoutParams);
					labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
					mainLayout.addView(labelText, labelTextLayoutParams);
					ShapeDrawable inBgDrawable = new ShapeDrawable(
							new RoundRectShape(cornerRadii, null, null));
					inBgDrawable.getPaint().setColor(UNCHECKED_COLOR);
					mainLayout.setBackgroundDrawable(inBgDrawable);
				} else {
					SwitchBtn.this.checked = true;
					labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					mainLayout.addView(labelText, labelTextLayoutParams);
					mainLayout.addView(ball, ballLayoutParams);
					ShapeDrawable inBgDrawable = new ShapeDrawable(
							new RoundRectShape(cornerRadii, null, null));
					inBgDrawable.getPaint().setColor(CHECKED_COLOR);
					mainLayout.setBackgroundDrawable(inBgDrawable);
				}
				// The listener is optional and hears the new state only after the visuals have
				// been updated.
				if (listener != null) {
					listener.onToggle(SwitchBtn.this.checked);
				}
			}
		});
	}

	/**
	 * Keeps a single listener; a later call replaces the earlier one.
	 */
	public void addListener(SwitchBtnListener listener) {
		this.listener = listener;
	}


}
