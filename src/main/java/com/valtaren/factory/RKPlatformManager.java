/*
 * Connects the base platform manager to the UC game SDK. rkInit reads the game's ids from manifest
 * meta-data and starts the SDK. rkLogin runs the SDK login and then checks the session id with the
 * game server. rkPay posts an order to the game server before it opens the SDK payment screen.
 * Replies that arrive on worker threads go to callbackHandler as numbered messages, and the
 * handler reports the outcome to the game's listeners and runs the dialogs and the float button.
 * Login and pay state sit in instance fields shared by the public calls and the handler, so
 * rkUserListener must run before any login or logout notice arrives, and a login must be verified
 * before rkPay.
 */
package com.valtaren.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.valtaren.library.base.BaseRKPlatFormManager;
import com.valtaren.library.entity.AppConfig;
import com.valtaren.library.entity.LoginUserInfo;
import com.valtaren.library.entity.PayMsgInfo;
import com.valtaren.library.entity.RkPayInfos;
import com.valtaren.library.interfaces.GetResultCallback;
import com.valtaren.library.interfaces.QuitCallback;
import com.valtaren.library.interfaces.RkInitCallback;
import com.valtaren.library.interfaces.RkPayCallback;
import com.valtaren.library.interfaces.RkUserListener;
import com.valtaren.library.utils.HttpTool;
import com.valtaren.library.utils.MyLog;
import com.valtaren.library.utils.RkUtil;
import com.valtaren.library.utils.ToastShow;
import com.valtaren.library.utils.UriHelper;
import com.valtaren.library.utils.Utils;
import com.valtaren.net.NetConstants;
import com.valtaren.net.NetUtils;
import com.valtaren.tsdk.RkExtraData;
import com.valtaren.tsdk.RkFloatCallback;
import com.valtaren.tsdk.RkPayOrderInfo;
import com.valtaren.tsdk.UCSdkConfig;
import com.valtaren.tsdk.analytics.ValtarenMobclickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one game session. The login, pay and handler code all read the same fields,
 * so overlapping logins or overlapping payments overwrite each other's activity, callback and
 * order data.
 */
public class RKPlatformManager extends BaseRKPlatFormManager {
	public static final String TAG = RKPlatformManager.class.getSimpleName();
	private Activity rkInitActivity;
	private RkInitCallback callback;
	private Activity loginActivity;
	/**
	 * Set false at the start of each rkLogin and true when the SDK reports code 0. When the login
	 * UI closes, it decides between checking with the server and reporting a failure.
	 */
	boolean isClientSuccess = false;// 判断用户是否登陆成功
	private RkPayCallback payCallback;
	private RkPayInfos payInfo;
	private Activity rkPayActivity;
	private RkUserListener userLoginListener;// 用户登录回调接口
	private String loginMsg = null;// 透传字段
	private LoginUserInfo userInfo;// 登录后用户相关信息
	private String uid;
	/**
	 * Static, so every instance shares it. It stays empty until a login is verified, and each
	 * analytics event sends it as uid.
	 */
	private static String userID = "";
	/**
	 * Built by rkPay and read by its worker thread when the post starts.
	 */
	private List<NameValuePair> params;// 提交订单到服务器端用这个
	private String result;

	/**
	 * Read from RK_SERVERID in rkInit and reused for both GameParamInfo and each PaymentInfo.
	 */
	private int serverId;
	/**
	 * The order spinner shown by rkPay; message 4 dismisses it and assumes rkPay created it.
	 */
	private ProgressDialog dlg;
	/**
	 * Taken from the order reply in message 4. It becomes the SDK custom info and the value passed
	 * to payCallback.onSuccess.
	 */
	private String oid;
	private String price;

