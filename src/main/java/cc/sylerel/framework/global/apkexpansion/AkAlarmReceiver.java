/*
 * On each broadcast, asks the marshaller to start AkDownloaderService if a download is still
 * required, passing the received intent through.
 */
package cc.sylerel.framework.global.apkexpansion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.akvending.expansion.downloader.DownloaderClientMarshaller;

public class AkAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context,intent, AkDownloaderService.class);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}

}
