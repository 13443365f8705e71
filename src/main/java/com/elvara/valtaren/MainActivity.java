/*
 * Connects the Unity game to the RkCommplatform SDK and TalkingData tracking. onCreate registers a
 * screen observer and a user listener, initialises the SDK, starts TalkingData and launches
 * push_service. Each lifecycle callback calls the superclass first and then passes the event on to
 * the SDK. The public methods are entry points that mostly post SDK calls to the UI thread. Their
 * results come back later as UnitySendMessage calls to the "Platform" object, not as return
 * values, so the Unity side must have receivers whose method names match these exactly.
 */
package com.elvara.valtaren;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.valtaren.library.base.RkCommplatform;
import com.valtaren.library.entity.LoginUserInfo;
import com.valtaren.library.entity.RkPayInfos;
import com.valtaren.library.interfaces.QuitCallback;
import com.valtaren.library.interfaces.RkInitCallback;
import com.valtaren.library.interfaces.RkPayCallback;
import com.valtaren.library.interfaces.RkUserListener;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends UnityPlayerActivity {
   
	Context mContext = null;
	/**
	 * Stays 0 until the first LoginPlatform call and is then set to 1, so the channel id is pushed
	 * to Unity only on that first call per activity instance.
	 */
	int bInitPlat = 0;
	 
	/**
	 * Kept for the activity's lifetime; its listener turns screen on and off events into OnScreen
	 * messages carrying "1" or "0".
	 */
	private ScreenObserver mScreenObserver;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		
		mScreenObserver = new ScreenObserver(this);
		mScreenObserver.requestScreenStateUpdate(
				new ScreenObserver.ScreenStateListener() {

					@Override
					public void onScreenOn() {
						doScreenOn();
					}

					@Override
					public void onScreenOff() {
						doScreenOff();
					}
				});
		
		// The user listener is requested before rkInit is called, so login events have a receiver
		// set up from the start.
		LoginListener();
		InitPlatform();
		
		TalkingDataAppCpa.init(this.getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "UC");
		
		// 启动定时通知服务
		Intent pushIntent = new Intent(getApplicationContext(), push_service.class);		
		// The service runs its own notification loop, and nothing in this activity stops it.
		startService(pushIntent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the SDK unfiltered, so it can handle results from
		// screens it launched.
		RkCommplatform.getInstance().onActivityResult(this, requestCode,
				resultCode, data);
	}

	/**
	 * Each lifecycle override calls super first and then the matching rk method, keeping the SDK
	 * in step with the activity state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		RkCommplatform.getInstance().rkOnResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		RkCommplatform.getInstance().rkOnPause(this);
	}
	
	@Override  
    protected void onRestart() {  
    	super.onRestart();
		RkCommplatform.getInstance().rkOnReStart(this);
    }  

	@Override
	protected void onStop() {
		super.onStop();
		RkCommplatform.getInstance().rkOnStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 RkCommplatform.getInstance().rkOnDestory(this);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 初始化SDK
	//
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	private void InitPlatform() {
       RkCommplatform.getInstance().rkInit(this, new RkInitCallback(){
    	   
			@Override
			public void onSuccess(int type) {
				// Only types 0 and 1 reach Unity, as the matching string; any other success type
				// is dropped without a message.
				switch (type) {
				case 0:
					UnityPlayer.UnitySendMessage("Platform", "OnPlatformInit", "0");
					break;
				case 1:
					UnityPlayer.UnitySendMessage("Platform", "OnPlatformInit", "1");
					break;

				default:
					break;
				}
			}
        });
	}

	public void SetLoginListener() {

	}

	/**
	 * Maps each SDK user event to a Platform message: cancel, failure and logout send an empty
	 * string, while success sends the uid and token.
	 */
	private void LoginListener() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				RkCommplatform.getInstance().setUserListener(
						MainActivity.this, new RkUserListener() {

							@Override
							public void onLoginCancel() {
								UnityPlayer.UnitySendMessage("Platform", "OnPlatformCancel", "" );									
							}

							@Override
							public void onLoginFailed(String reason, Object customParams) {
								UnityPlayer.UnitySendMessage("Platform", "OnPlatformLoginFailed", "" );
							}

							@Override
							public void onLoginSuccess(
									LoginUserInfo loginUserInfo, Object customParams) {
								String getuid = loginUserInfo.getUid();
								String sessionid = loginUserInfo.getToken();
								loginUserInfo.isAdult();
								// The payload is uid and token joined by a semicolon, e.g. uid
								// "1001" and token "ab12" give "1001;ab12", so the Unity side
								// splits on ';' and a ';' inside either part would break that
								// split.
								UnityPlayer.UnitySendMessage("Platform", "OnPlatformLogin", getuid +";"+sessionid);
								// TalkingData login is keyed by the same uid that is sent to
								// Unity.
								TalkingDataAppCpa.onLogin(getuid);
							}

							@Override
							public void onLogout(Object customParams) {
								UnityPlayer.UnitySendMessage("Platform","OnPlatformLogout", "");
							}
						});
			}
		});
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 登陆
	//
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	public void LoginPlatform() {
		// Login is posted to the UI thread while the code below runs at once on the calling
		// thread, so the channel id message does not wait for the login result.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				RkCommplatform.getInstance().rkLogin(MainActivity.this, "login");
			}
		});
		
		if(bInitPlat==0)
		{
			bInitPlat=1;
		
			String channel_id = RkCommplatform.getInstance().rkGetPlatformId();
			// The receiver name is spelled "OnPlatfromChannelId", and the Unity method must match
			// it exactly.
			UnityPlayer.UnitySendMessage("Platform", "OnPlatfromChannelId", channel_id);
		}
	}

	// 获取平台ID
	public void GetPlatformId(String GameObject, String FuncName) {
		// Unlike LoginPlatform, this sends the channel id on every call and lets the caller choose
		// the target object and method.
		String channel_id = RkCommplatform.getInstance().rkGetPlatformId();
		UnityPlayer.UnitySendMessage(GameObject, FuncName, channel_id);
		
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 注销
	//
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	public void LogoutPlatform() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				RkCommplatform.getInstance().rkLogout(MainActivity.this,
						"logout");
			}
		});
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 退出
	//
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	public void ExitPlatform() {
	}

	public void SendBIEvent(String id, String type, int total) {
	}

	private void doScreenOn() {
		UnityPlayer.UnitySendMessage("Platform", "OnScreen", "1");
	}

	private void doScreenOff() {
		UnityPlayer.UnitySendMessage("Platform", "OnScreen", "0");
	}

	public void OnRkPay(final String Role_Id, final String Role_Name, final String Role_Grade, final String Role_Balance,
			final String Role_Vip, final String Role_UserParty,final String Server_Name, final String proDece,
			final int proAmount, final String proId, final String proName,
			final float proPrice, final String userServer, final String extInfo) {
		// Builds the payment request on the UI thread: the role and server fields go into a
		// game-info map, and the product fields go into RkPayInfos setters.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				RkPayInfos rInfo = new RkPayInfos();

				Map<String, String> mProductionInfo = new HashMap<String, String>();
				mProductionInfo.put("Role_Id", Role_Id); // 角色ID
				mProductionInfo.put("Role_Name", Role_Name); // 角色名称
				mProductionInfo.put("Role_Grade", Role_Grade); // 角色等级
				mProductionInfo.put("Role_Balance", Role_Balance); // 角色游戏币
				mProductionInfo.put("Role_Vip", Role_Vip); //角色VIP等级
				mProductionInfo.put("Role_UserParty", Role_UserParty); //角色帮派
				mProductionInfo.put("Server_Name", Server_Name); //服务器名称
				
				// A fresh random UUID is made on each call, so every call, including a retry of
				// the same purchase, gets a new order id.
				String orderid = UUID.randomUUID().toString();
				
				rInfo.set_proDes(proDece);
				rInfo.set_orderId(orderid.replace("_", ""));
				rInfo.set_proAmount(proAmount);
				rInfo.set_proId(proId);
				rInfo.set_proName(proName);
				rInfo.set_proPrice(proPrice);
				rInfo.set_userServer(userServer);
				rInfo.set_cpUserInfo(extInfo);
				rInfo.setGameInfo(mProductionInfo);

				// The outcome arrives through exactly one of the three callbacks, and each maps to
				// its own Platform method.
				RkCommplatform.getInstance().rkPay(
						UnityPlayer.currentActivity, rInfo,
						new RkPayCallback() {
							@Override
							public void onCancel() {
								UnityPlayer.UnitySendMessage(
										"Platform",
										"OnRKPayCancelCallback",
										"支付失败");
							}

							@Override
							public void onFail(Object obj) {
								// Assumes the SDK passes a String or null here; any other type
								// would throw ClassCastException.
								UnityPlayer.UnitySendMessage("Platform",
										"OnRKPayFailedCallback", (String) obj);
							}

							@Override
							public void onSuccess(Object obj) {

								UnityPlayer.UnitySendMessage("Platform",
										"OnRKPaySuccCallback", (String) obj);
							}
						});
			}
		});
	}

	public void showAlertBoxOkCancel(final String title, final String msg,
			final String ok, final String cancel) {
		// Unity receives "1" at once, and later gets "0" if the SDK exits or the user confirms the
		// fallback dialog, or a second "1" if the user cancels it.
		UnityPlayer.UnitySendMessage("Platform", "OnAlertDialogReturn", "1");
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				RkCommplatform.getInstance().rkExit(UnityPlayer.currentActivity, new QuitCallback(){

							@Override
							public void onExit() {
								UnityPlayer.UnitySendMessage("Platform", "OnAlertDialogReturn", "0"); 
							}

							@Override
							public void onThirdExiterProvide() {
								// Runs when the SDK calls onThirdExiterProvide: it shows a local
								// confirm dialog whose positive button sends "0" and whose
								// negative button sends "1".
								Dialog alertDialog = new AlertDialog.Builder(
										UnityPlayer.currentActivity).setTitle("确定退出").setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												UnityPlayer
														.UnitySendMessage(
																"Platform",
																"OnAlertDialogReturn",
																"0"); // yes
											}
										}).setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												UnityPlayer
														.UnitySendMessage(
																"Platform",
																"OnAlertDialogReturn",
																"1"); // no
											}
										}).create();
								alertDialog.show();
							}
					
				});
			}
		});
	}

	// 检测网络状态
	public void TestNetState() 
	{
		ConnectivityManager mgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		// 3 is the value reported when there is no active network; otherwise Unity receives the
		// getType() value of the active network.
		int NetworkType = 3;
		if (null != info) {
			NetworkType = info.getType();
			UnityPlayer.UnitySendMessage("Platform", "OnNetType", String.valueOf(NetworkType));
		}
		else
		{
			UnityPlayer.UnitySendMessage("Platform", "OnNetType", "3");
		}
	}
	
	// TD创建角色
	public void CreateRole_TD(String Role_Id) {
		TalkingDataAppCpa.onCreateRole(Role_Id);
	}

	// TD注册
	public void Regiter_TD(String Role_Id) {
		TalkingDataAppCpa.onRegister(Role_Id);
	}
	
	// 创建游戏角色
	public void roleCreate(String ServerName, String ServerId, String RoleId, String RoleName) {
		// Role creation and role login are passed straight to the SDK on the calling thread, with
		// no UI-thread posting.
		RkCommplatform.getInstance().rkCreateRole(ServerName, ServerId, RoleId, RoleName);
	}
		
	// 登录游戏区服
	public void roleLogin(String ServerName, String ServerId, String RoleId, String RoleName, String RoleLevel) {
		RkCommplatform.getInstance().rkRoleLogin(ServerName, ServerId, RoleId, RoleName, RoleLevel);
	}
	
	// 启动拷贝Activity
	public void TestNewCopy(String tagStr) {
		// MyDoCopy reads the "CopyIt" extra, copies it to the clipboard and then finishes itself.
		Intent i = new Intent(this, MyDoCopy.class);
		i.putExtra("CopyIt", tagStr);
		startActivity(i);
	}
	
	
	
	
}
