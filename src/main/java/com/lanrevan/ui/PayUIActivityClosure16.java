package com.lanrevan.ui;

import android.app.AlertDialog;
import android.view.View;

class PayUIActivityClosure16
  implements View.OnClickListener
{
  final PayUIActivity activity;
  private final AlertDialog dialog;

  PayUIActivityClosure16(PayUIActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
