package com.lanrevan.ui;

import com.lanrevan.sms.verify.AppUtil2;
import com.lanrevan.pay.LanreVan;

class PayUIActivity$6$1
  implements Runnable
{
  final PayUIActivityClosure6 dataCallback;

  PayUIActivity$6$1(PayUIActivityClosure6 dataCallback)
  {
    this.dataCallback = dataCallback;
  }
  
  @Override
  public void run()
  {
    AppUtil2.dismissLoading();
    if (LanreVan.getLandscape())
    {
      this.dataCallback.activity.refreshChannelList();
      return;
    }
    this.dataCallback.activity.bindChannelSelector();
  }
}
