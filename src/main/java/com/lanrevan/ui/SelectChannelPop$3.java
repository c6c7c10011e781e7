package com.lanrevan.ui;

import android.view.View;

class SelectChannelPop$3
  implements View.OnClickListener
{
  final SelectChannelPop pop;

  SelectChannelPop$3(SelectChannelPop pop)
  {
    this.pop = pop;
  }
  
  @Override
  public void onClick(View view)
  {
    this.pop.dismiss();
  }
}
