/*
 * Closes the AlertDialog passed in at construction when its close view is clicked, leaving the
 * activity itself open.
 */
package com.lanrevan.ui;

import android.app.AlertDialog;
import android.view.View;

class ExchangeDialogCloseListener
  implements View.OnClickListener
{
  final PayUIActivity activity;
  private final AlertDialog dialog;

  ExchangeDialogCloseListener(PayUIActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