	/**
	 * Each meta-data read treats -1, or a null or empty channel, as missing. The value is only
	 * logged and not rejected, and set-up goes on with it.
	 */
	@Override
	public void rkInit(Activity activity, RkInitCallback callbacks) {
		super.rkInit(activity, callbacks);
		callback = callbacks;
		rkInitActivity = activity;

		NetConstants.gid = Utils.getIntMetaData(rkInitActivity, "RK_GAMEID");
		if(NetConstants.gid==-1){
			
			Log.e(TAG,"游戏gid传入值为空！");
		}
		AppConfig.isLandScape = Utils.getBooleanMetaData(activity,
				"RK_SCREENTYPE");// 设置横竖屏标识
		
		// The int is turned into a string, so a missing RK_APPID gives "-1", and later gpi.setCpId
		// receives -1 through Integer.valueOf.
		AppConfig.appId = Utils.getIntMetaData(rkInitActivity, "RK_APPID")
				+ "";
		if(AppConfig.appId.equals("-1")){
			Log.e(TAG,"游戏Appid传入值为空！");
		}

		// 初始化游戏的appkey
		AppConfig.appKey = Utils.getIntMetaData(rkInitActivity, "RK_APPKEY")
				+ "";
		if(AppConfig.appKey.equals("-1")){
			Log.e(TAG,"游戏Appkey传入值为空！");
		}

		serverId = Utils.getIntMetaData(rkInitActivity, "RK_SERVERID");// 初始化ServerId
		if(serverId==-1){
			Log.e(TAG,"游戏ServerId传入值为空！");
		}

		AppConfig.RK_CHANNEL = Utils
				.getStrMetaData(rkInitActivity, "VALTAREN_CHANNEL");// 初始化REKOO_CHANNEL（渠道号）
		if(AppConfig.RK_CHANNEL==null||"".equals(AppConfig.RK_CHANNEL)){
			Log.e(TAG,"游戏RK_CHANNEL传入值为空！");
		}
		
		// 以下为SDK的初始化
		try {
			// 1.初始化GameParamInfo的各项参数：cpId、gameId、serverId及功能开关
			GameParamInfo gpi = new GameParamInfo();
			// appId becomes the UC cpId and appKey the UC gameId. Both strings came from ints, so
			// Integer.valueOf parses them.
			gpi.setCpId(Integer.valueOf(AppConfig.appId));
			gpi.setGameId(Integer.valueOf(AppConfig.appKey));
			gpi.setServerId(serverId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, true));
			// 2.UCGameSDK为UC的主功能控制类，通过defaultSDK()方法获取实例
			// 3.设置登录界面显示方式
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			// 4.根据配置固定横屏或竖屏
			if (AppConfig.isLandScape) {
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			} else {
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			}
			// 5.进行初始化操作，callbackListener为初始化回调监听
			UCGameSDK.defaultSDK().initSDK(rkInitActivity, UCLogLevel.DEBUG,
					UCSdkConfig.debugMode, gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							// Code 0 calls onSuccess(0). Any other code still calls onSuccess,
							// with 1, so the game must check the argument to tell the two apart.
							if (code == 0) {
								// 初始化成功:
								callback.onSuccess(code);
								MyLog.e(TAG, "初始化成功啦");
							} else {
								// 初始化不成功，给游戏一个提示
								MyLog.e(TAG, "初始化失败啦");
								callback.onSuccess(1);
							}
						}
					});

			// Registered right after initSDK is requested and not inside its callback, so the
			// listener is set even when initialisation later reports failure.
			rkSetLogoutNotify();// 设置退出账号监听器

		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		// UriHelper.init must run before isMobAgent is read. userID is empty here unless a login
		// was already verified in this process.
		UriHelper.init(activity);
		if (UriHelper.isMobAgent) {
			HashMap<String, String> hmp = RkUtil.getHashMap();
			hmp.put("gid", NetConstants.gid + "");
			hmp.put("uid", userID);
			ValtarenMobclickEvent.onEvent(activity, "VALTAREN_SDK_INIT_SUCCESS", hmp);
		}
	}

	/** * 游戏微服务器拿token */
	@Override
	public String rkGetToken() {
		super.rkGetToken();
		// The same sid that rkLogin sends to the game server for checking.
		return UCGameSDK.defaultSDK().getSid();
	}

	/** * 初始化监听被调用icallback接口 */
	@Override
	public void rkUserListener(Activity activity, RkUserListener userListener) {
		super.rkUserListener(activity, userListener);
		// The handler and the logout paths call this listener without a null check, so it must be
		// set before they run.
		userLoginListener = userListener;
	}

	/** rkLogin 登陆接口 */
	@Override
	public void rkLogin(Activity activity, Object login) {
		// login must be non-null, because its toString becomes loginMsg, which goes back with
		// every login success or failure report.
		super.rkLogin(activity, login);
		this.loginActivity = activity;
		loginMsg = login.toString();
		// Each login starts unverified, so closing the login UI without a new success fails.
		isClientSuccess = false;

		try {
			// 5.进行登录操作
			UCGameSDK.defaultSDK().login(loginActivity,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							if (code == 0) {
								// 登录成功:
								MyLog.e(TAG, "=====SUCCESS======");

								isClientSuccess = true;
								// Message 5 shows a spinner the player cannot cancel until message
								// 1 or 2 closes it.
								callbackHandler.sendEmptyMessage(5);

							}
							// -600 means the SDK login UI closed, which can come after a success
							// or without one.
							if (code == -600) {
								// 登录界面退出
								MyLog.e(TAG, "=====LOGIN_EXIT======");
								// A close with no success since this login began counts as a
								// failed login (message 2).
								if (isClientSuccess) {
									
									final String sid = UCGameSDK.defaultSDK()
											.getSid();

									// The sid is checked against the game server, with the same
									// NetConstants.plat that orders carry. A reply with rc 0 must
									// carry content.nickname and content.uid, or parsing fails and
									// message 2 is sent.
									new NetUtils(new GetResultCallback() {
										@Override
										public void onSuccess(String ret) {
											MyLog.e(TAG, "login is ok ! result :"
													+ ret);
											JSONObject rets = null;
											int codeStatus = -1;
											try {
												rets = new JSONObject(ret);
												codeStatus = rets.getInt("rc");

												if (codeStatus == 0) {
													JSONObject json = rets
															.getJSONObject("content");
													String nickname = json
															.getString("nickname");
													uid = json.getString("uid");
													// The uid also goes into the static userID, so later
													// analytics events carry it.
													userID = uid;

													userInfo = new LoginUserInfo();
													userInfo.setUid(uid);
													userInfo.setUser_name(nickname);
													userInfo.setToken(sid);
													// Stored so that rkGetLoginInfo and rkPay can read
													// the user later.
													RkExtraData.getinstance().setLoginInfo(userInfo);

													// Sent only after userInfo is filled, since message
													// 1 passes userInfo to the listener.
													callbackHandler.sendEmptyMessage(1);
												} else {
													callbackHandler.sendEmptyMessage(2);
													// rkGetErrorCode returns this code 64 after a
													// non-zero rc.
													RkExtraData.getinstance().setUcLoginErrorCode(64);
													Log.e("TAG","login http is ok ! but result-rc is not 0");
												}
											} catch (JSONException e) {
												// 返回数据解析失败
												Log.e("NDLoginError","codeStatus1:");
												callbackHandler.sendEmptyMessage(2);
												e.printStackTrace();
											}

										}

										@Override
										public void onFail() {
											// A network failure also counts as a failed login.
											callbackHandler.sendEmptyMessage(2);
										}

									}, NetConstants.plat, String.valueOf(NetConstants.gid),
											sid).start();

								} else {
									// 用户未登陆成功
									callbackHandler.sendEmptyMessage(2);
								}
							}
							// -10 means login was called before the SDK finished initialising.
							if (code == -10) {
								// 没有初始化
								callbackHandler.sendEmptyMessage(2);
								MyLog.e("没有初始化",
										"没有初始化就进行登录操作了");
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/** * 得到用户昵称 * @return */
	private String rkGetNickName() {
		// Read from RkExtraData and not from the userInfo field.
		return RkExtraData.getinstance().getNickName();
	}

	/** * 得到登录错误码 * @return */
	@Override
	public int rkGetErrorCode() {
		super.rkGetErrorCode();
		return RkExtraData.getinstance().getUcLoginErrorCode();
	}

	/**
	 * Role data from the latest rkPay; message 4 reads Role_Id and Role_Name from it when it
	 * builds PaymentInfo.
	 */
	private Map<String, String> mProductionInfo = new HashMap<String, String>();

	/** * 充值支付接口 */
	@Override
	public void rkPay(Activity activity, RkPayInfos rkPayInfo,
			RkPayCallback callback) {
		super.rkPay(activity, rkPayInfo, callback);
		rkPayActivity = activity;
		payCallback = callback;
		this.payInfo = rkPayInfo;

		mProductionInfo = payInfo.getGameInfo();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Role_Id", mProductionInfo.get("Role_Id"));
			jsonObject.put("Role_Grade", mProductionInfo.get("Role_Grade"));
			jsonObject.put("Role_Balance", mProductionInfo.get("Role_Balance"));
			jsonObject.put("Role_Vip", mProductionInfo.get("Role_Vip"));
			jsonObject.put("Role_UserParty",
					mProductionInfo.get("Role_UserParty"));
			jsonObject.put("Server_Name", mProductionInfo.get("Server_Name"));
			jsonObject.put("Role_Name", mProductionInfo.get("Role_Name"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		params = new ArrayList<NameValuePair>();

		// Needs a verified login, because the uid comes from the LoginUserInfo that rkLogin
		// stored.
		params.add(new BasicNameValuePair("uid", RkExtraData.getinstance().getLoginInfo().getUid()));
		
		params.add(new BasicNameValuePair("gid", String.valueOf(NetConstants.gid)));
		params.add(new BasicNameValuePair("plat", NetConstants.plat));
		params.add(new BasicNameValuePair("channel", AppConfig.RK_CHANNEL));
		params.add(new BasicNameValuePair("productId", payInfo.get_proId()));
		params.add(new BasicNameValuePair("productName", payInfo.get_proName()));
		params.add(new BasicNameValuePair("productInfo", payInfo.get_proDes()));
		params.add(new BasicNameValuePair("cporder", payInfo.get_orderId()));
		params.add(new BasicNameValuePair("cpmoney", payInfo.get_proPrice()
				+ ""));
		params.add(new BasicNameValuePair("cpgameinfo", jsonObject.toString()));
		params.add(new BasicNameValuePair("cpserver", payInfo.get_userServer()));// 服务器名称
		params.add(new BasicNameValuePair("cpext", payInfo.get_cpUserInfo()
				+ ""));
		// The spinner can be cancelled, but cancelling does not stop the post; message 4 still
		// arrives and dismisses it.
		dlg = ProgressDialog.show(rkPayActivity, null, "订单提交中...", true, true);

		// The post runs off the calling thread. Its reply, which may be null or empty, is passed
		// to callbackHandler as message 4.
		new Thread() {
			public void run() {
				result = HttpTool.post(NetConstants.orderUrl, params); // 向后台提交订单详情
				Message msg = new Message();
				msg.what = 4;
				msg.obj = result;
				callbackHandler.sendMessage(msg);
			}
		}.start();

	}


	/** * 充值成功错误码 * @return */
	@Override
	public PayMsgInfo rkGetPayMsgInfo() {
		super.rkGetPayMsgInfo();
		return RkExtraData.getinstance().getPayMsgInfo();
	}

	/** * 得到支付订单数据 * @return */
	public RkPayOrderInfo rkGetPayOrderInfo() {
		// Set only when the SDK pay callback returns status 0 with order data.
		return RkExtraData.getinstance().getPayOrderInfo();
	}

	/**
	 * Maps SDK status -700 to rkSdkOpen and -701 to rkSdkClosed and ignores other codes. Creation
	 * errors are only printed.
	 */
	private void rkCreateFloatButton(Activity activity,
			final RkFloatCallback callback) {
		try {
			// 创建悬浮按钮并监听悬浮窗界面的打开和关闭
			UCGameSDK.defaultSDK().createFloatButton(activity,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							if (statuscode == -700) {
								callback.rkSdkOpen();// 悬浮窗界面打开

							} else if (statuscode == -701) {
								callback.rkSdkClosed();// 悬浮窗界面关闭
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the float button at position 0, 80, the same place message 1 uses after login.
	 */
	public void rkGameMainViewCall(Activity act) {
		try {
			MyLog.d(TAG, "UC悬浮窗显示\u02be--start-");
			// 显示悬浮窗
			UCGameSDK.defaultSDK().showFloatButton(act, 0, 80, true);
			MyLog.d(TAG, "UC悬浮窗显示\u02be---end--");
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the float button created after login together with the game's destroy step.
	 */
	@Override
	public void rkOnDestory(Activity activity) {
		super.rkOnDestory(activity);
		// 销毁悬浮按钮
		UCGameSDK.defaultSDK().destoryFloatButton(activity);
	}

	/** * 注销 * @param activity */
	@Override
	public void rkLogout(final Activity activity, Object obj) {
		// Shows a confirm dialog. Only the positive button logs out: it notifies
		// userLoginListener, removes the float button and logs the event. The negative button does
		// nothing.
		super.rkLogout(activity, obj);
		Dialog alertDialog = new AlertDialog.Builder(activity)
				.setTitle("确定注销帐号?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 进行注销操作
								userLoginListener.onLogout("logout");
								UCGameSDK.defaultSDK().destoryFloatButton(
										activity);
								MyLog.d(TAG, "注销帐号成功！");
								if (UriHelper.isMobAgent) {
									HashMap<String, String> hmp = RkUtil
											.getHashMap();
									hmp.put("gid", NetConstants.gid + "");
									hmp.put("uid", userID);
									ValtarenMobclickEvent.onEvent(activity,"VALTAREN_SDK_LOGOUT_SUCCESS", hmp);
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create();
		alertDialog.show();
	}

	/** * 退出游戏 */
	@Override
	public void rkExit(final Activity activity, final QuitCallback callback) {
		// The exit event is logged before the SDK exit dialog opens, so it is recorded even if the
		// player goes on playing.
		super.rkExit(activity, callback);
		if (UriHelper.isMobAgent) {
			HashMap<String, String> hmp = RkUtil.getHashMap();
			hmp.put("gid", NetConstants.gid + "");
			hmp.put("uid", userID);
			ValtarenMobclickEvent.onEvent(activity, "VALTAREN_SDK_EXIT_SUCCESS", hmp);
		}

		UCGameSDK.defaultSDK().exitSDK(activity,
				new UCCallbackListener<String>() {

					@Override
					public void callback(int statuscode, String data) {
						// -702 confirms the exit: the game is told first, then the float button is
						// removed. -703 and any other code leave the game running.
						switch (statuscode) {
						case -702:
							// 退出SDK，通知游戏退出
							callback.onExit();
							UCGameSDK.defaultSDK()
									.destoryFloatButton(activity);
							break;
						case -703:
							// 继续游戏，不做处理
							break;

						default:
							break;
						}

					}
				});
	}

	/** * 会话失效时，游戏各界面通知监听器 */
	public void rkSetLogoutNotify() {
		try {
			MyLog.e(TAG,"设置退出帐号监听器");
			// Status 0 means the SDK session ended. The game is sent to logout and the button on
			// rkInitActivity is removed, so rkInit must have run.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							switch (statuscode) {
							case 0:
								// 退出账户:通知游戏回到登录界面
								userLoginListener.onLogout("logout");
								UCGameSDK.defaultSDK().destoryFloatButton(
										rkInitActivity);
								break;
							default:
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built with no Looper given, so it binds to the thread that constructs this manager, and the
	 * dialogs in each case need that to be the main thread. Message 1 is a verified login, 2 a
	 * failed login, 4 an order reply and 5 the login-check spinner.
	 */
	Handler callbackHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The game is told first. The float button is then created on loginActivity; if
			// creation fails, the error is printed and showing is still tried.
			case 1:
				/** * 通知游戏用户登录成功 */
				userLoginListener.onLoginSuccess(userInfo, loginMsg);

				/** * 用户登录成功后，创建并显示悬浮按钮 */
				try {
					try {
						UCGameSDK.defaultSDK().createFloatButton(loginActivity,
								new UCCallbackListener<String>() {
									@Override
									public void callback(int statuscode, String data) {
									}
								});
					} catch (UCFloatButtonCreateException e) {
						e.printStackTrace();
					}
					UCGameSDK.defaultSDK().showFloatButton(loginActivity, 0,
							80, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}

				// The null check covers a success with no earlier message 5.
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				
				if (UriHelper.isMobAgent) {
					HashMap<String, String> hmp = RkUtil.getHashMap();
					hmp.put("gid", NetConstants.gid + "");
					hmp.put("uid", userID);
					ValtarenMobclickEvent.onEvent(loginActivity, "VALTAREN_SDK_LOGIN_SUCCESS", hmp);
				}
				break;
			case 2:
				userLoginListener.onLoginFailed("login is fail", loginMsg);
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				if (UriHelper.isMobAgent) {
					HashMap<String, String> hmp = RkUtil.getHashMap();
					hmp.put("gid", NetConstants.gid + "");
					hmp.put("uid", userID);
					ValtarenMobclickEvent.onEvent(loginActivity, "VALTAREN_SDK_LOGIN_FAIL", hmp);
				}
				break;
			// dlg is dismissed before the reply is checked, so the spinner closes on every
			// outcome.
			case 4:
				dlg.dismiss();
				String result = (String) msg.obj;
				if (result != null && !result.equals("")) {

					JSONObject json;
					try {
						json = new JSONObject(result);
						// getString also accepts a numeric rc and returns "0" for 0.
						String rc = json.getString("rc");

						// Any rc other than "0" goes to payCallback.onFail, as do a null or
						// empty result and unparseable JSON.
						if ("0".equals(rc)) {
							JSONObject json1 = json.getJSONObject("content");
							price = json1.getString("amount");
							oid = json1.getString("oid");
							PaymentInfo pInfo = new PaymentInfo();
							// 设置是否可以继续支付
							pInfo.setAllowContinuousPay(true);

							// CP透传信息，使用订单号，不能包含中文
							String customInfo = oid;
							// If oid contains Chinese characters, a toast is shown and the case
							// ends without calling the SDK or payCallback.
							if (customInfo != null) {
								if (Utils.isHasChinese(customInfo)) {
									ToastShow.showToast(rkPayActivity, "透传参数不能包含中文");
									break;
								}
								pInfo.setCustomInfo(customInfo);
							}

							// 支付金额，单位为元，为0时不设置
							float money = Float.parseFloat(price);
							if (money != 0) {
								pInfo.setAmount(money);
							}

							// 角色ID
							pInfo.setRoleId(mProductionInfo.get("Role_Id"));

							// 角色名称
							pInfo.setRoleName(mProductionInfo.get("Role_Name"));
							// 服务器ID
							pInfo.setServerId(serverId);

							pInfo.setNotifyUrl("http://pay-notify.example/pay/uc");
					
							// 调用SDK，支付接口
							try {

								UCGameSDK.defaultSDK().pay(rkPayActivity,
										pInfo, new UCCallbackListener<OrderInfo>() {
											@Override
											public void callback(int statuscode,
													OrderInfo data) {
												MyLog.d(TAG, "支付返回状态码 statudcode:"
														+ statuscode);

												// Status 0 stores the SDK order details for
												// rkGetPayOrderInfo without calling payCallback.
												// Status -500, order still being processed, records
												// error code 52 and reports success with the
												// game-server oid. Status -10 is only logged, and
												// other codes are ignored.
												switch (statuscode) {
												case 0:
													if (data != null) {
														String orderId = data
																.getOrderId();
														float amount = data
																.getOrderAmount();
														int payWay = data
																.getPayWay();
														String payWayName = data
																.getPayWayName();
														RkPayOrderInfo payOrderInfo = new RkPayOrderInfo();
														payOrderInfo
																.setOrderId(orderId);
														payOrderInfo
																.setAmount(amount);
														payOrderInfo
																.setPayWay(payWay);
														payOrderInfo
																.setPayWayName(payWayName);
														RkExtraData
																.getinstance()
																.setPayOrderInfo(
																		payOrderInfo);
													}

													break;
												case -500:
													// 订单后台处理中
													PayMsgInfo pay = new PayMsgInfo();
													pay.setErrorCode(52);
													RkExtraData
															.getinstance()
															.setPayMsgInfo(pay);

													payCallback.onSuccess(oid);

													if (UriHelper.isMobAgent) {
														HashMap<String, String> hmp = RkUtil
																.getHashMap();
														hmp.put("gid",
																NetConstants.gid
																		+ "");
														hmp.put("uid", userID);
														ValtarenMobclickEvent
																.onEvent(
																		rkPayActivity,
																		"VALTAREN_SDK_PAY_SUCCESS",
																		hmp);
													}

													break;

												case -10:
													// 没有初始化
													MyLog.v(TAG, "程序没有初始化");
													break;
												}
											}
										});
							} catch (UCCallbackListenerNullException e) {
								e.printStackTrace();
							}
						} else {
							payCallback.onFail("fail");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						payCallback.onFail("fail");
					}

				} else {
					payCallback.onFail("fail");
				}
				break;
			case 5:
				// The player cannot cancel it, so they wait for the server check; message 1 or 2
				// closes it.
				progressDialog = new ProgressDialog(loginActivity);
				progressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("用户信息验证中...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				break;
			}
		}
	};
	/**
	 * Shared by messages 1, 2 and 5, and null until the first login reports code 0.
	 */
	ProgressDialog progressDialog;

	/** * 获取登录用户信息 * @return */
	@Override
	public LoginUserInfo rkGetLoginInfo() {
		super.rkGetLoginInfo();
		return RkExtraData.getinstance().getLoginInfo();
	}

	/** * 创建角色 */
	@Override
	public void rkCreateRole(String serveName, String serverId, String roleId,
			String roleName) {
		// Reports the role's zone through notifyZone with the server name, role id and role name.
		super.rkCreateRole(serveName, serverId, roleId, roleName);
		// 上报角色所在区服
		UCGameSDK.defaultSDK()
				.notifyZone(serveName, roleId, roleName);

	}

	/** * 角色登录 */
	@Override
	public void rkRoleLogin(String serverName, String serverId, String roleId,
			String roleName, String roleLevel) {
		super.rkRoleLogin(serverName, serverId, roleId, roleName, roleLevel);
		String myRoleLevel = roleLevel;
		// For gid 20067 the reported level is one higher, so "9" becomes "10". A non-numeric level
		// throws NumberFormatException here, outside the try.
		if (NetConstants.gid == 20067) {
			int newRoleLevel = Integer.valueOf(roleLevel);
			newRoleLevel++;
			myRoleLevel = newRoleLevel + "";
		}

		// Any exception while building or submitting the role data is swallowed without a log.
		try {
			// 此接口用于角色选择登录时的上报
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", myRoleLevel);
			jsonExData.put("zoneId", serverId);
			jsonExData.put("zoneName", serverName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",jsonExData);
			Log.e("UCGameSDK角色登陆",jsonExData.toString());
		} catch (Exception e) {
		}

	}
}
