/*
 * Finds the app's APK expansion .obb files and decides which source later name and path queries
 * use. init first scans the legacy external-storage folder and, on API 23 and up, the Helpers
 * folder for main./patch. files. If either scan hits, or test mode turns on from a test file or
 * the AK_GLOBAL_RES_ALL setting, it reports COMPLETE_REQUIRED to the registered check listener.
 * Otherwise it creates a GooglePlayDownLoadClient and hands lifecycle calls and queries to it. The
 * getters follow that same order: local files, then test mode, then the client.
 */
package cc.sylerel.framework.global.apkexpansion;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import cc.sylerel.framework.global.GooglePlayDownloadListener;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.global.iGoogledownload;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.openapi.AkSDK;

import com.google.android.akvending.expansion.downloader.Constants;
import com.google.android.akvending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.akvending.expansion.downloader.Helpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoogleDownloadPlugin implements iGoogledownload{
	private static GoogleDownloadPlugin instance;
	private final static String TAG = GoogleDownloadPlugin.class.getSimpleName();
	/**
	 * Zero-length array used only as the monitor for creating the singleton.
	 */
	private static byte[] lock = new byte[0];
	
	/**
	 * Created only by init, and only when no local file and no test mode were found.
	 */
	private GooglePlayDownLoadClient googlePlayDown = null;
	
	private final String TestOBBFile = "dkmtestobbfile.obb";
	private final String TestzipFile = "dkmtestobbfile.zip";
	private String TestFile = "";
	private String TestFilefullPath = "";
	private boolean TestMode = false;
	
	//true表示不走google下載
	private boolean mReleaseGoogleMode = false;
	/**
	 * True when the files came from the Helpers folder, so path getters build from that folder
	 * instead of the legacy one.
	 */
	private boolean mReleaseGoogleMode6 = false;
	private String mMainFile = "";
	private String mPathFile = "";
	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each building an instance.
	 */
	public static GoogleDownloadPlugin getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new GoogleDownloadPlugin();
			}
		}
		return instance;
	}
	
	@Override
	public void init() {
		if(CheckFileExist())
		{
			GooglePlayDownloadListener.onCheckDownloadRequired downloadCheck = GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
			if(downloadCheck != null)
				downloadCheck.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
		}
		else if(CheckTestMode())
		{
			GooglePlayDownloadListener.onCheckDownloadRequired downloadCheck = GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
			if(downloadCheck != null)
				downloadCheck.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
		}else
		{
			if(googlePlayDown == null)
				googlePlayDown = new GooglePlayDownLoadClient();
			if(googlePlayDown != null)
				googlePlayDown.init();
		}
	}

	
	/**
	 * Concatenates the storage root, Constants.EXP_PATH and the package name with no separator
	 * added, so any slashes come from EXP_PATH.
	 */
	public static String getSaveFilePath(Context context) {
		File dir = Environment.getExternalStorageDirectory();
		return dir.toString() + Constants.EXP_PATH + context.getPackageName();
	}
	
	/**
	 * This method only ever sets the flags to true and never clears them, so after one hit every
	 * later call also returns true.
	 */
	public boolean CheckFileExist()
	{
		final String savePath = getSaveFilePath(AkSDK.getInstance().getActivity());
		
		String savePostfixPath = ".obb";
		
		// GetFiles only appends to lstFile, so the list is cleared before each scan.
		lstFile.clear();
		GetFiles(savePath, savePostfixPath, true);
		
		for (String file : lstFile) 
		{
			// Matches "main." anywhere in the name; continue keeps a main file from also being
			// taken as a patch, and when several names match, the last one wins.
			int mainIdx = file.indexOf("main.");
			if(mainIdx >= 0)
			{
				mMainFile = file;
				mReleaseGoogleMode =  true;
				continue;
			}
			
			int pathIdx = file.indexOf("patch.");
			if(pathIdx >= 0)
			{
				mPathFile = file;
				mReleaseGoogleMode =  true;
			}
		}
		
		AKLogUtil.d("mMainFile:"+mMainFile+":"+"mPathFile:"+mPathFile+":"+mReleaseGoogleMode);
		
		//android 6全域儲存空間改變
		if(!mReleaseGoogleMode && Build.VERSION.SDK_INT >= 23)
		{
			// This scan runs only when the first found nothing; a hit here also sets
			// mReleaseGoogleMode6.
			final String savePath2 = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
			lstFile.clear();
			GetFiles(savePath2, savePostfixPath, true); //讀全域Files 目錄
			for (String file : lstFile) 
			{
				int mainIdx = file.indexOf("main.");
				if(mainIdx >= 0)
				{
					mMainFile = file;
					mReleaseGoogleMode =  true;
					mReleaseGoogleMode6 = true;
					continue;
				}
					
				int pathIdx = file.indexOf("patch.");
				if(pathIdx >= 0)
				{
					mPathFile = file;
					mReleaseGoogleMode =  true;
					mReleaseGoogleMode6 = true;
				}
			}	
			
			AKLogUtil.d("mMainFile2:"+mMainFile+":"+"mPathFile2:"+mPathFile+":"+mReleaseGoogleMode);
		}
		

		return mReleaseGoogleMode;
	}

	private List<String> lstFile = new ArrayList<String>();
	
	/**
	 * Appends matching file names, not paths, to lstFile and descends into subfolders whose path
	 * has no "/." part; a missing or unreadable Path lists as null and adds nothing.
	 */
	public void GetFiles(String Path, String Extension, boolean IsIterative)  //搜索目录，扩展名，是否进入子文件夹
	{
		AKLogUtil.d("GetFiles:"+Path+":"+Extension);
		
		File[] files=new File(Path).listFiles();	
		if(files == null) return;
        for(int i = 0 ; i < files.length ; i++)
        {
            File f = files[i];
            if(f.isFile())
            {
                // Case-sensitive tail match, so "a.OBB" does not match ".obb".
                if(f.getPath().substring(f.getPath().length() - Extension.length()).equals(Extension)) 
                {	//判断扩展名
                	lstFile.add(f.getName());
                }
                
                if (!IsIterative)
                    return;  //如果不进入子文件夹
                else
                {
                	AKLogUtil.d("GetFiles2:"+f.getPath());
                }
                    
            }
            else if(f.isDirectory()  && f.getPath().indexOf("/.") == -1)  //忽略点文件（隐藏文件/文件夹） 
            	GetFiles(f.getPath(), Extension, IsIterative);
        }
	}
	
	/**
	 * Checks for the .obb test file, then the .zip test file, then the AK_GLOBAL_RES_ALL setting;
	 * the first hit sets TestMode and returns true.
	 */
	public boolean CheckTestMode()
	{
		String TestObbFilefullPath = getExpansionSaveFilePath() + File.separator + TestOBBFile;
		File fileobb = new File(TestObbFilefullPath);
		if(fileobb.exists())
		{
			TestMode = true;
			TestFile = TestOBBFile;
			TestFilefullPath = TestObbFilefullPath;
			AKLogUtil.d("CheckTestMode1:"+TestFilefullPath+":"+"testMode:"+TestMode);
			return TestMode;
		}
		
		TestMode = false;
		String TestZipFilefullPath = getExpansionSaveFilePath() + File.separator + TestzipFile;
		File filezip = new File(TestZipFilefullPath);
		if(filezip.exists())
		{
			TestMode = true;
			TestFile = TestzipFile;
			TestFilefullPath = TestZipFilefullPath;
			AKLogUtil.d("CheckTestMode2:"+TestFilefullPath+":"+"testMode:"+TestMode);
			return TestMode;
		}
		
		TestMode = false;
		// This setting turns on test mode with no file, so TestFile and TestFilefullPath keep
		// earlier values, empty unless a file was found before; only the exact string "true"
		// counts.
		String TestAll = PlatformConfig.getInstance().getData("AK_GLOBAL_RES_ALL", "");
		
		if(TestAll.equals("true"))
		{
			TestMode = true;
		}
		
		AKLogUtil.d("CheckTestMode3:"+TestFilefullPath+":"+"testMode:"+TestMode);
		return TestMode;
	}
	
	@Override
	public void onStart() {
		if(mReleaseGoogleMode)
			return;
		
		if(TestMode)
			return;
		
		if(googlePlayDown != null)
			googlePlayDown.onStart();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onNewIntent(Intent newIntent) {

	}

	@Override
	public void onStop() {
		if(mReleaseGoogleMode)
			return;
		
		if(TestMode)
			return;
		
		if(googlePlayDown != null)
			googlePlayDown.onStop();
	}

	@Override
	public void onDestroy() {
		if(mReleaseGoogleMode)
			return;
		
		if(TestMode)
			return;
		
		if(googlePlayDown != null)
			googlePlayDown.onDestroy();
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	
	}

	/**
	 * Returns "" when no source applies, for example before init.
	 */
	@Override
	public String getExpansionFilesName(boolean IsMain) {
		if(mReleaseGoogleMode)
			return IsMain?mMainFile:mPathFile;
		if(TestMode)
			return TestFile;
		if(googlePlayDown != null)
			return googlePlayDown.getExpansionFilesName(IsMain);
		return "";
	}
	
	@Override
	public String getExpansionFilesFullPath(boolean IsMain) {
		// The folder is worked out again on each call from mReleaseGoogleMode6 and joined to the
		// stored name with File.separator.
		if(mReleaseGoogleMode)
		{
			String releaseSavePath = getSaveFilePath(AkSDK.getInstance().getActivity());
					
			//android 6全域儲存空間改變
			if(mReleaseGoogleMode6)
				releaseSavePath = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
			
			return IsMain?(releaseSavePath+File.separator+mMainFile):(releaseSavePath+File.separator+mPathFile);
		}
		if(TestMode)
			return TestFilefullPath;
		if(googlePlayDown != null)
			return googlePlayDown.getExpansionFilesFullPath(IsMain);
		return "";
	}
	
	@Override
	public String getExpansionSaveFilePath() {
		if(mReleaseGoogleMode)
		{
			String preSavePath = getSaveFilePath(AkSDK.getInstance().getActivity());
			if(mReleaseGoogleMode6)
				preSavePath = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
			
			return preSavePath;
		}
			
		// With no local files, test mode and the client both resolve to the Helpers folder, which
		// is where CheckTestMode looks for its test files.
		return Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
	}

}
