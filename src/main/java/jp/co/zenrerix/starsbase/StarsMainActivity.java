/*
 * Stores each instance in a static field during onCreate. getContext() therefore returns null
 * until the first onCreate has run, and afterwards returns the most recently created activity.
 */
package jp.co.zenrerix.starsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The program's start: keeps itself as the context that every adaptor reaches through getContext().
 */
public class StarsMainActivity extends Activity {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
