package com.lanrevan.ui;

import java.util.ArrayList;

class PayUIActivityClosure4
  extends ArrayList<String>
{
  private static final long serialVersionUID = 1L;
  final PayUIActivity activity;
  
  PayUIActivityClosure4(PayUIActivity activity)
  {
    this.activity = activity;
    add("SMS");
    add("ATM");
    add("OTC");
    add("IDBank");
    add("Indomog");
    add("LytoCard");
  }
}
