// Stand-in for the Igaworks tracking SDK (an ad-tracking service, not rebuilt here): logs each call.
package com.igaworks;

import android.app.Activity;
import android.util.Log;

public class IgawCommon {
	static final String TAG = "IgawCommon";

	public static void startApplication(Activity activity) {
		Log.i(TAG, "startApplication " + activity.getPackageName());
	}

	public static void setUserId(String userId) {
		Log.i(TAG, "setUserId " + userId);
	}

	public static void startSession(Activity activity) {
		Log.i(TAG, "startSession");
	}

	public static void endSession() {
		Log.i(TAG, "endSession");
	}
}
