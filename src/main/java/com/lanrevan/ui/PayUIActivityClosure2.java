package com.lanrevan.ui;

import java.util.ArrayList;

class PayUIActivityClosure2
  extends ArrayList<String>
{
  private static final long serialVersionUID = 1L;
  final PayUIActivity activity;
  
  PayUIActivityClosure2(PayUIActivity activity)
  {
    this.activity = activity;
    add("SMS");
    add("BlueCoins");
    add("12call");
    add("TrueMoney");
    add("Happy");
    add("Line");
  }
}
