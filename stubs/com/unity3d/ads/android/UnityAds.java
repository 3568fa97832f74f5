// Stand-in for the Unity Ads 1.x SDK (an ad service, not rebuilt here): init makes an ad ready and
// show() plays it at once, telling the listener each step.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	private static IUnityAdsListener listener;
	private static String zone;

	public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
		listener = unityAdsListener;
		listener.onFetchCompleted();
	}

	/**
	 * Reports ready as soon as init has set a listener, whereas Unity Ads reports ready only once
	 * an ad is available.
	 */
	public static boolean canShow() {
		return listener != null;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static void show() {
		if (canShow()) {
			listener.onShow();
			listener.onVideoStarted();
			listener.onVideoCompleted(zone, false);
			listener.onHide();
		}
	}
}
