/*
 * Static helpers that build a RaltatoAlertDailog with a message, listener and cancel-button
 * visibility, then show it at once.
 */
package cc.sylerel.framework.recharge;

import android.content.Context;

public class RaltatoGameDialogHelper {
	
	/**
	 * Each call makes a new dialog and keeps no reference, so the caller reacts only through
	 * listener.
	 */
	public static void createGameDialog(Context ctx,String msg,boolean isShowCancel
			,RaltatoAlertDailog.GameDialogListener listener){
		RaltatoAlertDailog mDialog = new RaltatoAlertDailog(ctx);
		mDialog.setMessage(msg);
		mDialog.setDialogListener(listener);
		mDialog.setCancelButtonShow(isShowCancel);
		mDialog.show();
	}

	/**
	 * Same steps as createGameDialog, plus the confirm button text, set before show.
	 */
	public static void createCustomCancelDialog(Context ctx, String msg, boolean isShowCancel, String commitMsg
			, RaltatoAlertDailog.GameDialogListener listener){
		RaltatoAlertDailog mDialog = new RaltatoAlertDailog(ctx);
		mDialog.setMessage(msg);
		mDialog.setDialogListener(listener);
		mDialog.setCancelButtonShow(isShowCancel);
		mDialog.setCommitButtonMsg(commitMsg);
		mDialog.show();
	}
}
