/*
 * Result of one payment: success or failure with an untyped payload, or cancellation with no
 * payload.
 */
package com.valtaren.library.interfaces;

/** 支付回调 */
public interface RkPayCallback {
	void onSuccess(Object obj);

	void onFail(Object obj);

	void onCancel();
}
