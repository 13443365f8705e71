/*
 * Connects the game's own callback interfaces to UCGameSDK through one shared instance that holds
 * the activities, the listeners and the latest login and order data. rkInit reads manifest
 * meta-data into NetConstants and AppConfig, configures and initializes the SDK, then registers a
 * logout listener. rkLogin runs the SDK login and, when the login UI closes after a successful
 * login, verifies the session id with the game server through a NetUtils request. rkPay posts an
 * order to the game server on a background thread and then starts SDK payment. Results from both
 * paths come back as messages to callbackHandler, which reports to the registered listeners and
 * shows or closes dialogs and the float button.
 */
package com.valtaren.tsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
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

import com.valtaren.callbackinterface.QuitCallback;
import com.valtaren.callbackinterface.RkFloatCallback;
import com.valtaren.callbackinterface.RkInitCallback;
import com.valtaren.callbackinterface.RkLoginCallback;
import com.valtaren.callbackinterface.RkPayCallback;
import com.valtaren.callbackinterface.RkUserListener;
import com.valtaren.factory.ExtraData;
import com.valtaren.factory.PayMsgInfo;
import com.valtaren.tsdk.entity.LoginUserInfo;
import com.valtaren.tsdk.entity.RkPayInfos;
import com.valtaren.utils.AppConfig;
import com.valtaren.utils.HttpTool;
import com.valtaren.utils.MyLog;
import com.valtaren.utils.ToastShow;
import com.valtaren.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RKPlatformManager extends Application{
   
   	/**
   	 * Log tag used by most messages here; a few log calls pass literal tags instead.
   	 */
   	public static final String TAG = RKPlatformManager.class.getSimpleName();

	/**
	 * Single shared instance; every field below lives in it, so login, pay and logout state is
	 * shared by all callers.
	 */
	private static RKPlatformManager INSTANCE = null;
	/**
	 * Kept from rkInit so the logout listener can remove the float button from this activity.
	 */
	private Activity rkInitActivity;
	/**
	 * Activity of the last rkLogin; callbackHandler uses it for the verification spinner and the
	 * float button.
	 */
	private Activity loginActivity;
	private Activity rkPayActivity;
	private RkInitCallback callback;
	/**
	 * Must be set through rkUserListener before any login result or logout is reported, because
	 * callbackHandler and the logout paths call it directly.
	 */
	private RkUserListener userLoginListener; 
	/**
	 * Raw order response written by the background thread in rkPay and handed to callbackHandler
	 * as message 100.
	 */
	private String result;
	private List<NameValuePair> params;
	/**
	 * Order submission dialog shown by rkPay and dismissed when message 100 arrives.
	 */
	private ProgressDialog dlg;
	private RkPayInfos payInfo;
	/**
	 * price and oid come from the order response; uid comes from the login verification response.
	 */
	private String uid, price, oid;
	private LoginUserInfo userInfo;
	private RkPayCallback payCallback;
	/**
	 * Set when the SDK login reports code 0 and reset by each rkLogin, so the later -600 event
	 * starts server verification only after a successful SDK login.
	 */
	boolean isClientSuccess = false;
	/**
	 * Text of the object passed to rkLogin, passed back to the listener on both success and
	 * failure.
	 */
	private String loginMsg = null;
	
	/**
	 * Verification spinner created by message 1001 and cancelled by message 0 or 1.
	 */
	ProgressDialog progressDialog;
	
	private RKPlatformManager(){}
		
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static RKPlatformManager getInstance(){
		if(INSTANCE == null){
			INSTANCE = new RKPlatformManager();
		}
		return INSTANCE;
	}
	
	/**
	 * 设置退出帐号监听器
	 */
	public void rkSetLogoutNotify() {
		try {
			MyLog.e(TAG, "设置退出帐号监听器");
			// On status 0 the listener tells userLoginListener and removes the float button from
			// the init activity; rkInit calls this method after storing that activity.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String msg) {
							switch (statuscode) {
							case 0:
								userLoginListener.onLogout("logout");
								UCGameSDK.defaultSDK().destoryFloatButton(rkInitActivity);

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
	 * The no-argument Handler binds to the Looper of the thread that builds the instance, so
	 * dialogs and listener calls run there even when messages come from the order thread or the
	 * NetUtils callback. Message 1001 shows the verification spinner, 0 and 1 report login success
	 * or failure, and 100 carries the order response.
	 */
	Handler callbackHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 1001:
				progressDialog = new ProgressDialog(loginActivity);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("用户信息验证中...");  
				progressDialog.setCancelable(false);
				progressDialog.show();
				break;
			case 0:
				userLoginListener.onLoginSuccess(userInfo, loginMsg);
				try {
					try {
						// The float button is created with an empty listener; a creation exception
						// is only printed, so the show call below still runs.
						UCGameSDK.defaultSDK().createFloatButton(loginActivity, new UCCallbackListener<String>() {
							@Override
							public void callback(int statuscode, String data) {

							}
						});
					} catch (UCFloatButtonCreateException e1) {
						e1.printStackTrace();
					}
					// Same position arguments, 0 and 80, as rkGameMainViewCall uses.
					UCGameSDK.defaultSDK().showFloatButton(loginActivity, 0, 80, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				break;
			case 1:
				userLoginListener.onLoginFailed("login is fail", loginMsg);
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				break;
			case 100:
				
				// Dismissed first so the order dialog closes on every outcome below, including the
				// early return.
				dlg.dismiss();
				String result = (String)msg.obj;				
				// A null or empty response, an rc other than "0", or JSON that fails to parse each
				// ends in payCallback.onFail("fail").
				if (result != null && !result.equals("")) {
					try {
						JSONObject json = new JSONObject(result);
						String rc = json.getString("rc");																	
						if("0".equals(rc)) {								
							JSONObject content = json.getJSONObject("content");
							price = content.getString("amount");
							oid = content.getString("oid");
							PaymentInfo pInfo = new PaymentInfo();
							pInfo.setAllowContinuousPay(true);
							// The server's order id becomes the SDK custom info; if it contains
							// Chinese characters a toast is shown and the handler returns without
							// calling payCallback.
							String customInfo = oid;
							if (customInfo != null){
								boolean hasChinese = Utils.isHasChinese(customInfo);
								if(hasChinese){
									ToastShow.showToast(rkPayActivity, "透传参数不能包含中文");
									return;
								}
								pInfo.setCustomInfo(customInfo);
							}
						    // The amount string is parsed as a float: "6.00" sets an amount of
						    // 6.0, while "0" leaves the PaymentInfo amount unset.
						    float money = Float.parseFloat(price);
						    if (money != 0) {
						    	pInfo.setAmount(money);
							}
							// Role values come from the game info map stored by rkPay; a missing
							// key yields null.
							pInfo.setRoleId(mProductionInfo.get("Role_Id"));
							pInfo.setRoleName(mProductionInfo.get("Role_Name"));
							pInfo.setServerId(AppConfig.ServerId);
							pInfo.setNotifyUrl("http://api.gamevendor.example/pay/uc");											
							try {
								UCGameSDK.defaultSDK().pay(rkPayActivity, pInfo,
										new UCCallbackListener<OrderInfo>() {
											@Override
											public void callback(int statuscode, OrderInfo orderInfo) {
												MyLog.d(TAG,
														"支付返回状态码 statudcode:"
																+ statuscode);
												// Status 0 stores the SDK order details in ExtraData
												// for rkGetPayOrderInfo; status -500 records error
												// code 0 and calls payCallback.onSuccess with the
												// server order id; -10 is only logged.
												if (statuscode == 0) {
													if (orderInfo != null) {
														String orderId = orderInfo.getOrderId();
														float amount = orderInfo.getOrderAmount();
														int payWay = orderInfo.getPayWay();
														String payWayName = orderInfo.getPayWayName();
														RkPayOrderInfo payOrderInfo = new RkPayOrderInfo();
														payOrderInfo.setOrderId(orderId);
														payOrderInfo.setAmount(amount);
														payOrderInfo.setPayWay(payWay);
														payOrderInfo.setPayWayName(payWayName);
														ExtraData.getinstance().setPayOrderInfo(payOrderInfo);

													}
												} else if (statuscode == -500) {
													PayMsgInfo pay = new PayMsgInfo();
													pay.setErrorCode(0);
													ExtraData.getinstance().setPayMsgInfo(pay);
													payCallback.onSuccess(oid);																
												} else if (statuscode == -10) {
													MyLog.v(TAG,
															"程序没有初始化");
												}
											}
										});
							} catch (UCCallbackListenerNullException e) {
								e.printStackTrace();
							}
							
						} else {
							payCallback.onFail("fail");
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						payCallback.onFail("fail");
					}
				} else {
					payCallback.onFail("fail");
				}
				break;
			}
		}
	};
	/**
	 * SDK初始化
	 * @param ctxs
	 * @param callbacks
	 */
	public void rkInit(Activity ctxs, RkInitCallback callbacks) {
		// A meta-data value of -1, or an empty channel, is logged and initialization carries on
		// with that value.
		callback = (callbacks);
		rkInitActivity = ctxs;
		
		NetConstants.gid = Utils.getIntMetaData(rkInitActivity, "RK_GAMEID");
		if(NetConstants.gid == -1){
			Log.e(TAG, "游戏gid传入值为空！");
		}
		
		// isLandScape 0 selects landscape below; any other value, including -1, selects portrait.
		AppConfig.isLandScape = Utils.getIntMetaData(rkInitActivity, "SCREENTYPE");
		if(AppConfig.isLandScape == -1){
			Log.e(TAG, "游戏isLandScape传入值为空！");
		}
		
		AppConfig.Appid = Utils.getIntMetaData(rkInitActivity, "RK_APPID");
		if(AppConfig.Appid == -1){
			Log.e(TAG, "游戏Appid传入值为空！");
		}
		
		AppConfig.Appkey =  Utils.getIntMetaData(rkInitActivity, "RK_APPKEY");
		if(AppConfig.Appkey == -1){
			Log.e(TAG, "游戏Appkey传入值为空！");
		}
		
		AppConfig.ServerId = Utils.getIntMetaData(rkInitActivity, "RK_SERVERID");	
		if(AppConfig.ServerId == -1){
			Log.e(TAG, "游戏ServerId传入值为空！");
		}

		AppConfig.RK_CHANNEL = Utils.getStrMetaData(rkInitActivity, "CHANNEL");
		if(AppConfig.RK_CHANNEL == null || "".equals(AppConfig.RK_CHANNEL)){
			Log.e(TAG, "游戏RK_CHANNEL传入值为空！");
		}
		
		try {
			// Appid is passed as the CP id and Appkey as the game id, both read from meta-data as
			// integers.
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(AppConfig.Appid);
			gpi.setGameId(AppConfig.Appkey);
			gpi.setServerId(AppConfig.ServerId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, true));

			//SDK登录界面显示方式设置，使用悬浮窗模式
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

			if (AppConfig.isLandScape == 0) {
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);

			}else{
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			}

			// The init result always goes to onSuccess, with 0 for success and 1 for any other
			// code, so callers must check the argument.
			UCGameSDK.defaultSDK().initSDK(rkInitActivity, UCLogLevel.DEBUG, UCSdkConfig.debugMode ,gpi,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							if(code == 0){																	
								callback.onSuccess(code);
								MyLog.e(TAG,"初始化成功啦");
							}else{
								MyLog.e(TAG,"初始化失败啦");
								callback.onSuccess(1);
							}
						}
					});
			// Runs right after initSDK is requested, without waiting for its callback.
			rkSetLogoutNotify();
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 返回SDK的token
	 * @return
	 */
	public String rkGetToken(){
		// Returns the SDK session id, the same value that is sent for verification and stored as
		// the login token.
		return UCGameSDK.defaultSDK().getSid();
	}
	
	public void rkUserListener(Activity act, RkUserListener userListener){ 
		userLoginListener = userListener;
	}
	/**用户登录*/
	public void rkLogin(Activity ctxs, Object login) {
		// login must not be null, since its text is read here.
		loginActivity = ctxs;
		loginMsg = login.toString();
		// Reset so a code 0 from an earlier attempt cannot enable verification for this attempt.
		isClientSuccess = false;
		try {
				
				UCGameSDK.defaultSDK().login(loginActivity, new UCCallbackListener<String>() {
					@Override
					public void callback(int code, String msg) {
						// Code 0 only marks the SDK login and shows the spinner; verification
						// waits for code -600, which the code logs as the login UI exit.
						if (code == 0) {
							MyLog.e(TAG, "=====SUCCESS======");
							isClientSuccess = true;
							callbackHandler.sendEmptyMessage(1001);
						}
						if (code == -600) {
							MyLog.e(TAG, "=====LOGIN_EXIT======");
							if(isClientSuccess){
								// The session id is sent with the platform code and the game id,
								// and both outcomes are posted to callbackHandler instead of
								// calling the listener directly.
								String sid = UCGameSDK.defaultSDK().getSid();
								NetUtils netUtil = new NetUtils(new GetResultCallback() {
				
									@Override
									public void onSuccess(String result) {

										MyLog.e(TAG, "login is ok ! result :"+result);

										try {
											// rc 0 builds LoginUserInfo from content.uid and
											// content.nickname with the session id as token,
											// stores it in ExtraData and posts 0; any other rc
											// posts 1 and stores login error code 6600, which
											// rkGetErrorCode returns.
											int rc = new JSONObject(result).getInt("rc");
											if(rc == 0){
												JSONObject content = new JSONObject(result).getJSONObject("content");
												String nickname = content.getString("nickname");
												uid = content.getString("uid");
												userInfo = new LoginUserInfo();
												userInfo.setUid(uid);
												userInfo.setUser_name(nickname);
												userInfo.setToken(sid);

												ExtraData.getinstance().setLoginInfo(userInfo);

												callbackHandler.sendEmptyMessage(0);

											}else{
												callbackHandler.sendEmptyMessage(1);
												ExtraData.getinstance().setUcLoginErrorCode(6600);
												Log.e("TAG", "login http is ok ! but result-rc is not 0");
											}
										} catch (JSONException e) {
											Log.e("NDLoginError", "codeStatus1:");
											callbackHandler.sendEmptyMessage(1);
											e.printStackTrace();
										}
									}
				
									@Override
									public void onFail() {
										callbackHandler.sendEmptyMessage(1);
									}
								}, NetConstants.plat, String.valueOf(NetConstants.gid), sid);
								netUtil.start();
							}else{
								// A -600 with no earlier code 0 reports failure.
								callbackHandler.sendEmptyMessage(1);
							}	
						}	
						// -10, logged as a login before initialization, also reports failure.
						if(code == -10){
							callbackHandler.sendEmptyMessage(1);
							MyLog.e("没有初始化", "没有初始化就进行登录操作了"); 
						}
					}
				});
			
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 返回用户昵称
	 */
	private String rkGetNickName() {
		// Reads the nickname from ExtraData, not from the userInfo field.
		return ExtraData.getinstance().getNickName();
	}
	/**
	 * 返回登录的状态码
	 * @return
	 */
	public int rkGetErrorCode(){
		return ExtraData.getinstance().getUcLoginErrorCode();
		
	}

	//支付实时参数
	private Map<String, String> mProductionInfo = new HashMap<String, String> ();
	
	/**
	 * 支付
	 * @param act
	 * @param rkPayInfo
	 * @param callback
	 */
	public void rkPay(Activity act, RkPayInfos rkPayInfo,final RkPayCallback callback) {
		// Needs a completed login, because the uid is read from the login info stored in
		// ExtraData.
		rkPayActivity = act;
		payCallback = callback;
		payInfo = rkPayInfo;
		// The game info map is kept for message 100, which reads Role_Id and Role_Name from it
		// when it builds the SDK payment.
		mProductionInfo = payInfo.getGameInfo();
		
		// Role fields are packed into one JSON string sent as cpgameinfo; org.json's put removes a
		// key whose value is null, so absent map entries are left out.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Role_Id", mProductionInfo.get("Role_Id"));
			jsonObject.put("Role_Grade", mProductionInfo.get("Role_Grade"));
			jsonObject.put("Role_Balance", mProductionInfo.get("Role_Balance"));
			jsonObject.put("Role_Vip", mProductionInfo.get("Role_Vip"));
			jsonObject.put("Role_UserParty", mProductionInfo
					.get("Role_UserParty"));
			jsonObject.put("Server_Name", mProductionInfo.get("Server_Name"));
			jsonObject.put("Role_Name", mProductionInfo.get("Role_Name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", ExtraData.getinstance().getLoginInfo().getUid()));
		params.add(new BasicNameValuePair("gid", String.valueOf(NetConstants.gid)));
		params.add(new BasicNameValuePair("plat", NetConstants.plat));
		params.add(new BasicNameValuePair("channel", AppConfig.RK_CHANNEL));
		params.add(new BasicNameValuePair("productId", payInfo.get_proId())); //商品ID
		params.add(new BasicNameValuePair("productName", payInfo.get_proName())); //商品名称
		params.add(new BasicNameValuePair("productInfo", payInfo.get_proDes()));  //商品描述
		params.add(new BasicNameValuePair("cporder", payInfo.get_orderId())); //订单号
		params.add(new BasicNameValuePair("cpmoney", String.valueOf(payInfo.get_proPrice())));  //商品价格 
		params.add(new BasicNameValuePair("cpgameinfo", jsonObject.toString()));  //游戏内透传参数
		params.add(new BasicNameValuePair("cpserver", payInfo.get_userServer()));  //服务器ID
		// String concatenation turns a null cp user info into the text "null".
		params.add(new BasicNameValuePair("cpext", payInfo.get_cpUserInfo()+""));		
		
		// Indeterminate and cancelable; message 100 dismisses it.
		dlg = ProgressDialog.show(rkPayActivity, null, "订单提交中...", true, true);
		// The HTTP post runs off the UI thread, and its result goes back unchanged as message 100,
		// so parsing and payment start on the handler's thread.
		new Thread() {
			public void run() {
				result = HttpTool.post(NetConstants.orderUrl, params);
				Message msg = new Message();
				msg.what = 100;
				msg.obj = result;
				callbackHandler.sendMessage(msg);				
			}		
		}.start();

	}
	/**
	 * Filled by the -500 branch of the payment callback.
	 */
	public PayMsgInfo rkGetPayMsgInfo(){
		return ExtraData.getinstance().getPayMsgInfo();
	}
	/**
	 * Filled by the status 0 branch of the payment callback.
	 */
	public RkPayOrderInfo rkGetPayOrderInfo(){
		return ExtraData.getinstance().getPayOrderInfo();
	}
	/**
	 * Status -700 maps to rkSdkOpen and -701 to rkSdkClosed; other statuses are ignored, and
	 * creation exceptions are only printed.
	 */
	private void rkCreateFloatButton(Activity activity, final RkFloatCallback callback){
		try {
			UCGameSDK.defaultSDK().createFloatButton(activity, new UCCallbackListener<String>() {

				@Override
				public void callback(int statuscode, String data) {

					if(statuscode == -700){
						callback.rkSdkOpen();
						
					} else if(statuscode == -701){
						
						callback.rkSdkClosed();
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
	 * 显示UC的悬浮窗
	 */
	
	public void rkGameMainViewCall(Activity act) {
		try {					
			MyLog.d(TAG, "UC悬浮窗显示\u02be--start-");
			// Shows the button at the same position used after login.
			UCGameSDK.defaultSDK().showFloatButton(act, 0, 80, true);
			MyLog.d(TAG, "UC悬浮窗显示\u02be---end--");
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 关闭UC的悬浮窗
	 * @param act
	 */
	
	public void rkonDestory(Activity act){
		// Removes the float button from the given activity.
		UCGameSDK.defaultSDK().destoryFloatButton(act);
	}
	
	/**
	 * 帐号注销
	 * @param act
	 * @param callback
	 */
	public void rkLogout(final Activity act, Object callback){
		// Confirming tells userLoginListener about the logout and removes the float button, with
		// no SDK logout call; cancelling closes the dialog with no effect.
		AlertDialog alertDialog = new AlertDialog.Builder(act)                    
                .setTitle("确定注销帐号?")                     
                .setPositiveButton("确定",                                           
                      new DialogInterface.OnClickListener() {
                             
                             @Override                            
                             public void onClick(DialogInterface dialog, int which) {                                               
                            	 userLoginListener.onLogout("logout");
                  				 UCGameSDK.defaultSDK().destoryFloatButton(act);
                            
                                   MyLog.d(TAG, "注销帐号成功！");
                             }
                      })                                                      
                .setNegativeButton("取消",                                           
                      new DialogInterface.OnClickListener() {
                             
                             @Override                            
                             public void onClick(DialogInterface dialog, int which) {                                              
                                   // 点击“取消”后不做任何操作                    
                             }
                      })                                         
                .create();            
          alertDialog.show();  
	}
	
	/**
	 * 退出游戏
	 * @param act
	 * @param callback
	 */

	
	public void rkExit(final Activity act, final QuitCallback callback) {
		// Only status -702 calls onExit and removes the float button; -703 and any other status do
		// nothing, so the game keeps running.
		UCGameSDK.defaultSDK().exitSDK(act, new UCCallbackListener<String>() {
			
			@Override
			public void callback(int statuscode, String data) {
				
				if(-703 == statuscode){
					
				}else if(-702 == statuscode){

					callback.onExit();
					UCGameSDK.defaultSDK().destoryFloatButton(act);
				}
			}
		});
		
	}


	/**
	 * 切换帐号
	 * @param context
	 * @param callback
	 */

	public void rkSwitchAccount(Activity context, RkLoginCallback callback) {

	}
	public void rkonResume(Activity context){
		
			
	}
	public void rkonPause(Activity context){
		
			
	}

	public LoginUserInfo rkGetLoginInfo(){
		// Returns whatever login info ExtraData holds, which a successful verification sets.
		LoginUserInfo userInfo = ExtraData.getinstance().getLoginInfo();
		return userInfo;
	}
	public void rkGetGameInfo(String serveName, String roleId, String roleName){
		// Passes the server name, role id and role name to the SDK's notifyZone.
		UCGameSDK.defaultSDK().notifyZone( serveName, roleId, roleName);
	}
	
	public void rkRoleLogin(String serverName,String serverId, String roleId, String roleName, String roleLevel) {
		// zoneId takes serverId and zoneName takes serverName, and the data is submitted under the
		// key loginGameRole; any exception is swallowed, so the log line runs only when submission
		// did not throw.
		JSONObject jsonExData = new JSONObject();

		 try {
		 jsonExData.put("roleId", roleId);
		 //游戏角色
		 jsonExData.put("roleName", roleName);
		 //游戏角色等级
		 jsonExData.put("roleLevel", roleLevel);
		 //所在区服
		 jsonExData.put("zoneId", serverId);
		 //区服名称
		 jsonExData.put("zoneName", serverName); 
		 UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		 Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		 } catch (Exception e) {
		 }
		 }

}
