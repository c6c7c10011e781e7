/*
 * A fixed list of six channel names: SMS, then BlueCoins, 12call, TrueMoney, Happy and Line, in
 * that order.
 */
package com.lanrevan.ui;

import java.util.ArrayList;

class ThChannelList
  extends ArrayList<String>
{
  private static final long serialVersionUID = 1L;
  final PayUIActivity activity;
  
  ThChannelList(PayUIActivity activity)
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
