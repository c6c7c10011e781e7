package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.interfaceClass.BillingCallback;
import com.lanrevan.sms.exception.LanreVanException;

class SubmitTask implements Runnable {
   final SubmitClickListener submitter;
   private final Activity activity;
   private final EditText phoneInput;
   private final EditText codeInput;
   private final BillingCallback payCallback;
   private final Billing billing;
   private final AlertDialog dialog;
   private final VerifyCodeService.ResultCallback verifyCallback;
   private final TextView messageView;

   SubmitTask(SubmitClickListener submitter, Activity activity, EditText phoneInput, EditText codeInput, Billing billing, BillingCallback payCallback, AlertDialog dialog, VerifyCodeService.ResultCallback verifyCallback, TextView messageView) {
      this.submitter = submitter;
      this.activity = activity;
      this.phoneInput = phoneInput;
      this.codeInput = codeInput;
      this.billing = billing;
      this.payCallback = payCallback;
      this.dialog = dialog;
      this.verifyCallback = verifyCallback;
      this.messageView = messageView;
   }

   @Override
   public void run() {
      try {
         VerifyCodeService.submitVerifyCode(this.activity, this.phoneInput.getText().toString().trim(), this.codeInput.getText().toString().trim(), new VerifyResultListener(this, this.dialog, this.activity, this.verifyCallback, this.codeInput, this.messageView));
      } catch (LanreVanException exception) {
         exception.printStackTrace();
         this.billing.desc = exception.getMessage();
         this.payCallback.onCallback(14, ErrorCode.EXCEPTION, 0, this.billing);
      }

   }
}
