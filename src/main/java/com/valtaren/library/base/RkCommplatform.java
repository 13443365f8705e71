package com.valtaren.library.base;

import android.app.Activity;
import android.content.Intent;

import com.valtaren.library.entity.AppConfig;
import com.valtaren.library.entity.LoginUserInfo;
import com.valtaren.library.entity.PayMsgInfo;
import com.valtaren.library.entity.RkPayInfos;
import com.valtaren.library.interfaces.QuitCallback;
import com.valtaren.library.interfaces.RkInitCallback;
import com.valtaren.library.interfaces.RkPayCallback;
import com.valtaren.library.interfaces.RkUserListener;
import com.valtaren.library.interfaces.SDKInterface;
import com.valtaren.library.utils.MyLog;
import com.valtaren.library.utils.Utils;
import com.valtaren.tsdk.analytics.ValtarenMobclickEvent;

import java.lang.reflect.Field;
import java.util.Map;

/** Rekoo对外接口类，所有对外的接口均由该类来提供 */
public class RkCommplatform implements SDKInterface {

	private static class Singleton {
		private static RkCommplatform instance = new RkCommplatform();
	}


	public BaseRKPlatFormManager channel;



	private static final String netConstants = "com.valtaren.net.NetConstants";

	/**
	 * channel is fixed once at singleton creation. If the factory class couldn't be built, it is
	 * null and every forwarding call throws NullPointerException.
	 */
	private RkCommplatform() {
		channel = BaseRKPlatFormManager.getInstance();
	}

	/**
	 * 获取RkCommplatform类的单例
	 * 
	 * @return the instance of this class
	 */
	public static RkCommplatform getInstance() {
		return Singleton.instance;
	}

	/**
	 * Valtaren SDK初始化
	 * 
	 * @param activity
	 * @param initCallback
	 *            初始化回调
	 */
	@Override
	public void rkInit(final Activity activity, RkInitCallback initCallback) {
		// The base URL is chosen only when none is set, and the RK_DEBUG meta-data flag picks the
		// test host.
		if(AppConfig.BASE_URL == null){
			AppConfig.BASE_URL = Utils.getBooleanMetaData(activity, "RK_DEBUG") ? "http://203.0.113.10" :"http://message.gameserver.example";
		}
		
		// This runs after the URL is set, so the channel sees it during init.
		channel.rkInit(activity, initCallback);
	}

	public void setUserListener(Activity context, RkUserListener userListener) {
		
		// Forwards to rkUserListener, which in the base class skips the init check, not to
		// setUserListener.
		channel.rkUserListener(context, userListener);
	
	}

	/**
	 * Valtaren 登录接口
	 * 
	 * @param activity
	 * @param object
	 *            厂商如果提供额外的Object参数，使用该参数，没有使用 null
	 */
	@Override
	public void rkLogin(Activity activity, Object object) {

			channel.rkLogin(activity, object);


	}

	/**
	 * Valtaren 支付接口
	 * 
	 * @param activity
	 * @param rkPayInfo
	 *            支付参数
	 * @param rkPayCallBack
	 *            支付回调
	 */
	@Override
	public void rkPay(final Activity activity, RkPayInfos rkPayInfo,
			RkPayCallback rkPayCallBack) {
		
			channel.rkPay(activity, rkPayInfo, rkPayCallBack);

	}

	/**
	 * Rekoo登出接口
	 * 
	 * @param activity
	 * @param object
	 *            厂商如果提供额外的Object参数，使用该参数，没有使用 null
	 */
	@Override
	public void rkLogout(Activity activity, Object object) {
	
			channel.rkLogout(activity, object);

	}

	/**
	 * activity onStart
	 */
	@Override
	public void rkOnStart(Activity activity) {
	
			channel.rkOnStart(activity);
	}



	/**
	 * 退出时调用
	 * 
	 * @param activity
	 * @param quitCallback
	 */
	@Override
	public void rkExit(Activity activity, QuitCallback quitCallback) {
	
			channel.rkExit(activity, quitCallback);

	}

