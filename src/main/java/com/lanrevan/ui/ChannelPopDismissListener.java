/*
 * Runs when the channel popup closes and sets the activity window's alpha back to 1.0, undoing the
 * 0.5 set when the popup was built.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.widget.PopupWindow;

class ChannelPopDismissListener
  implements PopupWindow.OnDismissListener
{
  final SelectChannelPop pop;
  private final Activity activity;

  ChannelPopDismissListener(SelectChannelPop pop, Activity activity)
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
