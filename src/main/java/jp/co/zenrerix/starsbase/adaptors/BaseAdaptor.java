/*
 * Gives subclasses a UI-thread helper. It needs StarsMainActivity.onCreate to have run first,
 * because a null context makes the call throw.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class BaseAdaptor {
	/**
	 * Runs the action on the UI thread of the running StarsMainActivity.
	 */
	protected void runOnUiThread(Runnable action) {
		((Activity) StarsMainActivity.getContext()).runOnUiThread(action);
	}
}
