/*
 * Shows a short toast from any thread by posting the work to the activity's UI thread.
 */
package com.valtaren.library.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastShow {
	/** 在界面线程显示一个短提示 */
	public static void showToast(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
