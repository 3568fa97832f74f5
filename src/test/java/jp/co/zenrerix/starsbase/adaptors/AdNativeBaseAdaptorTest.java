/*
 * Checks AdNativeBaseAdaptor's overlay lifecycle through the views it adds to the content view.
 * Each create() appends an overlay holding a background and a WebView that loads a local HTML
 * page. The background becomes visible only once the ad is both shown and its page has finished
 * loading, in either order. Tests drive the static Nend and AmoAd entry points and adaptor
 * instances, and fire the WebViewClient callbacks by hand.
 */
package jp.co.zenrerix.starsbase.adaptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.zenrerix.starsbase.StarsMainActivity;
import net.nend.NendModule.NendNativeModule;

@RunWith(RobolectricTestRunner.class)
public class AdNativeBaseAdaptorTest {
	private StarsMainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(StarsMainActivity.class);
	}

	/** The overlay that the latest create() added: background first, then the WebView. */
	private ViewGroup overlay() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Taking the last child means tests that create more than once always inspect the newest
		// overlay.
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	private WebView webView() {
		return (WebView) overlay().getChildAt(1);
	}

	private View background() {
		return overlay().getChildAt(0);
	}

	/** Fires the adaptor's WebViewClient as a finished page load would (Robolectric's WebView loads nothing). */
	private void finishPageLoad() {
		WebViewClient client = shadowOf(webView()).getWebViewClient();
		String url = shadowOf(webView()).getLastLoadedUrl();
		client.onPageStarted(webView(), url, null);
		client.onPageFinished(webView(), url);
	}

	private void assertModuleShowsPage(Runnable create, Runnable show, String page) {
		create.run();
		// Both modules load from the same asset folder and differ only in the page name, for
		// example nend_native_android.html.
		assertEquals("file:///android_asset/localize_jp/htmls/" + page + ".html", shadowOf(webView()).getLastLoadedUrl());
		finishPageLoad();
		// A loaded but not yet shown ad keeps the background hidden.
		assertEquals(View.INVISIBLE, background().getVisibility());
		show.run();
		assertEquals(View.VISIBLE, webView().getVisibility());
		assertEquals(View.VISIBLE, background().getVisibility());
	}

	@Test
	public void nendModuleShowsItsPageOnceLoadedAndShown() {
		assertModuleShowsPage(NendNativeModule::create, NendNativeModule::show, "nend_native_android");
	}

	@Test
	public void amoadModuleShowsItsPageOnceLoadedAndShown() {
		assertModuleShowsPage(AdAmoadAdaptor::create, AdAmoadAdaptor::show, "amoad_native_android");
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-xhdpi")
	public void placesTheOverlayFromDisplayAndGameWidths() {
		// 1280x720 px at density 2: scale 0.6, a 96x72 background becomes 115x86, the 80x60 ad 96x72.
		float[][] gameWidthAndX = {{500, 967}, {640, 1107}, {700, 1155}};
		for (float[] row : gameWidthAndX) {
			AdNativeBaseAdaptor adaptor = new AdNativeBaseAdaptor();
			adaptor.addGameSize(row[0], 360);
			adaptor.create(AdNativeBaseAdaptor.AdType.Nend);
			assertEquals(row[1], overlay().getX(), 0.01f);
		}
		assertEquals(0f, overlay().getY(), 0f);
		assertEquals(115, overlay().getLayoutParams().width);
		assertEquals(86, overlay().getLayoutParams().height);
		assertEquals(96, webView().getLayoutParams().width);
		assertEquals(72, webView().getLayoutParams().height);
		// 9 and 7 are (115-96)/2 and (86-72)/2 with the half dropped, which centres the ad inside
		// its background.
		assertEquals(9f, webView().getX(), 0f);
		assertEquals(7f, webView().getY(), 0f);
	}

	@Test
	public void pageClientRevealsBackgroundShownBeforeLoadAndOpensLinksOutside() {
		AdNativeBaseAdaptor adaptor = new AdNativeBaseAdaptor();
		adaptor.create(AdNativeBaseAdaptor.AdType.AmoAd);
		adaptor.show();
		assertEquals(View.VISIBLE, webView().getVisibility());
		// Shown before the page has loaded: the WebView is visible but the background is not yet.
		assertEquals(View.INVISIBLE, background().getVisibility());
		finishPageLoad();
		assertEquals(View.VISIBLE, background().getVisibility());

		// Returning true tells the WebView not to load the link itself; the adaptor starts an
		// ACTION_VIEW activity for it instead.
		assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), "https://example.com/ad"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/ad", opened.getDataString());
	}

	@Test
	public void reloadsOnlyWhileShownAndWhenHidden() {
		AdNativeBaseAdaptor adaptor = new AdNativeBaseAdaptor();
		adaptor.create(AdNativeBaseAdaptor.AdType.Nend);
		// Before show(), reload does nothing, hence the count of 0 below.
		adaptor.reload();
		adaptor.show();
		assertEquals(0, shadowOf(webView()).getReloadInvocations());
		adaptor.reload();
		assertEquals(1, shadowOf(webView()).getReloadInvocations());
		adaptor.hide();
		// hide() itself reloads once and hides both views; a reload while hidden then adds
		// nothing.
		assertEquals(2, shadowOf(webView()).getReloadInvocations());
		assertEquals(View.INVISIBLE, webView().getVisibility());
		assertEquals(View.INVISIBLE, background().getVisibility());
		adaptor.reload();
		assertEquals(2, shadowOf(webView()).getReloadInvocations());
	}

	@Test
	public void deleteRemovesTheOverlayAndCreateAddsANewOne() {
		AdNativeBaseAdaptor adaptor = new AdNativeBaseAdaptor();
		adaptor.create(AdNativeBaseAdaptor.AdType.Nend);
		ViewGroup first = overlay();
		WebView firstWebView = webView();
		adaptor.delete();
		// delete() destroys the WebView and detaches the overlay, so the next create() must build
		// a fresh overlay that loads the page again.
		assertTrue(shadowOf(firstWebView).wasDestroyCalled());
		assertNull(first.getParent());
		adaptor.create(AdNativeBaseAdaptor.AdType.Nend);
		assertNotSame(first, overlay());
		assertEquals("file:///android_asset/localize_jp/htmls/nend_native_android.html", shadowOf(webView()).getLastLoadedUrl());
	}
}
