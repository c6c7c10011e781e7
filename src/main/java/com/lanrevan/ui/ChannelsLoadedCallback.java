/*
 * When loading reports completion, runOnUiThread posts ShowChannelsTask so that its view updates
 * run on the UI thread.
 */
package com.lanrevan.ui;

class ChannelsLoadedCallback
  implements PayUIActivity.DataCallback
{
  final PayUIActivity activity;

  ChannelsLoadedCallback(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void complete()
  {
    this.activity.runOnUiThread(new ShowChannelsTask(this));
  }
}
