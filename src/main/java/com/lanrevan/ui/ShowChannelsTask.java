/*
 * Runs on the UI thread after channels are loaded. It dismisses the loading indicator, then
 * refreshes the channel list when LanreVan.getLandscape() is true and binds the channel selector
 * otherwise.
 */
package com.lanrevan.ui;

import com.lanrevan.sms.verify.AppUtil2;
import com.lanrevan.pay.LanreVan;

class ShowChannelsTask
  implements Runnable
{
  final ChannelsLoadedCallback dataCallback;

  ShowChannelsTask(ChannelsLoadedCallback dataCallback)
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
