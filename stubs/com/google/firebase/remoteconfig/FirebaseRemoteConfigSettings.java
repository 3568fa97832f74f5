// Replacement for Firebase Remote Config's settings, which no registry here serves.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
	private final boolean developerModeEnabled;

	private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
		this.developerModeEnabled = developerModeEnabled;
	}

	public boolean isDeveloperModeEnabled() {
		return developerModeEnabled;
	}

	public static class Builder {
		/**
		 * Always builds with developer mode off, whereas Firebase's Builder can turn it on through
		 * setDeveloperModeEnabled.
		 */
		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings(false);
		}
	}
}
