/*
 * Connects the Unity Ads SDK to native code: init registers a listener that turns SDK video events
 * into native callbacks, and show plays the rewardedVideo zone only when the SDK reports an ad can
 * be shown.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdUnityAdsAdaptor extends BaseAdaptor {

	public static void init(final String appId) {

		Activity context = (Activity) StarsMainActivity.getContext();

		UnityAds.init(context, appId, new IUnityAdsListener() {

			@Override
			public void onHide() {
				callbackAdMovieClose();
			}

			@Override
			public void onShow()
			{
			}

			@Override
			public void onVideoStarted() {
				callbackAdMovieStart();
			}

			@Override
			public void onVideoCompleted(String itemKey, boolean skipped) {
				// 動画終了時は常にリワードを付与する
				callbackAdMovieEnd();
				// The reward amount is fixed at 1, and the skipped flag is not consulted.
				callbackAdMovieReward(1);
			}

			@Override
			public void onFetchCompleted() {
			}

			@Override
			public void onFetchFailed() {
			}

		});

	}

	public static boolean isReady() {
		return UnityAds.canShow();
	}
	
	public static void show(){

		// When no ad is ready, this skips playback, so nothing is shown and no listener callback
		// follows.
		if( UnityAds.canShow() )
		{
		    UnityAds.setZone("rewardedVideo");
		    UnityAds.show();
		}
		
	}

	// 動画広告最初のフレームを再生開始したときにコールされる
	public static native void callbackAdMovieStart();

	// 動画広告終了時にコールされる
	public static native void callbackAdMovieEnd();
	
	// 動画広告終了しリワード取得時にコールされる
	public static native void callbackAdMovieReward(int reward);
	
	// 動画広告が閉じられたときにコールされる
	public static native void callbackAdMovieClose();
	
}
