/*
 * Thin wrappers over android.util.Log. The one-argument e uses the fixed tag RkSdk; the other
 * methods take the caller's tag.
 */
package com.valtaren.library.utils;

import android.util.Log;

/** 平台库的日志输出 */
public class MyLog {
	public static final String TAG = "RkSdk";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
