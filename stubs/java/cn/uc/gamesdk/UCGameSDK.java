/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): called members only,
 * answering with the codes that the app handles. Billing answers unpaid unless a test's own call
 * to setPaid(true) says otherwise; loseSession() lets a test report a lost session, and
 * setCancelLogin(true) a login screen closed without logging in.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {
	public static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();
	private boolean inited;
	private boolean paid;
	private boolean cancelLogin;
	private String sid;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void setOrientation(UCOrientation orientation) {
	}

	/** 0 when the game's ids are given, -2 when cpId or gameId is missing. */
	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		inited = info.getCpId() >= 1 && info.getGameId() >= 1;
		listener.callback(inited ? 0 : -2, inited ? "init ok" : "no cpId or gameId");
	}

	/**
	 * -10 before init; else 0 with a new session id (unless the login is cancelled), then -600 as
	 * the login screen closes.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (!inited) {
			listener.callback(-10, "not inited");
			return;
		}
		if (!cancelLogin) {
			sid = UUID.randomUUID().toString().replace("-", "");
			listener.callback(0, sid);
		}
		listener.callback(-600, "login exit");
	}

	/** A test's own call: the player closes the next login screens without logging in. */
	public void setCancelLogin(boolean cancelLogin) {
		this.cancelLogin = cancelLogin;
	}

	public String getSid() {
		return sid;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		logoutListener = listener;
	}

	/** A test's own call: the session is lost. */
	public void loseSession() {
		sid = null;
		logoutListener.callback(0, "session lost");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton " + x + "," + y + " " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}

	/** The player confirms the exit: -702. */
	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(-702, "exit");
	}

	/** A test's own call: the next payments are paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Unpaid: -500 only (the order is left to the server). Paid: 0 with the order, then -500. */
	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "pay " + info);
		if (paid) {
			listener.callback(0, new OrderInfo(info.getCustomInfo(), info.getAmount()));
		}
		listener.callback(-500, null);
	}

	public void notifyZone(String zone, String roleId, String roleName) {
		Log.i(TAG, "notifyZone " + zone + " " + roleId + " " + roleName);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}
}
