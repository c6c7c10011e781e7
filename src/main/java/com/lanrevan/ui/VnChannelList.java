/*
 * A fixed list of six channel names: SMS, then VNBank, Viettel, Mobifone, Vinaphone and VTC, in
 * that order.
 */
package com.lanrevan.ui;

import java.util.ArrayList;

class VnChannelList
  extends ArrayList<String>
{
  private static final long serialVersionUID = 1L;
  final PayUIActivity activity;
  
  VnChannelList(PayUIActivity activity)
  {
    this.activity = activity;
    add("SMS");
    add("VNBank");
    add("Viettel");
    add("Mobifone");
    add("Vinaphone");
    add("VTC");
  }
}
