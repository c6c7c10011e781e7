package com.lanrevan.ui;

import android.view.View;

import com.lanrevan.sms.verify.AppUtil2;

class PayUIActivityClosure9
  implements View.OnClickListener
{
  final PayUIActivity activity;

  PayUIActivityClosure9(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    AppUtil2.showHelp(this.activity);
  }
}
