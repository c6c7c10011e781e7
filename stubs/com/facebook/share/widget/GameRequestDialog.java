// Stand-in for the Facebook SDK's game request dialog (see FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {

	public static final class Result {
		private final String requestId;

		public Result(String requestId) {
			this.requestId = requestId;
		}

		public String getRequestId() {
			return requestId;
		}
	}

	private static final List<GameRequestContent> sent = new CopyOnWriteArrayList<GameRequestContent>();

	/** The requests that were sent (finished with success), with their recipients and data */
	public static List<GameRequestContent> getSent() {
		return sent;
	}

	public GameRequestDialog(Activity activity) {
	}

	public static void show(Activity activity, GameRequestContent content) {
		new GameRequestDialog(activity).show(content);
	}
}
