package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.pay.Client;

class VerifyResultListener implements VerifyCodeService.ResultCallback {
   final SubmitTask task;
   private final Activity activity;
   private final VerifyCodeService.ResultCallback verifyCallback;
   private final EditText codeInput;
   private final AlertDialog dialog;
   private final TextView messageView;

   VerifyResultListener(SubmitTask task, AlertDialog dialog, Activity activity, VerifyCodeService.ResultCallback verifyCallback, EditText codeInput, TextView messageView) {
      this.task = task;
      this.dialog = dialog;
      this.activity = activity;
      this.verifyCallback = verifyCallback;
      this.codeInput = codeInput;
      this.messageView = messageView;
   }

   @Override
   public void onResult(int code) {
   }

   @Override
   public void onResultWithMessage(int code, String mobileNumber) {
      if(code == 1) {
         this.dialog.dismiss();
         AppUtil2.saveMobileNumber(this.activity, mobileNumber);
         Client.setMsNum(mobileNumber);
         this.verifyCallback.onResultWithMessage(1, mobileNumber);
      } else {
         this.activity.runOnUiThread(new ShowCodeErrorTask(this, this.activity, this.codeInput, this.messageView));
      }

   }
}
