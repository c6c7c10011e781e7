// Stand-in for this project's modified Facebook like button: toggleLike is the player's tap, and tells
// LikeActionController's listener the new state.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.share.internal.LikeActionController;

public class LikeView extends FrameLayout {

	public enum ObjectType {
		UNKNOWN, OPEN_GRAPH, PAGE
	}

	private boolean liked;

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
	}

	public void initializeLikeButton(Context context) {
	}

	public void toggleLike() {
		liked = !liked;
		if (LikeActionController.getOnLikeViewClickListener() != null) {
			LikeActionController.getOnLikeViewClickListener().onLikeViewClickListener(liked);
		}
	}
}
