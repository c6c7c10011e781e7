/*
 * Shows help through AppUtil2.showHelp when the card tips view is clicked, using the payment
 * activity as context.
 */
package com.lanrevan.ui;

import android.view.View;

import com.lanrevan.sms.verify.AppUtil2;

class CardTipsClickListener
  implements View.OnClickListener
{
  final PayUIActivity activity;

  CardTipsClickListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    AppUtil2.showHelp(this.activity);
  }
}
