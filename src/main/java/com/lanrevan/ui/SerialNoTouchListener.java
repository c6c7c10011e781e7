/*
 * On every touch event of the serial-number field, sets the activity's cardNoLayout background to
 * the input drawable, the same layout CardNoTouchListener changes.
 */
package com.lanrevan.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lanrevan.sms.verify.AppUtil2;

class SerialNoTouchListener
  implements View.OnTouchListener
{
  final PayUIActivity activity;

  SerialNoTouchListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.activity.cardNoLayout.setBackgroundResource(AppUtil2.getResourceId(this.activity, "drawable", "bluep_ui_input_bg"));
    // Returning false leaves the event unconsumed.
    return false;
  }
}
