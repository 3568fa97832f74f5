/*
 * Checks which calls IgaworksHelper makes on the tracking SDK, by reading back the messages that
 * IgawCommon and IgawReceiver log under one tag.
 */
package jp.co.zenrerix.starsbase.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import jp.co.zenrerix.starsbase.StarsMainActivity;

@RunWith(RobolectricTestRunner.class)
public class IgaworksHelperTest {
	private static List<String> sdkLog() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IgawCommon")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void sessionsAndInstallBroadcastReachTheSdk() {
		StarsMainActivity activity = Robolectric.setupActivity(StarsMainActivity.class);
		IgaworksHelper.setup();
		IgaworksHelper.resume();
		IgaworksHelper.pause();
		IgaworksHelper.resume();
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		// Idles the main looper so the queued broadcast is delivered before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Expects one startSession per resume and one endSession per pause, in call order, with
		// the install line from the broadcast last.
		assertEquals(List.of("startApplication jp.co.zenrerix.starsbase", "setUserId androiduser", "startSession",
				"endSession", "startSession", "install com.android.vending.INSTALL_REFERRER referrer utm_source=test"), sdkLog());
	}
}
