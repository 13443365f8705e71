/*
 * Stand-in for the TalkingData ad-tracking SDK (an ad service, not rebuilt): the four calls the
 * app makes, each written to android.util.Log under the tag "TalkingData".
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
	public static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init " + appId + " " + channel);
	}

	public static void onLogin(String uid) {
		Log.i(TAG, "onLogin " + uid);
	}

	public static void onCreateRole(String uid) {
		Log.i(TAG, "onCreateRole " + uid);
	}

	public static void onRegister(String uid) {
		Log.i(TAG, "onRegister " + uid);
	}
}
