/*
 * Holds the logged-in user's uid, name and token, each with a getter and a setter. The adult flag
 * has only a getter here, so it reads false unless code in this class assigns it.
 */
package com.valtaren.library.entity;

/** 登录用户信息 */
public class LoginUserInfo {
	private String uid;
	private String user_name;
	private String token;
	private boolean adult;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isAdult() {
		return adult;
	}
}
