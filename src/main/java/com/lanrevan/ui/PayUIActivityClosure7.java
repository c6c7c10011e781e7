package com.lanrevan.ui;

import android.view.View;

class PayUIActivityClosure7
  implements View.OnClickListener
{
  final PayUIActivity activity;

  PayUIActivityClosure7(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
