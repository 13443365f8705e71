/*
 * Login and logout events. Success, failure and logout carry an untyped customParams object;
 * onLoginCancel carries nothing.
 */
package com.valtaren.library.interfaces;

import com.valtaren.library.entity.LoginUserInfo;

/** 用户登录、登出监听 */
public interface RkUserListener {
	void onLoginSuccess(LoginUserInfo loginUserInfo, Object customParams);

	void onLoginFailed(String reason, Object customParams);

	void onLogout(Object customParams);

	void onLoginCancel();
}