	@Override
	public int rkGetErrorCode() {
		return channel.rkGetErrorCode();
	}

	/**
	 * 获取支付信息
	 * 
	 * @return
	 */
	@Override
	public PayMsgInfo rkGetPayMsgInfo() {
		return channel.rkGetPayMsgInfo();
	}

	/**
	 * 获取登录用户信息
	 */
	public LoginUserInfo rkGeLoginInfo() {
		return channel.rkGetLoginInfo();
	}

	/**
	 * activity ResultCode
	 * 
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		channel.onActivityResult(activity, requestCode, resultCode, data);

	}

	/**
	 * activity onDestory
	 * 
	 * @param activity
	 */
	@Override
	public void rkOnDestory(Activity activity) {

			channel.rkOnDestory(activity);

	}

	@Override
	public void rkOnPause(Activity activity) {
			channel.rkOnPause(activity);
			// Analytics pause is recorded after the channel has handled the pause.
			ValtarenMobclickEvent.onPause(activity);
	}

	/**
	 * 调用游戏关于前后台的统计时，如果渠道提供前后台事件，调用该接口
	 * 
	 * @param activity
	 */
	public void rkOnResume(Activity activity) {
			channel.rkOnResume(activity);
			// Analytics resume is recorded after the channel has handled the resume.
			ValtarenMobclickEvent.onResume(activity);
	}

	/**
	 * 调用游戏关于前后台的统计时，如果渠道提供前后台事件，调用该接口
	 * 
	 * @param activity
	 */
	public void rkOnRestart(Activity activity) {
		// Both rkOnRestart and rkOnReStart forward to the same channel method.
		channel.rkOnReStart(activity);

	}

	/**
	 * activity onStop
	 * 
	 * @param activity
	 */
	public void rkOnStop(Activity activity) {
		channel.rkOnStop(activity);
	}

	/**
	 * 调用该接口进行统计
	 * 
	 * @param activity
	 * @param event_id
	 *            事件ID
	 * @param map
	 *            统计参数
	 */
	public void rkExtendBi(Activity activity, String event_id,
			Map<String, String> map) {
		channel.rkExtendBi(activity, event_id, map);
	}
	



	/**
	 * 游戏重启 时调用
	 * 
	 * @param activity
	 */
	public void rkOnReStart(Activity activity) {
			channel.rkOnReStart(activity);

	}

	/**
	 * 创建角色时调用
	 * 
	 * @param serverName
	 * @param serverId
	 * @param roleId
	 * @param roleName
	 */
	public void rkCreateRole( String serverName,
			String serverId, String roleId, String roleName) {

			channel.rkCreateRole(serverName, serverId, roleId, roleName);

	}

	/**
	 * 角色登入时调用
	 * 
	 * @param serverName
	 * @param serverId
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 */
	public void rkRoleLogin(String serverName,
			String serverId, String roleId, String roleName, String roleLevel) {

			channel.rkRoleLogin(serverName, serverId, roleId, roleName, roleLevel);

	}

	public void rkShowToolBar(Activity context) {
		channel.rkShowToolBar(context);

	}

	public void rkHideToolBar(Activity context) {

			channel.rkHideToolBar(context);

	}
/**
 * Looks up the value directly rather than through channel, so a subclass override of
 * rkGetPlatformId is not used here. It returns "-1" when the lookup fails.
 */
public String rkGetPlatformId(){
	String id = "-1";
	try {
		Class<?> cls = Class.forName(netConstants);
		Field pl = cls.getField("plat");
		MyLog.e("------渠道值："+(String) pl.get(cls));
		id = (String) pl.get(cls);
	} catch (Exception e) {
		e.printStackTrace();
		MyLog.e("------渠道值："+id);
	}
	return id;
}

	@Override
	public void rkOnNewIntent(Intent intent) {
		channel.rkOnNewIntent(intent);

	}

}
