/*
 * Forwards app lifecycle events to the IGAWorks SDK: setup starts the application with a fixed
 * user id, resume and pause open and close a session, and onReceiver passes each broadcast to a
 * new IgawReceiver.
 */
package jp.co.zenrerix.starsbase.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.IgawCommon;
import com.igaworks.IgawReceiver;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class IgaworksHelper {
	public static void setup() {
		Activity activity = (Activity)StarsMainActivity.getContext();
		IgawCommon.startApplication(activity);
		IgawCommon.setUserId("androiduser");
	}
	public static void resume() {
		Activity activity = (Activity)StarsMainActivity.getContext();
		IgawCommon.startSession(activity);
	}
	public static void pause() {
		IgawCommon.endSession();
	}
	public static void onReceiver(Context context, Intent intent) {
		IgawReceiver igawReceiver = new IgawReceiver();
	    igawReceiver.onReceive(context, intent);
	}
}
