/*
 * Base channel manager behind RkCommplatform. Its default methods do nothing, show a toast when
 * rkInit has not run, or return fixed placeholders. getInstance returns a manager built by
 * reflection from com.valtaren.factory.RKPlatformManager and created once in a holder class, so
 * per-channel behaviour comes from overriding these hooks. rkGetPlatformId reads the public static
 * plat field of com.valtaren.net.NetConstants by reflection and falls back to "-1".
 */
package com.valtaren.library.base;

import android.app.Activity;
import android.content.Intent;

import com.valtaren.library.entity.LoginUserInfo;
import com.valtaren.library.entity.PayMsgInfo;
import com.valtaren.library.entity.RkPayInfos;
import com.valtaren.library.interfaces.QuitCallback;
import com.valtaren.library.interfaces.RkInitCallback;
import com.valtaren.library.interfaces.RkLoginCallback;
import com.valtaren.library.interfaces.RkPayCallback;
import com.valtaren.library.interfaces.RkUserListener;
import com.valtaren.library.interfaces.SDKInterface;
import com.valtaren.library.utils.MyLog;
import com.valtaren.library.utils.ToastShow;

import java.lang.reflect.Field;
import java.util.Map;

/**
*
*该类响应RkCommplatform方法，实际实例由工厂类RKPlatformManager通过反射创建
*/
public class BaseRKPlatFormManager implements SDKInterface {
	/**
	 * The JVM creates instance on the first getInstance call, and its String constructor loads the
	 * subclass.
	 */
	private static class Singleton{
		private static BaseRKPlatFormManager instance =new BaseRKPlatFormManager("abc");
	}
	/**
	 * Only the String constructor assigns this field, so getInstance returns null if loading or
	 * instantiating the subclass fails.
	 */
	BaseRKPlatFormManager manager;
	private static final String subClass = "com.valtaren.factory.RKPlatformManager";
	private static final String netConstants = "com.valtaren.net.NetConstants";
	/**初始化标识*/
	private boolean isInit=false;

	/**
	 * Leaves manager unset; only the String constructor loads the subclass.
	 */
	public BaseRKPlatFormManager(){
		
	}
	public  BaseRKPlatFormManager(String inner){
		try {
			Class<?> managerClass = Class.forName(subClass);
			 // newInstance needs an accessible no-arg constructor on RKPlatformManager; any
			 // failure, including the cast, is only printed.
			 manager = (BaseRKPlatFormManager) managerClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @return the instance of this class
	 */
	public static BaseRKPlatFormManager getInstance() {
		return Singleton.instance.manager;
	}

	
	@Override
	public void rkInit(Activity activity, RkInitCallback initCallback) {
		// isInit is private and only this method sets it, so an override that skips super leaves
		// every showIsInit check showing its toast.
		isInit = true;
	}

	public void rkUserListener(Activity activity,RkUserListener userListener){
	}
	@Override
	public void rkLogin(Activity activity, Object object) {
		showIsInit(activity);
	}
	public void rkSwitchAccount(Activity activity,final RkLoginCallback rkLoginCallback){
		showIsInit(activity);
	}

	@Override
	public void rkPay(Activity activity, RkPayInfos rkPayInfo,
			RkPayCallback rkPayCallback) {
		showIsInit(activity);
	}

	@Override
	public void rkLogout(Activity activity, Object object) {
		showIsInit(activity);
	}

	@Override
	public void rkExit(Activity activity, final QuitCallback quitCallback) {
		showIsInit(activity);
	}

	@Override
	public void rkExtendBi(Activity activity, String event_id,
			Map<String, String> map) {
		showIsInit(activity);
	}

	@Override
	public int rkGetErrorCode() {
		return 0;
	}
	public String rkGetToken(){
		return "";
	}

	@Override
	public PayMsgInfo rkGetPayMsgInfo() {
		return null;
	}

	public void rkExtendApp_one(Activity activity){
		showIsInit(activity);
	}
	
	public void rkExtendApp_one(Activity activity,String paramone , Object object){
		showIsInit(activity);
	}
	public LoginUserInfo rkGetLoginInfo(){
		return null;
	}
	/**
	 * The toast does not stop the caller; each default method returns normally either way.
	 */
	private void showIsInit(Activity activity){
		if(!isInit){
			ToastShow.showToast(activity, "sdk未初始化");
		}
	}

	public void setUserListener(Activity context, RkUserListener userListener) {
		showIsInit(context);
		
	}

	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		showIsInit(context);
		
	}

	public void rkOnReStart(Activity context) {
		showIsInit(context);
	}

	public void rkOnStart(Activity context) {
		showIsInit(context);
		
	}

	public void rkOnResume(Activity context) {
		showIsInit(context);
	}

	public void rkOnPause(Activity context) {
		showIsInit(context);
	}

	public void rkOnStop(Activity context) {
		showIsInit(context);
	}

	public void rkOnDestory(Activity context) {
		showIsInit(context);
	}

	public void rkCreateRole(String serverName, String serverId, String roleId, String roleName) {
	}

	public void rkRoleLogin(String serverName, String serverId, String roleId, String roleName,
			String roleLevel) {
	}

	public void rkShowToolBar(Activity context) {
	}

	public void rkHideToolBar(Activity context) {
	}
	/**
	 * pl.get(cls) reads a static field, so the argument is ignored. A missing class or field, or a
	 * non-String value that fails the cast in the log line, leaves the result as "-1".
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
	public void rkOnNewIntent(Intent intent){
		
	}
	
}
