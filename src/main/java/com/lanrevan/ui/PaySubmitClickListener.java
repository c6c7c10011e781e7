package com.lanrevan.ui;

import android.view.View;

class PaySubmitClickListener
  implements View.OnClickListener
{
  final PayUIActivity activity;

  PaySubmitClickListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // the payment request runs off the UI thread
    new Thread(new PayRequestTask(this)).start();
  }
}
