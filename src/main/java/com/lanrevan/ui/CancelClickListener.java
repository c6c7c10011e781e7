/*
 * Closes the payment activity when the cancel view is clicked by finishing the activity it holds.
 */
package com.lanrevan.ui;

import android.view.View;

class CancelClickListener
  implements View.OnClickListener
{
  final PayUIActivity activity;

  CancelClickListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
