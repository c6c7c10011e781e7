package com.lanrevan.sms.verify;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.data.MessageText;

class ShowCodeErrorTask implements Runnable {
   final VerifyResultListener task;
   private final Activity activity;
   private final EditText codeInput;
   private final TextView messageView;

   ShowCodeErrorTask(VerifyResultListener task, Activity activity, EditText codeInput, TextView messageView) {
      this.task = task;
      this.activity = activity;
      this.codeInput = codeInput;
      this.messageView = messageView;
   }

   @Override
   public void run() {
      AppUtil2.showMessage(this.activity, MessageText.getMessage((byte)59));
      this.codeInput.setBackgroundResource(AppUtil2.getResourceId(this.activity, "drawable", "bluep_ui_input_error_bg"));
      this.messageView.setVisibility(View.VISIBLE);
      this.messageView.setText(MessageText.getMessage((byte)59));
   }
}
