/*
 * Stand-in for the Unity engine's UnityPlayer (the host engine is not rebuilt): only the members
 * that the app calls. Each message Unity would receive is written to android.util.Log under the
 * tag "Unity" as: gameObject.method "message".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "Unity";
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + " \"" + message + "\"");
	}
}
