package com.lanrevan.sms.verify;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.interfaceClass.BillingCallback;
import com.lanrevan.sms.exception.LanreVanException;

class RequestCodeTask implements Runnable {
   private final Activity activity;
   private final EditText phoneInput;
   private final BillingCallback payCallback;
   private final Billing billing;
   private final ProgressBar progressBar;
   private final Button sendButton;
   private final EditText codeInput;

   RequestCodeTask(Activity activity, EditText phoneInput, Billing billing, BillingCallback payCallback, ProgressBar progressBar, Button sendButton, EditText codeInput) {
      this.activity = activity;
      this.phoneInput = phoneInput;
      this.billing = billing;
      this.payCallback = payCallback;
      this.progressBar = progressBar;
      this.sendButton = sendButton;
      this.codeInput = codeInput;
   }

   @Override
   public void run() {
      try {
         VerifyCodeService.requestVerifyCode(this.activity, this.phoneInput.getText().toString().trim(), new RequestCodeCallback(this, this.activity, this.progressBar, this.sendButton, this.codeInput));
      } catch (LanreVanException exception) {
         this.activity.runOnUiThread(new RequestFailedUiTask(this, this.progressBar, this.sendButton));
         exception.printStackTrace();
         this.billing.desc = exception.getMessage();
         this.payCallback.onCallback(14, ErrorCode.EXCEPTION, 0, this.billing);
      }

   }
}
