package com.lanrevan.sms.verify;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

class RequestCodeCallback implements VerifyCodeService.ResultCallback {
   final RequestCodeTask task;
   private final Activity activity;
   private final ProgressBar progressBar;
   private final Button sendButton;
   private final EditText codeInput;

   RequestCodeCallback(RequestCodeTask task, Activity activity, ProgressBar progressBar, Button sendButton, EditText codeInput) {
      this.task = task;
      this.activity = activity;
      this.progressBar = progressBar;
      this.sendButton = sendButton;
      this.codeInput = codeInput;
   }

   @Override
   public void onResult(int code) {
      this.activity.runOnUiThread(new CodeSentUiTask(this, this.progressBar, code, this.activity, this.sendButton, this.codeInput));
   }

   @Override
   public void onResultWithMessage(int code, String message) {
   }
}
