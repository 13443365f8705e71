/*
 * Two callbacks for a dialog's buttons: confirm for the accepting choice and cancel for the
 * declining one.
 */
package com.valtaren.library.interfaces;

/** 对话框按钮回调 */
public interface DialogCallBack {
	void confirm();

	void cancel();
}
