// Stand-in for the Facebook SDK's share dialog (see FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {

	public enum Mode {
		AUTOMATIC, NATIVE, WEB, FEED
	}

	public ShareDialog(Activity activity) {
	}

	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public boolean canShow(ShareContent content, Mode mode) {
		return true;
	}

	public void show(ShareContent content, Mode mode) {
		show(content);
	}
}
