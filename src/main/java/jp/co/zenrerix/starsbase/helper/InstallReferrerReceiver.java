/*
 * Passes every broadcast it receives, with its context and intent unchanged, to
 * IgaworksHelper.onReceiver, and does nothing else.
 */
package jp.co.zenrerix.starsbase.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the install-referrer broadcast (registered in the manifest) and hands it to IgaworksHelper.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		IgaworksHelper.onReceiver(context, intent);
	}
}
