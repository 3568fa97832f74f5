/*
 * Checks that the first read lazily creates the Remote Config instance. After a successful fetch
 * from a temp file, fetched values replace the defaults and missing keys keep them.
 */
package jp.co.zenrerix.starsbase.adaptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAdaptorTest {
	@After
	public void clearSetting() {
		// Clearing the property keeps later tests' fetches from reading this test's file.
		System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
	}

	@Test
	public void firstReadInitialisesAndActivatedFetchWinsOverDefaults() throws Exception {
		// Resetting the static field forces the lazy initialisation that the next read performs.
		RemoteConfigAdaptor.mFirebaseRemoteConfig = null;
		assertEquals(1, RemoteConfigAdaptor.getIntValue("AD_NATIVE_NEND"));
		assertNotNull(RemoteConfigAdaptor.mFirebaseRemoteConfig);
		assertEquals("RemoteConfigAdaptor Fetch failed", ShadowLog.getLogsForTag("odin2").get(0).msg);

		File config = File.createTempFile("remote", ".config");
		config.deleteOnExit();
		Files.write(config.toPath(), "AD_NATIVE_NEND=4\nAD_INTERSTITIAL_ADMOB_ID=ca-app-pub-1\n".getBytes());
		System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, config.getPath());
		// The first fetch failed without recording a fetch time, so this one reads the file at
		// once.
		RemoteConfigAdaptor.init();
		assertEquals("RemoteConfigAdaptor Fetch Succeeded: true", ShadowLog.getLogsForTag("odin2").get(1).msg);
		assertEquals(4, RemoteConfigAdaptor.getIntValue("AD_NATIVE_NEND"));
		// This key is absent from the file, so its default of 5 is still returned.
		assertEquals(5, RemoteConfigAdaptor.getIntValue("AD_INTERSTITIAL_INTERVAL_COUNT_MIN"));
		assertEquals("ca-app-pub-1", RemoteConfigAdaptor.getStringValue("AD_INTERSTITIAL_ADMOB_ID"));
	}
}
