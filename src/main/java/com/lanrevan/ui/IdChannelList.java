/*
 * A fixed list of six channel names: SMS, then ATM, OTC, IDBank, Indomog and LytoCard, in that
 * order.
 */
package com.lanrevan.ui;

import java.util.ArrayList;

class IdChannelList
  extends ArrayList<String>
{
  private static final long serialVersionUID = 1L;
  final PayUIActivity activity;
  
  IdChannelList(PayUIActivity activity)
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
