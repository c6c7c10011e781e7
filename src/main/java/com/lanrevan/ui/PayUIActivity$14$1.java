package com.lanrevan.ui;

class PayUIActivity$14$1
  implements SelectChannelPop.OnSelectItemListener
{
  final PayUIActivityClosure14 clickListener;

  PayUIActivity$14$1(PayUIActivityClosure14 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onSelectItem(String publisher)
  {
    this.clickListener.activity.selectedChannel = publisher;
    PayUIActivity.access$5300(this.clickListener.activity, publisher);
  }
}
