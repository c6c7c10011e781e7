/*
 * Dismisses the channel popup when its close button is clicked; the popup's dismiss listener then
 * restores the window alpha.
 */
package com.lanrevan.ui;

import android.view.View;

class ChannelPopCloseListener
  implements View.OnClickListener
{
  final SelectChannelPop pop;

  ChannelPopCloseListener(SelectChannelPop pop)
  {
    this.pop = pop;
  }
  
  @Override
  public void onClick(View view)
  {
    this.pop.dismiss();
  }
}
