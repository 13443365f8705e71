/*
 * Holds the parameters of one purchase: product details, the order id, the user's server,
 * game-side user info and an extra key/value map. Every field except _proAmount has both a getter
 * and a setter.
 */
package com.valtaren.library.entity;

import java.util.Map;

/** 支付参数 */
public class RkPayInfos {
	private String _proDes;
	private String _orderId;
	/**
	 * Write-only here: set_proAmount stores the value, but no getter returns it.
	 */
	private int _proAmount;
	private String _proId;
	private String _proName;
	/**
	 * Kept as a float, so a decimal price such as 0.1 is held only approximately in binary.
	 */
	private float _proPrice;
	private String _userServer;
	private String _cpUserInfo;
	/**
	 * setGameInfo keeps the caller's map itself rather than a copy, so later changes the caller
	 * makes to that map show through getGameInfo.
	 */
	private Map<String, String> gameInfo;

	public String get_proDes() {
		return _proDes;
	}

	public void set_proDes(String proDes) {
		_proDes = proDes;
	}

	public String get_orderId() {
		return _orderId;
	}

	public void set_orderId(String orderId) {
		_orderId = orderId;
	}

	public void set_proAmount(int proAmount) {
		_proAmount = proAmount;
	}

	public String get_proId() {
		return _proId;
	}

	public void set_proId(String proId) {
		_proId = proId;
	}

	public String get_proName() {
		return _proName;
	}

	public void set_proName(String proName) {
		_proName = proName;
	}

	public float get_proPrice() {
		return _proPrice;
	}

	public void set_proPrice(float proPrice) {
		_proPrice = proPrice;
	}

	public String get_userServer() {
		return _userServer;
	}

	public void set_userServer(String userServer) {
		_userServer = userServer;
	}

	public String get_cpUserInfo() {
		return _cpUserInfo;
	}

	public void set_cpUserInfo(String cpUserInfo) {
		_cpUserInfo = cpUserInfo;
	}

	public Map<String, String> getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(Map<String, String> gameInfo) {
		this.gameInfo = gameInfo;
	}
}
