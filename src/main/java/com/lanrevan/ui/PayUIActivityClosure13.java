package com.lanrevan.ui;

import android.view.View;
import android.widget.AdapterView;

class PayUIActivityClosure13
  implements AdapterView.OnItemClickListener
{
  final PayUIActivity activity;

  PayUIActivityClosure13(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.channelAdapter.setSelectItem(position);
    this.activity.channelAdapter.notifyDataSetInvalidated();
    String item = (String) this.activity.channelAdapter.getItem(position);
    this.activity.selectedChannel = item;
    PayUIActivity.access$5300(this.activity, item);
  }
}
