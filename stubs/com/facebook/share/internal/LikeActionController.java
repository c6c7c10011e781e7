// Stand-in for this project's modified Facebook SDK: the listener that LikeView tells of a like.
package com.facebook.share.internal;

public class LikeActionController {

	public interface OnLikeViewClickListener {
		void onLikeViewClickListener(boolean isLike);
	}

	private static OnLikeViewClickListener listener;

	public static void setOnLikeViewClickListener(OnLikeViewClickListener l) {
		listener = l;
	}

	public static OnLikeViewClickListener getOnLikeViewClickListener() {
		return listener;
	}
}
