/*
 * Receives the channel picked in the popup and writes it back to the payment activity by storing
 * it as selectedChannel and refreshing the channel view.
 */
package com.lanrevan.ui;

class ChannelSelectedListener
  implements SelectChannelPop.OnSelectItemListener
{
  final SelectChannelClickListener clickListener;

  ChannelSelectedListener(SelectChannelClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onSelectItem(String publisher)
  {
    this.clickListener.activity.selectedChannel = publisher;
    this.clickListener.activity.updateChannelView(publisher);
  }
}
