/*
 * Handles a tap in the activity's own channel list by marking the tapped row, storing its channel
 * name in selectedChannel and updating the channel view.
 */
package com.lanrevan.ui;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PayUIActivity activity;

  ChannelItemClickListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.channelAdapter.setSelectItem(position);
    // Invalidating makes the list rebuild its rows, so the selection mark moves to the new
    // position.
    this.activity.channelAdapter.notifyDataSetInvalidated();
    String item = (String) this.activity.channelAdapter.getItem(position);
    this.activity.selectedChannel = item;
    this.activity.updateChannelView(item);
  }
}
