/*
 * Opens the exchange dialog on click, but only when Client.m_exchangeList holds at least one
 * entry; a null or empty list makes the click do nothing.
 */
package com.lanrevan.ui;

import android.view.View;

import com.lanrevan.pay.Client;

class ExchangeClickListener
  implements View.OnClickListener
{
  final PayUIActivity activity;

  ExchangeClickListener(PayUIActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if ((Client.m_exchangeList == null) || (Client.m_exchangeList.isEmpty())) {
      return;
    }
    this.activity.showExchangeDialog();
  }
}
