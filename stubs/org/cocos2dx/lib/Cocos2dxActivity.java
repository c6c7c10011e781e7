// Stand-in for the Cocos2d-x engine's activity (the engine is a host, not rebuilt here):
// an Activity with an empty content view in place of the GL surface; it initialises the
// location and voice helpers with the activity, as the engine does.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		LocationHelper.init(this);
		SoundRecorderHelper.init(this);
		setContentView(new FrameLayout(this));
	}
}
