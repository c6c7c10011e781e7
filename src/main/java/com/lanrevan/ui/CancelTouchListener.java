/*
 * Gives press feedback on the payment activity's cancelText by recoloring it when a touch goes
 * down and when it comes up.
 */
package com.lanrevan.ui;

import android.graphics.Color;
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
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.activity.cancelText.setTextColor(Color.GRAY);
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.activity.cancelText.setTextColor(Color.WHITE);
    }
    // Returning false leaves the event unconsumed, so the view's own click handling still runs and
    // the click listener can finish the activity.
    return false;
  }
}
