// Stand-in for the Facebook SDK's entry point: nothing to initialise.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
	}
}
