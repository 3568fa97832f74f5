/*
 * Replaces AdUnityAdsAdaptor's static engine callbacks under Robolectric. Each call prints a short
 * label and appends it to calls, so tests can compare the order, for example start, end, reward 1,
 * close.
 */
package jp.co.zenrerix.starsbase.adaptors;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the game engine's side of AdUnityAdsAdaptor's native callbacks: prints and records each call.
 * Needs the adaptors package instrumented.
 */
@Implements(AdUnityAdsAdaptor.class)
public class ShadowAdUnityAdsAdaptor {
	/**
	 * A shared static list that nothing here clears, so tests clear it before use.
	 */
	public static final List<String> calls = new ArrayList<>();

	private static void engine(String call) {
		System.out.println("engine: " + call);
		calls.add(call);
	}

	@Implementation
	protected static void callbackAdMovieStart() {
		engine("start");
	}

	@Implementation
	protected static void callbackAdMovieEnd() {
		engine("end");
	}

	@Implementation
	protected static void callbackAdMovieReward(int reward) {
		engine("reward " + reward);
	}

	@Implementation
	protected static void callbackAdMovieClose() {
		engine("close");
	}
}
