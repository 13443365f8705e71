/*
 * Two notifications: one when the floating SDK window opens and one when it closes.
 */
package com.valtaren.tsdk;

/** 悬浮窗界面打开、关闭回调 */
public interface RkFloatCallback {
	void rkSdkOpen();

	void rkSdkClosed();
}
