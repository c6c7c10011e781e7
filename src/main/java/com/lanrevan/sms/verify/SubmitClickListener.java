package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.data.Billing;
import com.lanrevan.data.MessageText;
import com.lanrevan.interfaceClass.BillingCallback;
import com.lanrevan.pay.Client;

class SubmitClickListener implements View.OnClickListener {
   final OptDialogTask flow;
   private final Activity activity;
   private final EditText phoneInput;
   private final EditText codeInput;
   private final BillingCallback payCallback;
   private final Billing billing;
   private final AlertDialog dialog;
   private final VerifyCodeService.ResultCallback verifyCallback;
   private final TextView messageView;

   SubmitClickListener(OptDialogTask flow, EditText phoneInput, Activity activity, EditText codeInput, Billing billing, BillingCallback payCallback, AlertDialog dialog, VerifyCodeService.ResultCallback verifyCallback, TextView messageView) {
      this.flow = flow;
      this.phoneInput = phoneInput;
      this.activity = activity;
      this.codeInput = codeInput;
      this.billing = billing;
      this.payCallback = payCallback;
      this.dialog = dialog;
      this.verifyCallback = verifyCallback;
      this.messageView = messageView;
   }

   @Override
   public void onClick(View view) {
      if(TextUtils.isEmpty(this.phoneInput.getText().toString().trim())) {
         AppUtil2.showMessage(this.activity, MessageText.getMessage((byte)3));
      } else if(!AppUtil2.isPhoneMatchTelco(this.phoneInput.getText().toString().trim(), Client.telcoName)) {
         AppUtil2.showMessage(this.activity, MessageText.getMessage((byte)57, new Object[]{Client.telcoName}));
      } else if(TextUtils.isEmpty(this.codeInput.getText().toString().trim())) {
         AppUtil2.showMessage(this.activity, MessageText.getMessage((byte)58));
      } else {
         (new Thread(new SubmitTask(this, this.activity, this.phoneInput, this.codeInput, this.billing, this.payCallback, this.dialog, this.verifyCallback, this.messageView))).start();
      }

   }
}
