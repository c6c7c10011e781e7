/*
 * Hosts the Cocos2d-x game as an Android activity. It loads the native "game" library when the
 * class loads, and after each superclass lifecycle callback it forwards that callback to the AkSDK
 * singleton. onCreate stores the static instance, starts and binds PushService so
 * NotificationHelper gets its binder, and registers a battery receiver that keeps the latest level
 * in a static field. onDestroy unregisters that receiver and releases the push binding.
 */
package com.dravatia.sea;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;

import cc.sylerel.openapi.AkSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;

public class XiaZhiGuMainActivity extends Cocos2dxActivity
{

	static
    {
        System.loadLibrary("game");
    }
    
	// add for push
	private static ServiceConnection mPushServiceConnection;

	private static XiaZhiGuMainActivity instance = null;

	/**
	 * Throws NullPointerException if called before onCreate has set instance.
	 */
	public static Context getContext()
	{
		return instance.getApplicationContext();
	}
	
	public static XiaZhiGuMainActivity getInstance()
	{
		return instance;
	}

	/**
	 * Stays -1 until the first battery broadcast arrives, and is static so callers can read it
	 * without the activity instance.
	 */
	public static int batteryLevel = -1;
	private static String TAG = XiaZhiGuMainActivity.class.getName();
	private IntentFilter batteryLevelFilter;
	private BroadcastReceiver batteryLevelReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		AkSDK.getInstance().onCreate(savedInstanceState);
		instance = this;
		// Runs before super.onCreate, so PlatformHelper is already set during the Cocos2dxActivity
		// setup.
		PlatformHelper.init(new DkmPlatformSdk(this));
		super.onCreate(savedInstanceState);

		// add for push
		{
			Intent pushIntent = new Intent(XiaZhiGuMainActivity.this,
					PushService.class);
			// Tells the service which package started it.
			pushIntent.putExtra("Name", XiaZhiGuMainActivity.class
					.getPackage().getName());
			  startService(pushIntent);

			mPushServiceConnection = new ServiceConnection()
			{
				@Override
				public void onServiceDisconnected(ComponentName name)
				{
					NotificationHelper.setNotificationService(name, null);
				}

				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service)
				{
					NotificationHelper.setNotificationService(name, service);
					NotificationHelper
							.setForgroundProcName("com.xiazhigu.x1.dkm");
				}
			};
			// BIND_AUTO_CREATE creates the service if it is not running; the callbacks above keep
			// NotificationHelper's binder in step with the connection.
			bindService(pushIntent, mPushServiceConnection, Context.BIND_AUTO_CREATE);
		}

		startBatteryBroadcastReceiver();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AkSDK.getInstance().onDestroy();
		// unregister battery level broadcast
		unregisterReceiver(batteryLevelReceiver);
		// add for push
		NotificationHelper.unbindService();
		// The null check and reset mean a connection is unbound at most once.
		if (mPushServiceConnection != null)
		{
			unbindService(mPushServiceConnection);
			mPushServiceConnection = null;
		}
	}

	private void startBatteryBroadcastReceiver()
	{
		batteryLevelReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Stores the raw level, which is measured against EXTRA_SCALE and not converted to
				// a percentage; -1 if the extra is absent.
				batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			}
		};
		
		batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right after it registers.
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AkSDK.getInstance().onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		AkSDK.getInstance().onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		AkSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		AkSDK.getInstance().onBackPressed();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		AkSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		AkSDK.getInstance().onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		AkSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		AkSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		AkSDK.getInstance().onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		AkSDK.getInstance().onStop();
	}
}
