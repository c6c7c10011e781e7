package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.lanrevan.data.MessageText;

/**
 * Builds and shows a two-button confirm dialog. Run it on the UI thread.
 */
class ConfirmDialogTask implements Runnable
{
  private final Activity activity;
  private final String text;
  private final String title;
  private final DialogInterface.OnClickListener positiveListener;
  private final DialogInterface.OnClickListener negativeListener;
  
  ConfirmDialogTask(Activity activity, String title, String text, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener)
  {
    this.activity = activity;
    this.title = title;
    this.text = text;
    this.positiveListener = positiveListener;
    this.negativeListener = negativeListener;
  }
  
  public void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    builder.setTitle(title);
    TextView textView = new TextView(activity);
    textView.setText(text);
    // The text colour is set explicitly for the light dialog theme.
    textView.setTextColor(Color.BLACK);
    builder.setView(textView);
    builder.setPositiveButton(MessageText.getText((byte)0), positiveListener);
    builder.setNegativeButton(MessageText.getText((byte)1), negativeListener);
    // Not cancelable, so back and outside taps cannot close it; only the two buttons can.
    builder.setCancelable(false);
    builder.create().show();
  }
}
