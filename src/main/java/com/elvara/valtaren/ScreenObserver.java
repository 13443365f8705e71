/*
 * Reports the screen turning on or off to one listener. requestScreenStateUpdate stores the
 * listener, registers a receiver for the screen-on and screen-off broadcasts, then at once calls
 * the listener with the current state read from PowerManager. Each call registers one more
 * receiver, and every receiver calls whichever listener is stored at the time of the broadcast.
 */
package com.elvara.valtaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/** 监听屏幕亮、灭 */
public class ScreenObserver {
	private Context mContext;
	/**
	 * The receiver reads this field each time a broadcast arrives, so a later
	 * requestScreenStateUpdate changes which listener the earlier receivers reach.
	 */
	private ScreenStateListener mScreenStateListener;

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}

	public ScreenObserver(Context context) {
		mContext = context;
	}

	/** 注册屏幕广播，并立即报告当前状态 */
	public void requestScreenStateUpdate(ScreenStateListener listener) {
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
					mScreenStateListener.onScreenOn();
				} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					mScreenStateListener.onScreenOff();
				}
			}
		}, filter);

		// Reporting the current state right away means the listener does not have to wait for the
		// next on/off change to learn it.
		PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		if (pm.isScreenOn()) {
			mScreenStateListener.onScreenOn();
		} else {
			mScreenStateListener.onScreenOff();
		}
	}
}
