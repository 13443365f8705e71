/*
 * One shared object, created eagerly, holds what the channel returned for login and payment: the
 * user info, a login error code, a payment message and the order details. All of it is read and
 * written through plain getters and setters, with no locking.
 */
package com.valtaren.tsdk;

import com.valtaren.library.entity.LoginUserInfo;
import com.valtaren.library.entity.PayMsgInfo;

/** 渠道返回的登录、支付数据，全局一份 */
public class RkExtraData {
	/**
	 * Built when the class loads, so getinstance never returns null, and the values it holds last
	 * as long as the class does.
	 */
	private static RkExtraData instance = new RkExtraData();
	private LoginUserInfo loginInfo;
	private int ucLoginErrorCode;
	private PayMsgInfo payMsgInfo;
	private RkPayOrderInfo payOrderInfo;

	public static RkExtraData getinstance() {
		return instance;
	}

	public LoginUserInfo getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(LoginUserInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	public String getNickName() {
		// Returns null before any login info is set, rather than throwing.
		return loginInfo == null ? null : loginInfo.getUser_name();
	}

	public int getUcLoginErrorCode() {
		return ucLoginErrorCode;
	}

	public void setUcLoginErrorCode(int ucLoginErrorCode) {
		this.ucLoginErrorCode = ucLoginErrorCode;
	}

	public PayMsgInfo getPayMsgInfo() {
		return payMsgInfo;
	}

	public void setPayMsgInfo(PayMsgInfo payMsgInfo) {
		this.payMsgInfo = payMsgInfo;
	}

	public RkPayOrderInfo getPayOrderInfo() {
		return payOrderInfo;
	}

	public void setPayOrderInfo(RkPayOrderInfo payOrderInfo) {
		this.payOrderInfo = payOrderInfo;
	}
}
