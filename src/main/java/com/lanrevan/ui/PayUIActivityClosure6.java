package com.lanrevan.ui;

class PayUIActivityClosure6
  implements PayUIActivity.DataCallback
{
  final PayUIActivity activity;

  PayUIActivityClosure6(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void complete()
  {
    this.activity.runOnUiThread(new PayUIActivity$6$1(this));
  }
}
