/*
 * Records microphone audio to AMR files under the record directory of the SD-card cache and plays
 * them back, keeping all state in static fields. init must get an Activity, since recording and
 * playback are posted to its UI thread. startRecord creates the recorder and a numbered file.
 * stopRecord returns that file name and stops the recorder on a background thread. getRecordSecond
 * waits for that thread and reports the duration in whole seconds, and playRecord takes the name
 * that stopRecord returned.
 */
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

/**
* Java辅助类，用于录音及播放录音
*/
public class SoundRecorderHelper
{
    private static final String TAG = SoundRecorderHelper.class.getName();
    private static Context sContext = null;
    private static String sTempFilePath = null;
    private static String sTempFileName = null;

    private static MediaRecorder mRecorder = null;
    private static MediaPlayer mPlayer = null;
    private static File soundFile = null;
    private static String mCurPath = "";
    private static int mLastStartSecond = 0;
    private static int mLastStopSecond = 0;
    private static int mRandomCount = 0;
    private static Thread stopThread = null;
    private static Calendar sDateTime;

    /**
    * Check if a given intent is available
    *
    * @param Context context context
    * @param String intentName name of intent
    * @return boolean true if intent is available, otherwise false
    *
    */
    public static boolean isIntentAvailable(Context context, String intentName) {
        final PackageManager packageManager = context.getPackageManager();
        sDateTime = Calendar.getInstance();
        final Intent intent = new Intent(intentName);
        // Counts only activities that can handle the intent as a default action.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
    * Initialize SoundRecorderHelper
    *
    * @param Context context context
    */
    public static void init(Context context){
        sContext = context;
        mCurPath = "";
    }

    /**
    * request to start recording
    * @return boolean whether start record
    */
    public static boolean startRecord(){
        ((Activity) sContext).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mRecorder = new MediaRecorder();
                    // Names count up from 0 within this process, for example record_android_0.arm
                    // and then record_android_1.arm; init does not reset the counter.
                    mCurPath = String.format("record_android_%s.arm", mRandomCount ++);
                    File dir = new File(Cocos2dxHelper.getSdcardCachePath() + File.separator + "record");
                    // mkdir creates only the last level, so the cache directory itself must
                    // already exist.
                    if(dir.exists() || dir.mkdir()) {
                        soundFile = new File(Cocos2dxHelper.getSdcardCachePath() + File.separator + "record" + File.separator +  mCurPath);
                        // MediaRecorder needs the source, format, encoder and output file set in
                        // this order before prepare and start.
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR); //录音资源的格式，必须在设置声音编码格式之前设置
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        mRecorder.setOutputFile(soundFile.getAbsolutePath());
                        mRecorder.prepare();
                        mRecorder.start();
                        mLastStartSecond = (int) (System.currentTimeMillis() / 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Releasing and clearing the recorder on failure makes the next stopRecord
                    // return an empty name.
                    if (mRecorder != null) mRecorder.release();
                    mRecorder = null;
                }
            }
        });
        // Returns true at once, before the posted task has run, so the result does not show
        // whether recording started.
        return true;
    }

    /**
    * request to stop record
    * @return String  soundfile path
    */
    public static String stopRecord(){
        // 先取结果：停止线程会把 mRecorder 置空
        final String recordName = (mRecorder != null) ? mCurPath  : "";
        stopThread = new Thread(new Runnable() {
            public void run() {
                try {
                    if(mRecorder != null) {
                        mRecorder.stop();
                        mRecorder.release();
                        mRecorder = null;

                        mLastStopSecond =(int) (System.currentTimeMillis() / 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        stopThread.start();

        // This is the bare file name, not a full path, and it is empty if no recorder was active
        // at the call.
        return recordName;
    }

    /**
     * request current second
     * @return int record second
     */
    public static int getRecordSecond(){
        try {
            // Waits for the stop thread so that mLastStopSecond is set. stopRecord must have run
            // first, since stopThread is null until then.
            stopThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Both times are truncated epoch seconds: a start at 1000.9 s and a stop at 1003.1 s give
        // 1003 - 1000 = 3.
        return mLastStopSecond - mLastStartSecond;
    }
    /**
     *  request play record file
     *  @param String recordName record file name
     */
    public static void playRecord(final String recordName){
         ((Activity) sContext).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Any previous player is released before a new one replaces it, so only one
                    // recording plays at a time.
                    if (mPlayer != null) mPlayer.release();
                    mPlayer = new MediaPlayer();
                    // recordName is resolved under the same record directory that startRecord
                    // writes into.
                    String strFullPath = Cocos2dxHelper.getSdcardCachePath() + File.separator + "record" + File.separator + recordName;
                    mPlayer.setDataSource(strFullPath);
                    mPlayer .prepare();
                    mPlayer .start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
