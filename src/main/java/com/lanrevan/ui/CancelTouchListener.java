package com.lanrevan.ui;

import android.view.MotionEvent;
import android.view.View;

class CancelTouchListener
  implements View.OnTouchListener
{
  final PayUIActivity activity;

  CancelTouchListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // pressed: gray text, released: white text
    if (event.getAction() == 0) {
      this.activity.cancelText.setTextColor(-7829368);
    }
    if (event.getAction() == 1) {
      this.activity.cancelText.setTextColor(-1);
    }
    return false;
  }
}
