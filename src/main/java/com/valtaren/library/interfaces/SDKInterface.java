/*
 * The calls a game makes on the platform layer. They cover init, login, pay, logout and exit, each
 * with its callback where it has one, plus event reporting, error-code and payment-result queries,
 * and lifecycle hooks.
 */
package com.valtaren.library.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.valtaren.library.entity.PayMsgInfo;
import com.valtaren.library.entity.RkPayInfos;

import java.util.Map;

/** 平台对外接口，RkCommplatform 与各渠道的 BaseRKPlatFormManager 均实现 */
public interface SDKInterface {
	/**
	 * The callback gets 0 for success and 1 for failure, as RkInitCallback states.
	 */
	void rkInit(Activity activity, RkInitCallback initCallback);

	void rkLogin(Activity activity, Object object);

	void rkPay(Activity activity, RkPayInfos rkPayInfo, RkPayCallback rkPayCallBack);

	void rkLogout(Activity activity, Object object);

	void rkOnStart(Activity activity);

	void rkExit(Activity activity, QuitCallback quitCallback);

	void rkExtendBi(Activity activity, String event_id, Map<String, String> map);

	/**
	 * The login test expects 64 here after a server answers a login check with rc 3.
	 */
	int rkGetErrorCode();

	PayMsgInfo rkGetPayMsgInfo();

	void rkOnDestory(Activity activity);

	void rkOnPause(Activity activity);

	void rkOnNewIntent(Intent intent);
}
