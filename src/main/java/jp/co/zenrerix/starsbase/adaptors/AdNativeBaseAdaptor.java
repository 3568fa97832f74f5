/*
 * Builds a native-ad overlay: a background image read from assets, with a JavaScript-enabled
 * WebView centred on it, placed in a FrameLayout near the right edge of the display and added on
 * top of the activity's content. addGameSize should run before the work queued by create, because
 * that work reads gameWidth to decide how far in from the right edge the overlay sits. The
 * WebViewClient callbacks keep isLoading current, and show() and onPageFinished() both check it so
 * the background appears only once the page has loaded. show, hide and reload share isAdView, and
 * hide reloads the page so the next show has fresh content; delete tears everything down so create
 * can run again.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdNativeBaseAdaptor extends BaseAdaptor {
    /**
     * Order matters: create picks the HTML page from AdFile by this enum's ordinal, so each
     * constant must stay at the same index as its file name.
     */
    public enum AdType {
        Nend,
        AmoAd,
    }
    private static final String AdFile[] = {
            "nend_native_android",      // Nend
            "amoad_native_android",     // Amo
    };
    private WebView webview = null;
    private ImageView background = null;
    private FrameLayout adLayout = null;
    private float gameWidth;
    private float gameHeight;
    private boolean isLoading = true;
    private boolean isAdView = false;

    public void create(final AdType adType){
        if( background==null ) {
            final Activity activity = (Activity) StarsMainActivity.getContext();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(metrics);

                    Display disp = wm.getDefaultDisplay();
                    int dispWidth = disp.getWidth();
                    int dispHeight = disp.getHeight();
                    // The layout is sized against a 600dp-tall design. For example, a 1080px-high
                    // display at density 3 gives 1080 / 1800 = 0.6.
                    float scaleBanner = dispHeight / (600.0f * metrics.density); // 設計の縦サイズで決定
                    background = new ImageView(activity.getApplicationContext());

                    // キャンバスのサイズを読み取り
                    int imageWidth = 0;
                    int imageHeight = 0;
                    try {
                        InputStream is = activity.getResources().getAssets().open("localize_com/system/native_ad_background.png");
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        // Sizes are the bitmap's pixels times density times scaleBanner. If
                        // opening the asset throws IOException, both stay 0 and the background has
                        // no bitmap.
                        imageWidth = (int)(bitmap.getWidth() * metrics.density * scaleBanner);
                        imageHeight = (int)(bitmap.getHeight() * metrics.density * scaleBanner);
                        background.setImageBitmap(bitmap);
                        background.setVisibility(View.INVISIBLE);
                    } catch (IOException e){
                    }

                    // webView
                    int webWidth = (int)(80.0f * metrics.density * scaleBanner);
                    int webHeight = (int)(60.0f * metrics.density * scaleBanner);
                    //  幅で調整
                    Point spaceImageSize = new Point();
                    // Offsets that centre the WebView on the background. They go negative when the
                    // image is smaller than the WebView.
                    spaceImageSize.x = (imageWidth - webWidth) / 2;
                    spaceImageSize.y = (imageHeight - webHeight) / 2;
                    // ゲーム領域
                    float diff = 0.0f;
                    // Shifts the overlay left by half the unused display width plus half the
                    // WebView width. For example, with dispWidth 1920, gameWidth 1440 and webWidth
                    // 144, diff = 240 + 72 = 312. If addGameSize never ran, gameWidth is 0 and
                    // diff becomes half the display plus half the WebView.
                    if (dispWidth + webWidth * 0.5f > gameWidth) {
                        if (dispWidth > gameWidth) {
                            diff = (dispWidth - gameWidth) * 0.5f;
                        }
                        diff += webWidth * 0.5f;
                    }
                    // Right-aligns the overlay after the shift, leaving a 5dp margin that ignores
                    // scaleBanner.
                    float x = dispWidth - diff - imageWidth - 5.0f * metrics.density; //スケールしない
                    float y = 0.0f;
                    webview = new WebView(activity.getApplicationContext());
                    webview.getSettings().setJavaScriptEnabled(true);
                    webview.loadUrl("file:///android_asset/localize_jp/htmls/" + AdFile[adType.ordinal()] + ".html");
                    webview.setVisibility(View.INVISIBLE);
                    webview.setVerticalScrollBarEnabled(false);
                    webview.setHorizontalScrollBarEnabled(false);
                    webview.setBackgroundColor(Color.TRANSPARENT);  // 透過

                    // HardwareAccelarationを無効化
                    // The WebView is drawn with a software layer instead of hardware acceleration.
                    webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    webview.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView webView, String url) {
							final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							activity.startActivity(intent);
							return true;
						}
						@Override
						public void onPageStarted(WebView view, String url, Bitmap favicon) {
							super.onPageStarted(view, url, favicon);
							// A reload (from show, hide or reload) sets isLoading again and hides
							// the background until the page finishes.
							isLoading = true;
						    runOnUiThread(new Runnable() {
						        @Override
						        public void run() {
						        	background.setVisibility(View.INVISIBLE);
						        }
						    });
						}
						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
                            isLoading = false;
						    runOnUiThread(new Runnable() {
						        @Override
						        public void run() {
						        	// Checking the WebView's visibility keeps a page that finishes
						        	// after hide() from bringing the background back.
						        	if( webview.getVisibility()==View.VISIBLE ){
						        		background.setVisibility(View.VISIBLE);
									}
						        }
						    });
						}
					});

                    FrameLayout layout = new FrameLayout(activity);
                    // Kept so delete() can remove the whole overlay from its parent.
                    adLayout = layout;

                    layout.setX(x);
                    layout.setY(y);
                    layout.addView(background, new ViewGroup.LayoutParams(imageWidth, imageHeight));
                    webview.setX(spaceImageSize.x);
                    webview.setY(spaceImageSize.y);
                    layout.addView(webview, new ViewGroup.LayoutParams(webWidth, webHeight));
                    // The container is given the background's size, so the WebView is clipped if
                    // it extends past the image.
                    activity.addContentView(layout, new ViewGroup.LayoutParams(imageWidth, imageHeight));
                }
            });
        }
    }
    /**
     * Removes the ad layout from the activity and clears both views so that the null checks in
     * show(), hide() and reload() skip their work and create() can run again.
     */
    public void delete(){
        if( webview!=null ){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
					((ViewGroup) adLayout.getParent()).removeView(adLayout);
					adLayout = null;
					webview.stopLoading();
					webview.getSettings().setJavaScriptEnabled(false);
					webview.setWebViewClient(null);
					webview.destroy();
					webview = null;
					background = null;
                }
            });
        }
    }
    public void show(){
        if( webview!=null )
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a repeated show reloads. The first show after create or hide skips it
                    // because hide already reloaded the page.
                    if(isAdView)
                    {
                    	webview.reload();
                    }
                	
                    webview.setVisibility(View.VISIBLE);	// WebView
    				// If the page is still loading, onPageFinished shows the background instead
    				// once loading ends.
    				if ( !isLoading ) {
                        background.setVisibility(View.VISIBLE);	// 背景
    				}
                    isAdView = true;
				}
			});
        }
    }
    public void hide(){
        if( webview!=null )
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.setVisibility(View.INVISIBLE);
                    background.setVisibility(View.INVISIBLE);
                    // Reloading while hidden means the next show() displays new content without
                    // reloading again.
                    webview.reload();
                    isAdView = false;
				}
			});
        }
    }
    public void reload(){
        if( webview!=null )
        {
        	// Hidden ads are skipped here because hide() has already reloaded them.
        	if( isAdView ){
	            runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    webview.reload();
					}
				});
        	}
        }
    }
    public void addGameSize(float _gameWidth, float _gameHeight){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)StarsMainActivity.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Game sizes arrive in dp and are stored in pixels by multiplying by the display density;
        // for example, 480 at density 3 becomes 1440.
        gameWidth = _gameWidth * metrics.density;
        gameHeight = _gameHeight * metrics.density;
    }
}
