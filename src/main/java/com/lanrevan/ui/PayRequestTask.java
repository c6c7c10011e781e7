package com.lanrevan.ui;

import android.text.TextUtils;

import java.util.Locale;

class PayRequestTask
  implements Runnable
{
  final PaySubmitClickListener listener;

  PayRequestTask(PaySubmitClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.activity.selectedChannel = this.listener.activity.selectedChannel.toLowerCase(Locale.ENGLISH);
    if (this.listener.activity.blueCallback != null && this.listener.activity.blueCallback.onPrepared() != null) {
      this.listener.activity.transactionId = this.listener.activity.blueCallback.onPrepared();
    }
    if ("SMS".equalsIgnoreCase(this.listener.activity.selectedChannel)) {
      this.listener.activity.lanreVan.payBySMS(this.listener.activity, this.listener.activity.transactionId, this.listener.activity.payEntry.getCurrency(), this.listener.activity.payEntry.getPrice(), this.listener.activity.payEntry.getSmsId(), this.listener.activity.payEntry.getPropsName(), true, this.listener.activity.payResultCallback);
    }
    else if ("line".equalsIgnoreCase(this.listener.activity.selectedChannel)) {
      this.listener.activity.lanreVan.payByWallet(this.listener.activity, this.listener.activity.payEntry.customId, this.listener.activity.transactionId, this.listener.activity.payEntry.currency, this.listener.activity.payEntry.price, this.listener.activity.payEntry.propsName, this.listener.activity.selectedChannel, this.listener.activity.payEntry.scheme, true, this.listener.activity.payResultCallback);
    }
    else if ("vnbank".equalsIgnoreCase(this.listener.activity.selectedChannel)) {
      this.listener.activity.lanreVan.payByWallet(this.listener.activity, this.listener.activity.payEntry.customId, this.listener.activity.transactionId, this.listener.activity.payEntry.currency, this.listener.activity.payEntry.price, this.listener.activity.payEntry.propsName, this.listener.activity.selectedChannel, "payapp://return.example", true, this.listener.activity.payResultCallback);
    }
    else if ("idbank".equalsIgnoreCase(this.listener.activity.selectedChannel)) {
      this.listener.activity.lanreVan.payByWallet(this.listener.activity, this.listener.activity.payEntry.customId, this.listener.activity.transactionId, this.listener.activity.payEntry.currency, this.listener.activity.payEntry.price, this.listener.activity.payEntry.propsName, this.listener.activity.selectedChannel, "payapp://return.example", true, this.listener.activity.payResultCallback);
    }
    else if ("atm".equalsIgnoreCase(this.listener.activity.selectedChannel)) {
      this.listener.activity.lanreVan.payByOffline(this.listener.activity, this.listener.activity.transactionId, this.listener.activity.payEntry.customId, this.listener.activity.payEntry.currency, this.listener.activity.payEntry.price, this.listener.activity.payEntry.propsName, this.listener.activity.selectedChannel, "123456", true, this.listener.activity.payResultCallback);
    }
    else if ("otc".equalsIgnoreCase(this.listener.activity.selectedChannel)) {
      this.listener.activity.lanreVan.payByOffline(this.listener.activity, this.listener.activity.transactionId, this.listener.activity.payEntry.customId, this.listener.activity.payEntry.currency, this.listener.activity.payEntry.price, this.listener.activity.payEntry.propsName, this.listener.activity.selectedChannel, "123456", true, this.listener.activity.payResultCallback);
    }
    else if (("bluecoins".equalsIgnoreCase(this.listener.activity.selectedChannel)) || ("12call".equalsIgnoreCase(this.listener.activity.selectedChannel)) || ("truemoney".equalsIgnoreCase(this.listener.activity.selectedChannel)) || ("indomog".equalsIgnoreCase(this.listener.activity.selectedChannel)) || ("lytocard".equalsIgnoreCase(this.listener.activity.selectedChannel))) {
      // cards that only need a card number
      String cardNumber = this.listener.activity.cardNoInput1.getText().toString();
      if (TextUtils.isEmpty(cardNumber))
      {
        this.listener.activity.runOnUiThread(new EmptyWalletCardNoTask(this));
        return;
      }
      this.listener.activity.lanreVan.payByCashcard(this.listener.activity, this.listener.activity.payEntry.getCustomId(), this.listener.activity.transactionId, this.listener.activity.payEntry.getPropsName(), this.listener.activity.selectedChannel, cardNumber, "", this.listener.activity.payResultCallback);
      return;
    }
    if ((!"mobifone".equalsIgnoreCase(this.listener.activity.selectedChannel)) && (!"vinaphone".equalsIgnoreCase(this.listener.activity.selectedChannel)) && (!"viettel".equalsIgnoreCase(this.listener.activity.selectedChannel)) && (!"vtc".equalsIgnoreCase(this.listener.activity.selectedChannel)) && (!"happy".equalsIgnoreCase(this.listener.activity.selectedChannel))) {
      return;
    }
    // cards that need a card number and a serial number
    String cardNumber = this.listener.activity.cardNoInput.getText().toString();
    if (TextUtils.isEmpty(cardNumber))
    {
      this.listener.activity.runOnUiThread(new EmptyCardNoTask(this));
      return;
    }
    String serialNumber = this.listener.activity.serialNoInput.getText().toString();
    if (TextUtils.isEmpty(serialNumber))
    {
      this.listener.activity.runOnUiThread(new EmptySerialNoTask(this));
      return;
    }
    this.listener.activity.lanreVan.payByCashcard(this.listener.activity, this.listener.activity.payEntry.getCustomId(), this.listener.activity.transactionId, this.listener.activity.payEntry.getPropsName(), this.listener.activity.selectedChannel, cardNumber, serialNumber, this.listener.activity.payResultCallback);
  }
}
