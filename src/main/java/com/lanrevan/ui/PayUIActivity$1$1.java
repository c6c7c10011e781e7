package com.lanrevan.ui;

import android.text.TextUtils;

class PayUIActivity$1$1
  implements Runnable
{
  final PayUIActivityClosure clickListener;

  PayUIActivity$1$1(PayUIActivityClosure clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public void run()
  {
    this.clickListener.activity.selectedChannel = this.clickListener.activity.selectedChannel.toLowerCase();
    if (this.clickListener.activity.prepareListener != null) {
      this.clickListener.activity.transactionId = this.clickListener.activity.prepareListener.onPrepared();
    }
    if ("SMS".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) {
      this.clickListener.activity.payService.payBySMS(this.clickListener.activity, this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.getCurrency(), this.clickListener.activity.payEntry.getPrice(), this.clickListener.activity.payEntry.getSmsId(), this.clickListener.activity.payEntry.getPropsName(), true, this.clickListener.activity.payCallback);
    }
    else if ("line".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) {
      this.clickListener.activity.payService.payByWallet(this.clickListener.activity, this.clickListener.activity.payEntry.customId, this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.currency, this.clickListener.activity.payEntry.price, this.clickListener.activity.payEntry.propsName, this.clickListener.activity.selectedChannel, this.clickListener.activity.payEntry.scheme, true, this.clickListener.activity.payCallback);
    }
    else if ("vnbank".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) {
      this.clickListener.activity.payService.payByWallet(this.clickListener.activity, this.clickListener.activity.payEntry.customId, this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.currency, this.clickListener.activity.payEntry.price, this.clickListener.activity.payEntry.propsName, this.clickListener.activity.selectedChannel, "payapp://return.example", true, this.clickListener.activity.payCallback);
    }
    else if ("idbank".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) {
      this.clickListener.activity.payService.payByWallet(this.clickListener.activity, this.clickListener.activity.payEntry.customId, this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.currency, this.clickListener.activity.payEntry.price, this.clickListener.activity.payEntry.propsName, this.clickListener.activity.selectedChannel, "payapp://return.example", true, this.clickListener.activity.payCallback);
    }
    else if ("atm".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) {
      this.clickListener.activity.payService.payByOffline(this.clickListener.activity, this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.customId, this.clickListener.activity.payEntry.currency, this.clickListener.activity.payEntry.price, this.clickListener.activity.payEntry.propsName, this.clickListener.activity.selectedChannel, "123456", true, this.clickListener.activity.payCallback);
    }
    else if ("otc".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) {
      this.clickListener.activity.payService.payByOffline(this.clickListener.activity, this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.customId, this.clickListener.activity.payEntry.currency, this.clickListener.activity.payEntry.price, this.clickListener.activity.payEntry.propsName, this.clickListener.activity.selectedChannel, "123456", true, this.clickListener.activity.payCallback);
    }
    else if (("bluecoins".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) || ("12call".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) || ("truemoney".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) || ("indomog".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) || ("lytocard".equalsIgnoreCase(this.clickListener.activity.selectedChannel))) {
      // cards that only need a card number
      String cardNumber = this.clickListener.activity.singleCardInput.getText().toString();
      if (TextUtils.isEmpty(cardNumber))
      {
        this.clickListener.activity.runOnUiThread(new PayUIActivityClosure1x1x1(this));
        return;
      }
      this.clickListener.activity.payService.payByCashcard(this.clickListener.activity, this.clickListener.activity.payEntry.getCustomId(), this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.getPropsName(), this.clickListener.activity.selectedChannel, cardNumber, "", this.clickListener.activity.payCallback);
      return;
    }
    if ((!"mobifone".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) && (!"vinaphone".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) && (!"viettel".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) && (!"vtc".equalsIgnoreCase(this.clickListener.activity.selectedChannel)) && (!"happy".equalsIgnoreCase(this.clickListener.activity.selectedChannel))) {
      return;
    }
    // cards that need a card number and a serial number
    String cardNumber = this.clickListener.activity.cardNumberInput.getText().toString();
    if (TextUtils.isEmpty(cardNumber))
    {
      this.clickListener.activity.runOnUiThread(new PayUIActivityClosure1x1x2(this));
      return;
    }
    String serialNumber = this.clickListener.activity.cardSerialInput.getText().toString();
    if (TextUtils.isEmpty(serialNumber))
    {
      this.clickListener.activity.runOnUiThread(new PayUIActivityClosure1x1x3(this));
      return;
    }
    this.clickListener.activity.payService.payByCashcard(this.clickListener.activity, this.clickListener.activity.payEntry.getCustomId(), this.clickListener.activity.transactionId, this.clickListener.activity.payEntry.getPropsName(), this.clickListener.activity.selectedChannel, cardNumber, serialNumber, this.clickListener.activity.payCallback);
  }
}
