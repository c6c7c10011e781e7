// Stand-in for this project's modified Facebook like button: toggleLike, the player's tap, only starts the like;
// Facebook's answer (liked or not) reaches LikeActionController's listener when a test's own call finishes it.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.share.internal.LikeActionController;

public class LikeView extends FrameLayout {

	public enum ObjectType {
		UNKNOWN, OPEN_GRAPH, PAGE
	}

	private static boolean pending;

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
	}

	public void initializeLikeButton(Context context) {
	}

	public void toggleLike() {
		pending = true;
	}

	/** A test finishes the like that a tap started: Facebook answers liked or not */
	public static void finishLike(boolean liked) {
		if (pending) {
			pending = false;
			LikeActionController.getOnLikeViewClickListener().onLikeViewClickListener(liked);
		}
	}
}
