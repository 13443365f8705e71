/*
 * Adapts a QuitCallback to a dialog: confirm calls onExit and cancel does nothing; a null callback
 * makes confirm throw.
 */
package com.valtaren.library.base;

import com.valtaren.library.interfaces.DialogCallBack;
import com.valtaren.library.interfaces.QuitCallback;

class QuitDialogCallBack implements DialogCallBack{
	private final QuitCallback quitCallback;

	QuitDialogCallBack(QuitCallback callback){
		quitCallback = callback;
	}
	@Override
	public void confirm() {
		quitCallback.onExit();
	}
	@Override
	public void cancel() {
	}

}
