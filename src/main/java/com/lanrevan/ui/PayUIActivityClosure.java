package com.lanrevan.ui;

import android.view.View;

class PayUIActivityClosure
  implements View.OnClickListener
{
  final PayUIActivity activity;

  PayUIActivityClosure(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // the payment request runs off the UI thread
    new Thread(new PayUIActivityClosure1x1(this)).start();
  }
}
