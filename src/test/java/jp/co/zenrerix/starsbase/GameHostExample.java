/*
 * Prints what each adaptor does instead of asserting it, so a run shows behaviour rather than
 * checking it. play() must set up the activity first, because the adaptors reach it through the
 * static StarsMainActivity.getContext(). Each native ad module then goes through size, create,
 * show, simulated page load, link tap, reload, hide, delete and re-create. Remote config reads the
 * stub's file source, and tracking output is read back from ShadowLog.
 */
package jp.co.zenrerix.starsbase;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import jp.co.zenrerix.starsbase.adaptors.AdAmoadAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdUnityAdsAdaptor;
import jp.co.zenrerix.starsbase.adaptors.RemoteConfigAdaptor;
import jp.co.zenrerix.starsbase.adaptors.ShadowAdUnityAdsAdaptor;
import jp.co.zenrerix.starsbase.helper.IgaworksHelper;
import net.nend.NendModule.NendNativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game engine's part under Robolectric, calling the static entry points as the
 * engine does over JNI, and prints what comes back. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdUnityAdsAdaptor.class, instrumentedPackages = "jp.co.zenrerix.starsbase.adaptors")
public class GameHostExample {
	private StarsMainActivity activity;

	@Test
	public void play() throws Exception {
		activity = Robolectric.setupActivity(StarsMainActivity.class);
		System.out.println("start: getContext() is the started activity: " + (StarsMainActivity.getContext() == activity));
		nativeAd(NendNativeModule.class);
		nativeAd(AdAmoadAdaptor.class);
		rewardedVideo();
		remoteConfig();
		tracking();
	}

	/** Calls a static entry point by name, as the engine does. */
	private static void call(Class<?> module, String name, Object... args) throws Exception {
		// Invokes every public method with this name, inherited ones included, on a null receiver,
		// so they must be static. A name that matches nothing does nothing, and arguments that
		// don't fit an overload throw IllegalArgumentException.
		for (Method method : module.getMethods()) {
			if (method.getName().equals(name)) {
				method.invoke(null, args);
			}
		}
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	private ViewGroup overlay() {
		// Relies on create() appending its overlay as the content view's last child.
		return (ViewGroup) content().getChildAt(content().getChildCount() - 1);
	}

	private static String shown(View view) {
		return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
	}

	private void nativeAd(Class<?> module) throws Exception {
		String name = module.getSimpleName();
		// The game size is set before create(), because create() positions the overlay from it.
		call(module, "addGameSize", 300f, 470f);
		call(module, "create");
		ViewGroup overlay = overlay();
		View background = overlay.getChildAt(0);
		WebView webView = (WebView) overlay.getChildAt(1);
		System.out.println(name + ": overlay at (" + overlay.getX() + ", " + overlay.getY() + ") size "
				+ overlay.getLayoutParams().width + "x" + overlay.getLayoutParams().height
				+ "; background " + background.getLayoutParams().width + "x" + background.getLayoutParams().height
				+ " " + shown(background) + "; WebView " + shown(webView) + " loaded " + shadowOf(webView).getLastLoadedUrl());
		call(module, "show");
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The page callbacks are fired by hand. Without onPageFinished the background would stay
		// hidden after show.
		client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
		client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		System.out.println(name + ": shown and page finished: WebView " + shown(webView) + ", background " + shown(background));
		client.shouldOverrideUrlLoading(webView, "https://example.com/ad");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		System.out.println(name + ": link tapped, started " + opened.getAction() + " " + opened.getDataString());
		// A reload while shown counts once and hide() reloads again, so this prints reloads 2, as
		// AdNativeBaseAdaptorTest expects.
		call(module, "reload");
		call(module, "hide");
		System.out.println(name + ": hidden: WebView " + shown(webView) + ", background " + shown(background)
				+ "; reloads " + shadowOf(webView).getReloadInvocations());
		call(module, "delete");
		int overlays = content().getChildCount();
		call(module, "create");
		System.out.println(name + ": deleted (WebView destroyed " + shadowOf(webView).wasDestroyCalled()
				+ ") and created again: a new overlay added " + (overlay() != overlay)
				+ ", overlays " + overlays + " -> " + content().getChildCount());
	}

	private void rewardedVideo() {
		System.out.println("rewarded video: isReady before init " + AdUnityAdsAdaptor.isReady());
		AdUnityAdsAdaptor.init("1234567");
		System.out.println("rewarded video: isReady after init " + AdUnityAdsAdaptor.isReady() + "; show:");
		// With the shadow installed, this prints engine: start, end, reward 1, close, in that
		// order.
		AdUnityAdsAdaptor.show();
	}

	private void remoteConfig() throws Exception {
		// This first read initialises the adaptor. With no source property the stub's fetch fails,
		// so defaults come back and odin2 logs the failure.
		System.out.println("remote config, no setting: AD_NATIVE_NEND " + RemoteConfigAdaptor.getIntValue("AD_NATIVE_NEND")
				+ ", AD_INTERSTITIAL_ADMOB_ID '" + RemoteConfigAdaptor.getStringValue("AD_INTERSTITIAL_ADMOB_ID") + "'");
		printLog("odin2");
		File file = File.createTempFile("remote", ".config");
		file.deleteOnExit();
		Files.write(file.toPath(), "AD_NATIVE_NEND=4\nAD_INTERSTITIAL_ADMOB_ID=ca-app-pub-1\n".getBytes());
		System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, file.getPath());
		// Clearing here makes the next printLog show only what init() logs.
		ShadowLog.clear();
		// The earlier failed fetch left the stub's last-fetch time at 0, so this fetch skips the
		// cache and reads the file.
		RemoteConfigAdaptor.init();
		printLog("odin2");
		System.out.println("remote config, " + FirebaseRemoteConfig.SOURCE_PROPERTY + "=" + file + ": AD_NATIVE_NEND "
				+ RemoteConfigAdaptor.getIntValue("AD_NATIVE_NEND") + ", AD_REWARD_FIRST_TIME_MAX (default) "
				+ RemoteConfigAdaptor.getIntValue("AD_REWARD_FIRST_TIME_MAX") + ", AD_INTERSTITIAL_ADMOB_ID '"
				+ RemoteConfigAdaptor.getStringValue("AD_INTERSTITIAL_ADMOB_ID") + "'");
		System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
	}

	private void tracking() {
		IgaworksHelper.setup();
		IgaworksHelper.resume();
		IgaworksHelper.pause();
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=example"));
		// Runs the main looper's queue so the broadcast reaches its receivers before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		printLog("IgawCommon");
	}

	private static void printLog(String tag) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			System.out.println("log " + tag + ": " + item.msg);
		}
	}
}
