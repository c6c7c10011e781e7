package com.lanrevan.sms.verify;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.data.MessageText;

class CodeSentUiTask implements Runnable {
   final RequestCodeCallback callback;
   private final Activity activity;
   private final ProgressBar progressBar;
   private final Button sendButton;
   private final int statusCode;
   private final EditText codeInput;

   CodeSentUiTask(RequestCodeCallback callback, ProgressBar progressBar, int statusCode, Activity activity, Button sendButton, EditText codeInput) {
      this.callback = callback;
      this.progressBar = progressBar;
      this.statusCode = statusCode;
      this.activity = activity;
      this.sendButton = sendButton;
      this.codeInput = codeInput;
   }

   @Override
   public void run() {
      this.progressBar.setVisibility(View.GONE);
      if(this.statusCode == 1) {
         // Two-minute countdown, ticking every second, before the code can be requested again
         VerifyCodeService.activeCountdown = new CountdownButton(120000L, 1000L, this.activity, this.sendButton);
         this.sendButton.setClickable(false);
         VerifyCodeService.activeCountdown.start();
         this.codeInput.requestFocus();
      } else {
         this.sendButton.setText(MessageText.getMessage((byte)76));
      }

   }
}
