/*
 * Base dialog without a title that the back key or a touch outside it can cancel.
 */
package com.obbenex.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class DkmBaseDialog extends Dialog {

	/**
	 * 没有标题的dialog，点击外部或返回键可取消。
	 */
	public DkmBaseDialog(Context context) {
		super(context);
		// No-title is requested on both the window and the dialog, before any content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	public DkmBaseDialog(Context context, int Style) {
		super(context, Style);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

}
