/*
 * A fixed list of sixteen channel names: the ThChannelList, VnChannelList and IdChannelList
 * entries in that order, with SMS only once, at the front.
 */
package com.lanrevan.ui;

import java.util.ArrayList;

class DefaultChannelList
  extends ArrayList<String>
{
  private static final long serialVersionUID = 1L;
  final PayUIActivity activity;
  
  DefaultChannelList(PayUIActivity activity)
  {
    this.activity = activity;
    // Insertion order is the order in which an adapter over this list shows the channels.
    add("SMS");
    add("BlueCoins");
    add("12call");
    add("TrueMoney");
    add("Happy");
    add("Line");
    add("VNBank");
    add("Viettel");
    add("Mobifone");
    add("Vinaphone");
    add("VTC");
    add("ATM");
    add("OTC");
    add("IDBank");
    add("Indomog");
    add("LytoCard");
  }
}
