/*
 * Checks that the rewarded-video adaptor reports not ready and forwards nothing before init. After
 * init it plays one video whose callbacks reach the shadowed engine methods in order.
 */
package jp.co.zenrerix.starsbase.adaptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.zenrerix.starsbase.StarsMainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdUnityAdsAdaptor.class, instrumentedPackages = "jp.co.zenrerix.starsbase.adaptors")
public class AdUnityAdsAdaptorTest {
	@Test
	public void rewardedVideoReachesTheEngineOnlyAfterInit() {
		Robolectric.setupActivity(StarsMainActivity.class);
		// calls is static, so entries left by earlier tests in the same run are cleared first.
		ShadowAdUnityAdsAdaptor.calls.clear();
		assertFalse(AdUnityAdsAdaptor.isReady());
		AdUnityAdsAdaptor.show();
		assertTrue(ShadowAdUnityAdsAdaptor.calls.isEmpty());

		AdUnityAdsAdaptor.init("1234567");
		assertTrue(AdUnityAdsAdaptor.isReady());
		AdUnityAdsAdaptor.show();
		assertEquals(Arrays.asList("start", "end", "reward 1", "close"), ShadowAdUnityAdsAdaptor.calls);
	}
}
