// Replacement for Firebase Remote Config, which no registry here serves. fetch() reads key=value lines
// from the file or URL named by the system property remoteconfig.source; with none, or when the
// read fails, the fetch fails.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
	public static final String SOURCE_PROPERTY = "remoteconfig.source";
	private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

	private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
	private Map<String, Object> defaults = new HashMap<>();
	private Map<String, Object> active = new HashMap<>();
	private Map<String, Object> fetched;
	private long lastFetchMillis;

	/**
	 * Always returns the instance, whereas Firebase throws when no FirebaseApp has been
	 * initialised.
	 */
	public static FirebaseRemoteConfig getInstance() {
		return instance;
	}

	public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
		this.settings = settings;
	}

	public FirebaseRemoteConfigInfo getInfo() {
		return new FirebaseRemoteConfigInfo(settings);
	}

	public void setDefaults(Map<String, Object> defaults) {
		this.defaults = new HashMap<>(defaults);
	}

	/**
	 * Returns an already finished task read from a local source, whereas Firebase fetches from its
	 * servers and completes the task later.
	 */
	public Task<Void> fetch(long cacheExpirationSeconds) {
		long now = System.currentTimeMillis();
		if (lastFetchMillis > 0 && now - lastFetchMillis < cacheExpirationSeconds * 1000) {
			return new Task<>(true);
		}
		String source = System.getProperty(SOURCE_PROPERTY);
		if (source == null) {
			return new Task<>(false);
		}
		Properties values = new Properties();
		try (InputStream in = source.contains(":/") ? new URL(source).openStream() : new FileInputStream(source)) {
			values.load(in);
		} catch (IOException e) {
			return new Task<>(false);
		}
		fetched = new HashMap<>();
		for (String key : values.stringPropertyNames()) {
			fetched.put(key, values.getProperty(key));
		}
		lastFetchMillis = now;
		return new Task<>(true);
	}

	public boolean activateFetched() {
		if (fetched == null) {
			return false;
		}
		active = fetched;
		fetched = null;
		return true;
	}

	public long getLong(String key) {
		try {
			return Long.parseLong(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getString(String key) {
		Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
		return value == null ? "" : String.valueOf(value);
	}
}
