/*
 * Decides where the app's expansion files come from and reports readiness through the listeners
 * held by GooglePlayExpansionDownload. init checks, in order, for released main/patch .obb files,
 * then for local test files or a test config flag, then reads GOOGLEDOWNTEST to pick the Play
 * downloader client, a plain URL download, or an immediate completion signal. The flags it sets
 * (mReleaseGoogleMode, mReleaseGoogleMode6, TestModeCode, TestMode) are shared state that the
 * lifecycle methods and the path and name getters read. init must therefore run before those
 * methods, and the getters answer by the same priority: release files, then test file, then the
 * TestMode branch.
 */
package cc.sylerel.simpleAct.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import cc.sylerel.framework.callback.ProgressCallBack;
import cc.sylerel.framework.global.GooglePlayDownloadListener;
import cc.sylerel.framework.global.GooglePlayExpansionDownload;
import cc.sylerel.framework.global.iGoogledownload;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.SharePreferencesHelper;
import cc.sylerel.framework.util.DownloadUtil;
import cc.sylerel.openapi.AkSDK;

import com.google.android.akvending.expansion.downloader.Constants;
import com.google.android.akvending.expansion.downloader.DownloadProgressInfo;
import com.google.android.akvending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.akvending.expansion.downloader.Helpers;
import com.google.android.akvending.expansion.downloader.IDownloaderClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimpleDownloadPlugin implements iGoogledownload{
	
	private static final String TAG = SimpleDownloadPlugin.class.getSimpleName();
	private static byte[] lock = new byte[0];
	private static SimpleDownloadPlugin instance;
	/**
	 * Double-checked lazy creation: the outer check skips locking once the instance exists, and
	 * the inner check stops two threads that both passed the outer check from each creating one.
	 */
	public  static SimpleDownloadPlugin getInstance(){
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SimpleDownloadPlugin();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * Created only by init when TestMode is 0, so it stays null in every other mode.
	 */
	private SimpleDownloadClient	googlePlayDown = null;
	/**
	 * Set by init from GOOGLEDOWNTEST; 0 means the Play downloader client, and any other value
	 * means the configured test file.
	 */
	private int TestMode = 0;
	private final String TestOBBFile ="dkmtestobbfile.obb"; // obb测试文件
	private final String TestzipFile ="dkmtestobbfile.zip";//zip测试文件
	private String TestFile = "";
	private String TestFilefullPath = "";
	private boolean TestModeCode = false;
	
	private boolean mReleaseGoogleMode =false;//是否支持google下载
	private boolean mReleaseGoogleMode6 = false;
	private String mMainFile="";//main
	private String mPathFile="";//patch
	
	/**
	 * Shared output of GetFiles, including its recursive calls; CheckFileExist clears it before
	 * each directory scan.
	 */
	private List<String> lstFile = new ArrayList<String>();
	
	public void init(){
		
		//检测是否有下载文件 有就通知发布包下载完成
		if (CheckFileExist()){
			GooglePlayDownloadListener.onCheckDownloadRequired dl =  GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
			if(dl!=null)
			{
				dl.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
			}
			return;
		}
		//资源测试模式检测
		if (CheckTestMode()){
			GooglePlayDownloadListener.onCheckDownloadRequired dl =  GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
			if(dl!=null)
			{
				dl.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
			}
			return ;
		}
		String pluginType  = PlatformConfig.getInstance().getData("GOOGLEDOWNTEST", "1");
		String pluginDownLink = PlatformConfig.getInstance().getData("GOOGLEDOWN_TESTLINK", "");
		try{
			// A non-numeric GOOGLEDOWNTEST value falls back to 1, the URL-download mode, the same
			// as the default.
			TestMode = Integer.valueOf(pluginType);
		}catch(NumberFormatException e ){
			TestMode = 1;
			e.printStackTrace();
		}
		switch (TestMode) {
		case 0:
			if (googlePlayDown == null) {
				googlePlayDown = new SimpleDownloadClient();
			}
			if (googlePlayDown != null) {
				googlePlayDown.init();
			}
			break;
		case 1:
		{
			// With no link configured, completion is reported at once so the caller does not wait
			// for a download that never starts.
			if(!pluginDownLink.equals("")){
				try {
					downloadUpdateFile(pluginDownLink);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				GooglePlayDownloadListener.onCheckDownloadRequired dl =  GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
				if(dl!=null)
				{
					dl.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
				}
			}
		}
			break;
		// Any TestMode other than 0 or 1, such as 5, skips downloading and reports completion
		// straight away.
		default:
			
			GooglePlayDownloadListener.onCheckDownloadRequired dl =  GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
			if(dl!=null)
			{
				dl.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
			}
			break;
		}
	}
	
	 /**
	 * 获取Google下载文件指定存放目录 
	 * @param c
	 * @return 存放目录
	 */
	public static String getSaveFilePath(Context c){
			// Built as external storage root + Constants.EXP_PATH + package name; CheckFileExist
			// scans this path first.
			File root = Environment.getExternalStorageDirectory();
			return root.toString() + Constants.EXP_PATH + c.getPackageName();
		}
		
	/**
	 * 
	 * 判断下载文件是否在指定下载路径下存在 如果存在下载完成否者去下载
	 */
	public boolean CheckFileExist(){
		//判断正式包
		lstFile.clear();
		GetFiles(getSaveFilePath(AkSDK.getInstance().getActivity()), ".obb", true);
		for (String name : lstFile) {
			// Matching is by substring, so a name like "main.3.pkg.obb" fills mMainFile; if
			// several names match, the last one in listing order wins.
			if(name.indexOf("main.")>=0){
				mMainFile = name;
				mReleaseGoogleMode = true;
			}
			else if(name.indexOf("patch.")>=0){
				mPathFile = name;
				mReleaseGoogleMode = true;
			}
		}
		AKLogUtil.d("mMainFile:"+mMainFile+":mPathFile:"+mPathFile+":"+mReleaseGoogleMode);
		//判断6.0以上机器 是否有下载到另一存放目录
		if(!mReleaseGoogleMode){
			if (Build.VERSION.SDK_INT >= 23) {//6.0以上的机器
				String PATH = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
				lstFile.clear();
				GetFiles(PATH, ".obb", true);
				for (String name : lstFile) {
					if(name.indexOf("main.")>=0){
						mMainFile = name;
						mReleaseGoogleMode = true;
						mReleaseGoogleMode6 = true;
					}
					else if(name.indexOf("patch.")>=0){
						mPathFile = name;
						mReleaseGoogleMode = true;
						mReleaseGoogleMode6 = true;
					}
				}
				
				
				AKLogUtil.d("mMainFile2:"+mMainFile+":mPathFile2:"+mPathFile+":"+mReleaseGoogleMode);
				
			}
		}
		return mReleaseGoogleMode;
	}
	/**
	 * 收集目录下指定扩展名的文件名到 lstFile
	 * @param Path
	 * @param Extension
	 * @param IsIterative
	 */
	public void GetFiles(String Path, String Extension, boolean IsIterative)
	{
		AKLogUtil.d("GetFiles:"+Path+":"+Extension);
		// listFiles returns null for a missing or unreadable directory, and the method then adds
		// nothing.
		File[] files = new File(Path).listFiles();
		if (null == files) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (f.isFile()) {
				// Compares the path's trailing characters with Extension: "/d/main.1.x.obb" ends
				// in ".obb", whose length is 4, so it matches.
				if (f.getPath().substring(f.getPath().length()
						- Extension.length()).equals(Extension)) //判断扩展名
					lstFile.add(f.getName());
				// In non-iterative mode the loop stops after the first regular file, whether or
				// not it matched.
				if (!IsIterative)
					break;
				AKLogUtil.d("GetFiles2:"+f.getPath());
			} else if (f.isDirectory() && f.getPath().indexOf("/.") == -1)
				 GetFiles(f.getPath(), Extension, IsIterative);
		}
	}
	
	public boolean CheckTestMode(){
		//测试模式检测 优先检测obb模式  在测试zip模式
		String TestObbFilefullPath = getExpansionSaveFilePath()+File.separator+TestOBBFile;
		File fileobb = new File(TestObbFilefullPath);
		if(fileobb.exists()){
			TestModeCode = true;
			TestFile = TestOBBFile;
			TestFilefullPath = TestObbFilefullPath;
			AKLogUtil.d("CheckTestMode1:"+TestFilefullPath+":testMode:"+TestModeCode);
			return TestModeCode;
		}
		TestModeCode = false;
		String TestZipFilefullPath = getExpansionSaveFilePath()+File.separator+TestzipFile;
		File filezip = new File(TestZipFilefullPath);
		if(filezip.exists()){
			TestModeCode = true;
			TestFile = TestzipFile;
			TestFilefullPath = TestZipFilefullPath;
			AKLogUtil.d("CheckTestMode2:"+TestFilefullPath+":testMode:"+TestModeCode);
			return TestModeCode;
		}
		TestModeCode = false;
		//配置 AK_GLOBAL_RES_ALL 为 true 时也进入测试模式
		String resstr = PlatformConfig.getInstance().getData("AK_GLOBAL_RES_ALL","");
		// This flag enables test mode without setting TestFile or TestFilefullPath, so the getters
		// return whatever those fields already hold, initially "".
		if(resstr.equals("true")){
			TestModeCode = true;
		}
		AKLogUtil.d("CheckTestMode3:"+TestFilefullPath+":testMode:"+TestModeCode);
		return TestModeCode;
	}
	
	
	@Override
	public void onStart() {
		// Lifecycle calls reach the Play client only when neither release files nor test mode took
		// over.
		if(!mReleaseGoogleMode ){
			if(!TestModeCode){
				if (googlePlayDown != null) {
					googlePlayDown.onStart();
				}
			}
		}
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
		if(!mReleaseGoogleMode ){
			if(!TestModeCode){
				if (googlePlayDown != null) {
					googlePlayDown.onStop();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		if(!mReleaseGoogleMode ){
			if(!TestModeCode){
				if (googlePlayDown != null) {
					googlePlayDown.onDestroy();
				}
			}
		}
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	
	}

	@Override
	public String getExpansionFilesName(boolean IsMain) {
		// Answers with the same priority init used: release file name, then test file name, then
		// the TestMode branch.
		if (mReleaseGoogleMode ){
			return (IsMain?mMainFile:mPathFile);
		}
		if(TestModeCode){
			return TestFile;
		}
		switch (TestMode) {
		case 0:
			return googlePlayDown.getExpansionFilesName(IsMain);
		default:
			return PlatformConfig.getInstance().getData("GOOGLEDOWN_TESTFILENAME","test.zip");
		}
		
	}

	@Override
	public String getExpansionFilesFullPath(boolean IsMain) {
		if (mReleaseGoogleMode ){
			String PATH = getSaveFilePath(AkSDK.getInstance().getActivity());
			if(mReleaseGoogleMode6){
				PATH = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
			}
			// For example, with mReleaseGoogleMode6 set and IsMain true, the result is the Helpers
			// directory + separator + mMainFile.
			return (IsMain?PATH+File.separator+mMainFile:PATH +File.separator+mPathFile);
		}
		if(TestModeCode){
			return TestFilefullPath;
		}
		switch (TestMode) {
		case 0:
			return googlePlayDown.getExpansionFilesFullPath(IsMain);
		default:
			return getExpansionSaveFilePath()
					+ File.separator
					+ PlatformConfig.getInstance().getData(
							"GOOGLEDOWN_TESTFILENAME", "test.zip");
		}
	}

	@Override
	public String getExpansionSaveFilePath() {
		
		String PATH = "";
		if (mReleaseGoogleMode ){
			PATH = getSaveFilePath(AkSDK.getInstance().getActivity());
			if(mReleaseGoogleMode6){
				PATH = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
			}
		}
		else{
			// Outside release mode, test and downloaded files all live in the Helpers save
			// directory.
			PATH = Helpers.getSaveFilePath(AkSDK.getInstance().getActivity());
		}
		
		return PATH;
	}
	
	public void downloadUpdateFile(String down_url) throws Exception {
		String file =  getExpansionSaveFilePath()+ File.separator
				+ PlatformConfig.getInstance().getData(
						"GOOGLEDOWN_TESTFILENAME",
						"test.zip");//命名
		// A file already verified by checkTestFile, or an empty URL, ends the step with a
		// completion signal and no download.
		if(checkTestFile(file)||down_url.equals("")){
			GooglePlayDownloadListener.onCheckDownloadRequired dl =  GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
			if(dl!=null)
			{
				dl.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
			}
			return ;
		}
		//广播下载状态
		GooglePlayDownloadListener.onDownloadStateChanged ds =  GooglePlayExpansionDownload.getInstance().getDownloadStateChangedListener();
		if(ds!=null)
		{
			//开始下载广播
			ds.onFinish(IDownloaderClient.STATE_DOWNLOADING);
		}
		//测试模式
		DownloadUtil.DownLoadFile(down_url, file, new ProgressCallBack<File>() {
			@Override
			public void onSuccess(File result) {
				super.onSuccess(result);
				File fileForNewFile = new File(file);
				if(fileForNewFile.exists()){
					long curSize = fileForNewFile.length();
					// Records "path|size", for example ".../test.zip|1048576". checkTestFile
					// compares against this record on a later start to accept the file without
					// downloading again.
					SharePreferencesHelper.getInstance().setCommonPreferences(
							AkSDK.getInstance().getActivity(), 0,
							"DkmGlobalProxySdkTest", "DkmGlolbalProxyTest",
							file+"|"+curSize);
				}
				//广播完成下载通知
				GooglePlayDownloadListener.onDownloadStateChanged ds =  GooglePlayExpansionDownload.getInstance().getDownloadStateChangedListener();
				if(ds!=null){
					//下载完成广播
					ds.onFinish(IDownloaderClient.STATE_COMPLETED);
				}
				//广播发布模式完成
				GooglePlayDownloadListener.onCheckDownloadRequired dl =  GooglePlayExpansionDownload.getInstance().getCheckDownloadRequired();
				if(dl!=null)
				{
					dl.onFinish(DownloaderClientMarshaller.COMPLETE_REQUIRED);
				}
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only the parent handler runs on error; neither listener is notified of failure
				// or completion here.
				super.onError(ex, isOnCallback);
				
			}
			

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				super.onLoading(total, current, isDownloading);

				//广播进度通知
				GooglePlayDownloadListener.onDownloadProgress dp =  GooglePlayExpansionDownload.getInstance().getDownloadProgressListener();
				
				if(dp!=null){
					// Passes the downloader's total and current byte counts through as a
					// DownloadProgressInfo for the progress listener.
					DownloadProgressInfo progress =  new DownloadProgressInfo(total, current, 2,2.00f);
					dp.onFinish(progress);
				}
			}
		});
	}
	
	
	/**
	 * 检测已经下载的测试文件是否可用
	 * @param fileName
	 * @return 文件路径和大小与记录一致时返回 true
	 */
	public boolean checkTestFile(String fileName){
		
		File fileForNewFile = new File(fileName);
		if(fileForNewFile.exists()){
			long curSize = fileForNewFile.length();
			String fileSize = SharePreferencesHelper.getInstance().getCommonPreferences(
					AkSDK.getInstance().getActivity(), 0,
					"DkmGlobalProxySdkTest", "DkmGlolbalProxyTest",
					"");
			// The path and the current size must both equal the stored record. A file whose size
			// differs, such as one left partly downloaded, is deleted, so the caller downloads it
			// fresh.
			if(fileSize.equals(fileName+"|"+curSize)){
				return true;
			}else{
				fileForNewFile.delete();
			}
		}
		// Also false when the file does not exist.
		return false;
		
	}
	

}
