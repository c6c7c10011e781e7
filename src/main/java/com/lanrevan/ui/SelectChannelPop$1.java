package com.lanrevan.ui;

import android.app.Activity;
import android.widget.PopupWindow;

class SelectChannelPop$1
  implements PopupWindow.OnDismissListener
{
  final SelectChannelPop pop;
  private final Activity activity;

  SelectChannelPop$1(SelectChannelPop pop, Activity activity)
  {
    this.pop = pop;
    this.activity = activity;
  }
  
  @Override
  public void onDismiss()
  {
    this.pop.backgroundAlpha(this.activity, 1.0F);
  }
}
