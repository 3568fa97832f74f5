// Replacement for Firebase Remote Config's info object, which no registry here serves.
package com.google.firebase.remoteconfig;

/**
 * Carries only the settings, whereas Firebase's info object also reports the last fetch time and
 * status.
 */
public class FirebaseRemoteConfigInfo {
	private final FirebaseRemoteConfigSettings configSettings;

	FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
		this.configSettings = configSettings;
	}

	public FirebaseRemoteConfigSettings getConfigSettings() {
		return configSettings;
	}
}
