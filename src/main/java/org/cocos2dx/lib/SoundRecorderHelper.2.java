package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class SoundRecorderHelper  {
    
	private static final String TAG = SoundRecorderHelper.class.getName();
	private static Calendar sDateTime;
    private static Context sContext = null;
    private static String sTempFilePath = null;
    private static String sTempFileName = null;
    private static MediaRecorder mRecorder = null;  
    private static MediaPlayer mPlayer = null;
    private static File soundFile;
    private static String mCurPath="";
    private static Thread stopThread ;
    private static int mLastStartSecond=0;
    private static int mLastStopSecond=0;
    private static int mRandomCount=0;

    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        sDateTime = Calendar.getInstance();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    
    public static void init(Context context){
    	sContext =  context;
    	mCurPath = "";
    }

    public static boolean startRecord() {
        ((Activity)sContext).runOnUiThread(new Runnable() {
            public void run() {
 try {
                mRecorder = new MediaRecorder();
                mCurPath = String.format("record_android_%s.arm", mRandomCount ++);
                File dir = new File(
                		Cocos2dxHelper.getSdcardCachePath()+File.separator+"record");
                if (!dir.exists()) {
                	if (!dir.mkdir()) {
                		return;
                	}
                }
                soundFile = new File(
                		Cocos2dxHelper.getSdcardCachePath()+File.separator+
                		 "record"+File.separator+mCurPath);
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder
                        .setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder
                        .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.setOutputFile(soundFile.getAbsolutePath());
                mRecorder.prepare();
                mRecorder.start();
                mLastStartSecond = (int) (System.currentTimeMillis()/1000);
              
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        });
        return true;
    }

    public static String stopRecord() {
    	stopThread = new Thread(new Runnable() {
            public void run() {

        try {
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
                mLastStopSecond = (int) (System.currentTimeMillis()/1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
            }
    	});
    	stopThread .start();
        
    	return (mRecorder != null)?mCurPath:"";
    }
    public static int getRecordSecond() {
    	
    	try {
			stopThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	return mLastStopSecond-mLastStartSecond;
    }

    public static void playRecord(final String recordName) {
        ((Activity)sContext).runOnUiThread(new Runnable() {
            public void run() {
 try {
        mPlayer = new MediaPlayer();
        String strFullPath = Cocos2dxHelper.getSdcardCachePath()+File.separator+
			 "record"+File.separator+ recordName;
        mPlayer.setDataSource(strFullPath); 
        mPlayer.prepare();
        mPlayer.start();
    } catch (Exception e) {
        e.printStackTrace();
    }
            }
});
    }

}
