/*
 * Carries one payment error code, which can be set but has no getter here.
 */
package com.valtaren.library.entity;

/** 支付结果信息 */
public class PayMsgInfo {
	private int errorCode;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
