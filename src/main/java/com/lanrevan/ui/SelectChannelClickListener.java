package com.lanrevan.ui;

import android.view.View;

class SelectChannelClickListener
  implements View.OnClickListener
{
  final PayUIActivity activity;

  SelectChannelClickListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.selectChannelPop = new SelectChannelPop(this.activity, this.activity.selectedChannel, this.activity.channels);
    this.activity.selectChannelPop.showPopupWindow(this.activity.selectChannelLayout);
    this.activity.selectChannelPop.setOnSelectItemListener(new ChannelSelectedListener(this));
  }
}
