/*
 * Bridges the Unity game to the RkCommplatform SDK and TalkingData. Unity script calls the public
 * methods here, and every result goes back through UnityPlayer.UnitySendMessage, mostly to the
 * "Platform" object by method name. onCreate wires up screen-state reporting, starts SDK
 * initialisation, sets up TalkingData and starts push_service. After that, each activity lifecycle
 * hook is forwarded to the SDK. Login outcomes reach Unity only through the listener that
 * SetLoginListener registers, so it must run before LoginPlatform for those results to be
 * delivered.
 */
package com.elvara.valtaren.uc;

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

import com.valtaren.callbackinterface.QuitCallback;
import com.valtaren.callbackinterface.RkInitCallback;
import com.valtaren.callbackinterface.RkPayCallback;
import com.valtaren.callbackinterface.RkUserListener;
import com.valtaren.tsdk.entity.LoginUserInfo;
import com.valtaren.tsdk.entity.RkPayInfos;
import com.valtaren.tsdk.platform.RkCommplatform;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends com.unity3d.player.UnityPlayerActivity {

	Context mContext = null;
	/**
	 * Starts at 0 and is set to 1 on the first LoginPlatform call, so the channel-id message is
	 * sent only once per activity instance.
	 */
	int bInitPlat = 0;

	/**
	 * Held for the activity's lifetime; its listener reports the screen turning on as "1" and off
	 * as "0" to OnScreen.
	 */
	private ScreenObserver mScreenObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		mScreenObserver = new ScreenObserver(this);
		mScreenObserver
				.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
					@Override
					public void onScreenOn() {
						doScreenOn();
					}

					@Override
					public void onScreenOff() {
						doScreenOff();
					}
				});

		// Initialisation is asynchronous, so Unity learns its outcome later through
		// OnPlatformInit, not from this call.
		InitPlatform();

		TalkingDataAppCpa.init(this.getApplicationContext(),
				"YOUR_TALKINGDATA_APP_ID", "UC");
		// Uses the application context, so the service is not tied to this activity instance.
		Intent pushIntent = new Intent(this.getApplicationContext(),
				push_service.class);
		startService(pushIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK gets activity results after super, so any screen it launched from this activity
		// receives its reply.
		RkCommplatform.getInstance().onActivityResult(this, requestCode,
				resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle hook calls super first and then the matching SDK hook.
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

	private void InitPlatform() {
		RkCommplatform.getInstance().rkInit(this, new RkInitCallback() {

			@Override
			public void onSuccess(int result) {
				// Only results 0 and 1 are forwarded; any other value sends nothing, and Unity
				// never gets OnPlatformInit.
				switch (result) {
				case 0:
					UnityPlayer.UnitySendMessage("Platform", "OnPlatformInit",
							"0");
					break;
				case 1:
					UnityPlayer.UnitySendMessage("Platform", "OnPlatformInit",
							"1");
					break;
				}
			}
		});
	}

	/**
	 * Unity calls this off the UI thread, so registration is posted to the UI thread. Login,
	 * failure, logout and cancel each map to their own "Platform" method.
	 */
	public void SetLoginListener() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RkCommplatform.getInstance().setUserListener(
						MainActivity.this, new RkUserListener() {
							@Override
							public void onLoginSuccess(LoginUserInfo userinfo,
									Object customParams) {
								String uid = userinfo.getUid();
								String token = userinfo.getToken();
								userinfo.isAdult();
								// Uid and token are joined with ";", for example uid 1001 and
								// token abc are sent as "1001;abc" for Unity to split.
								UnityPlayer.UnitySendMessage("Platform",
										"OnPlatformLogin", uid + ";" + token);
								TalkingDataAppCpa.onLogin(uid);
							}

							@Override
							public void onLoginFailed(String result,
									Object customParams) {
								UnityPlayer.UnitySendMessage("Platform",
										"OnPlatformLoginFailed", "");
							}

							@Override
							public void onLogout(Object customParams) {
								UnityPlayer.UnitySendMessage("Platform",
										"OnPlatformLogout", "");
							}

							@Override
							public void onLoginCancel() {
								UnityPlayer.UnitySendMessage("Platform",
										"OnPlatformCancel", "");
							}
						});
			}

		});

	}

	public void LoginPlatform() {
		// The login screen is posted to the UI thread; its result arrives later through the
		// listener from SetLoginListener.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				RkCommplatform.getInstance().rkLogin(MainActivity.this,
						"login");
			}
		});

		// Runs right away on the caller's thread, without waiting for login to finish; only the
		// first call sends "45" to OnPlatfromChannelId.
		if (bInitPlat == 0) {
			bInitPlat = 1;
			UnityPlayer.UnitySendMessage("Platform", "OnPlatfromChannelId",
					"45");
		}
	}

	/**
	 * Unlike the other methods, the reply goes to the object and method that the caller names, not
	 * to "Platform".
	 */
	public void GetPlatformId(String GameObject, String FuncName) {
		String platFormId = "45";
		UnityPlayer.UnitySendMessage(GameObject, FuncName, platFormId);

	}

	public void LogoutPlatform() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				RkCommplatform.getInstance().rkLogout(MainActivity.this,
						"logout");
			}
		});
	}

	public void ExitPlatform() {
	}

	public void SendBIEvent(String bi_id, String bi_value, int bi_num) {
	}

	private void doScreenOn() {
		UnityPlayer.UnitySendMessage("Platform", "OnScreen", "1");
	}

	private void doScreenOff() {
		UnityPlayer.UnitySendMessage("Platform", "OnScreen", "0");
	}

	/**
	 * Builds the payment on the UI thread. The role fields go into a game-info map, and the
	 * product fields, server and extInfo go straight onto RkPayInfos.
	 */
	public void OnRkPay(final String Role_Id, final String Role_Name,
			final String Role_Grade, final String Role_Balance,
			final String Role_Vip, final String Role_UserParty,
			final String Server_Name, final String proDece, final int proAmount,
			final String proId, final String proName, final float proPrice,
			final String userServer, final String extInfo) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				final RkPayInfos payInfo = new RkPayInfos();
				Map<String, String> mProductionInfo = new HashMap<String, String>();

				mProductionInfo.put("Role_Id", Role_Id);
				mProductionInfo.put("Role_Name", Role_Name);
				mProductionInfo.put("Role_Grade", Role_Grade);
				mProductionInfo.put("Role_Balance", Role_Balance);
				mProductionInfo.put("Role_Vip", Role_Vip);
				mProductionInfo.put("Role_UserParty", Role_UserParty);
				mProductionInfo.put("Server_Name", Server_Name);

				// A new random order id is made on each call, so a repeated call creates a
				// separate order.
				String orderid = UUID.randomUUID().toString();

				payInfo.set_proDes(proDece);
				payInfo.set_orderId(orderid.replace("_", ""));
				payInfo.set_proAmount(proAmount);
				payInfo.set_proId(proId);
				payInfo.set_proName(proName);
				payInfo.set_proPrice(proPrice);

				payInfo.set_userServer(userServer);
				payInfo.set_cpUserInfo(extInfo);
				payInfo.setGameInfo(mProductionInfo);

				// Success and failure pass the SDK's object to Unity as a String; cancel sends a
				// fixed text instead.
				RkCommplatform.getInstance().rkPay(
						UnityPlayer.currentActivity, payInfo,
						new RkPayCallback() {

							@Override
							public void onSuccess(Object obj) {
								UnityPlayer.UnitySendMessage("Platform",
										"OnRKPaySuccCallback",
										(String) obj);
							}

							@Override
							public void onFail(Object obj) {
								UnityPlayer.UnitySendMessage("Platform",
										"OnRKPayFailedCallback",
										(String) obj);
							}

							@Override
							public void onCancel() {
								UnityPlayer.UnitySendMessage("Platform",
										"OnRKPayCancelCallback",
										"支付失败");
							}
						});

			}

		});

	}

	/**
	 * Unity gets "1" at once, before the SDK is asked. If the SDK exits by itself, onExit sends
	 * "0". If it calls onThirdExiterProvide, this code shows its own dialog instead, and the
	 * positive button sends "0" while the negative button sends "1".
	 */
	public void showAlertBoxOkCancel(final String title, final String msg,
			final String ok, final String cancel) {

		UnityPlayer.UnitySendMessage("Platform", "OnAlertDialogReturn", "1");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				RkCommplatform.getInstance().rkExit(
						UnityPlayer.currentActivity, new QuitCallback() {

							@Override
							public void onThirdExiterProvide() {

								final Dialog alertDialog = new AlertDialog.Builder(
										UnityPlayer.currentActivity)
										.setTitle("确定退出")
										.setPositiveButton(
												"确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														UnityPlayer
																.UnitySendMessage(
																		"Platform",
																		"OnAlertDialogReturn",
																		"0");
													}
												})
										.setNegativeButton(
												"取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														UnityPlayer
																.UnitySendMessage(
																		"Platform",
																		"OnAlertDialogReturn",
																		"1");
													}
												}).create();
								alertDialog.show();
							}

							@Override
							public void onExit() {
								UnityPlayer.UnitySendMessage("Platform",
										"OnAlertDialogReturn", "0");
							}
						});

			}

		});

	}
	
	/**
	 * Reports ConnectivityManager's type constant for the active network; with no active network
	 * it sends "3".
	 */
	public void TestNetState()
	{	
		ConnectivityManager mgr=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info=mgr.getActiveNetworkInfo();
		
		if(info!=null)
		{
			UnityPlayer.UnitySendMessage("Platform", "OnNetType", String.valueOf(info.getType()));
		}else {
			UnityPlayer.UnitySendMessage("Platform", "OnNetType", "3");
		}	
	}

	/**
	 * Records role creation in TalkingData on the caller's thread.
	 */
	public void CreateRole_TD(String user_id) {
		TalkingDataAppCpa.onCreateRole(user_id);
	}

	public void Regiter_TD(String user_id) {
		TalkingDataAppCpa.onRegister(user_id);
	}
	
	/**
	 * Called straight on the caller's thread, unlike login, logout and pay, which are posted to
	 * the UI thread.
	 */
	public void roleCreate(String serverName,String serverId,String roleId,String roleName)
	{
		RkCommplatform.getInstance().rkCreateRole(serverName,serverId,roleId, roleName);
	}
	
	public void roleLogin(String serverName,String serverId,String roleId,String roleName,String roleLevel)
	{
		RkCommplatform.getInstance().rkRoleLogin(serverName, serverId,roleId, roleName,roleLevel);
	}

	
	/**
	 * Hands the text to MyDoCopy under the "CopyIt" key; that activity copies it and closes.
	 */
	public void TestNewCopy(String tagStr)
	{
		Intent i = new Intent(MainActivity.this,MyDoCopy.class);
		i.putExtra("CopyIt", tagStr);
		
		startActivity(i);
	}
}
