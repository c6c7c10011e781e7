package com.lanrevan.sms.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lanrevan.data.MessageText;

class ConfirmDialogTask implements Runnable
{
  private final Activity activity;
  private final String text;
  private final String title;
  private final DialogInterface.OnClickListener positiveListener;
  private final DialogInterface.OnClickListener negativeListener;
  
  ConfirmDialogTask(Activity paramActivity, String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    activity = paramActivity;
    title = paramString1;
    text = paramString2;
    this.positiveListener = paramOnClickListener1;
    this.negativeListener = paramOnClickListener2;
  }
  
  public void run()
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity, 5);
    localBuilder.setTitle(title);
    TextView localTextView = new TextView(activity);
    localTextView.setText(text);
    localTextView.setTextColor(-16777216);
    localBuilder.setView(localTextView);
    localBuilder.setPositiveButton(MessageText.getText((byte)0), positiveListener);
    localBuilder.setNegativeButton(MessageText.getText((byte)1), negativeListener);
    localBuilder.setCancelable(false);
    localBuilder.create().show();
  }
}
