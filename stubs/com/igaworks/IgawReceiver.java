// Stand-in for the Igaworks SDK's install receiver (an ad-tracking service, not rebuilt here): logs the referrer.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IgawReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(IgawCommon.TAG, "install " + intent.getAction() + " referrer " + intent.getStringExtra("referrer"));
	}
}
