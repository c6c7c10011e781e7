package com.lanrevan.sms.verify;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanrevan.data.MessageText;

class RequestFailedUiTask implements Runnable {
   final RequestCodeTask task;
   private final ProgressBar progressBar;
   private final Button sendButton;

   RequestFailedUiTask(RequestCodeTask task, ProgressBar progressBar, Button sendButton) {
      this.task = task;
      this.progressBar = progressBar;
      this.sendButton = sendButton;
   }

   @Override
   public void run() {
      this.progressBar.setVisibility(View.GONE);
      this.sendButton.setText(MessageText.getMessage((byte)76));
   }
}
