/*
 * Contract for the expansion download plugin that GooglePlayExpansionDownload loads by class name:
 * Activity lifecycle calls plus getters for the expansion file names and paths.
 */
package cc.sylerel.framework.global;

import android.content.Intent;
import android.os.Bundle;

public interface iGoogledownload {
	public void init();

	public void onStart();

	public void onPause();

	public void onResume();

	public void onNewIntent(Intent newIntent);

	public void onStop();

	public void onDestroy();

	public void onRestart();

	public void onSaveInstanceState(Bundle outState);

	public String getExpansionFilesName(boolean IsMain);

	public String getExpansionFilesFullPath(boolean IsMain);

	public String getExpansionSaveFilePath();
}
