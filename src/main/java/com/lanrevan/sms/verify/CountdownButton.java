package com.lanrevan.sms.verify;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanrevan.util.Logger;

/**
 * Counts down for the given button. Each tick and the finish are posted to the UI thread, so the
 * context must be an Activity.
 */
public class CountdownButton extends CountDownTimer{

	Button button;
	private Context context;
	
    /**
     * onTick and onFinish need the four-argument constructor, which sets the Activity they cast
     * and use.
     */
    public CountdownButton(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    
    public CountdownButton(long millisInFuture, long countDownInterval, Context context, Button button) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button; 
    }
    
    @Override
    public void onTick(long msLeft) {
    	((Activity) context).runOnUiThread(new CountdownTickTask(this, msLeft));
    }

    @Override  
    public void onFinish() {
    	Logger.info("timer finish");
        ((Activity) context).runOnUiThread(new CountdownFinishTask(this));
    }  
}
