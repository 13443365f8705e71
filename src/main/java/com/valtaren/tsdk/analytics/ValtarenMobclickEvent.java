/*
 * Sends each analytics event as a form POST to AppConfig.BASE_URL on a new thread. The event id
 * goes in the field named event, and each map entry becomes a field of its own. onResume and
 * onPause send an event of that name carrying the activity's class name.
 */
package com.valtaren.tsdk.analytics;

import android.content.Context;

import com.valtaren.library.entity.AppConfig;
import com.valtaren.library.utils.HttpTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 统计事件，发往消息服务器 AppConfig.BASE_URL */
public class ValtarenMobclickEvent {

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		// params and url are final locals so the anonymous thread can read them. url is read now,
		// so changing BASE_URL later does not redirect an event already queued.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("event", eventId));
		// A map key named event adds a second event field. A null map throws here, before any
		// thread starts.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		final String url = AppConfig.BASE_URL;
		// HttpTool.post waits for the server, so it runs off the UI thread.
		new Thread() {
			public void run() {
				// The post's result is discarded, so a failed send is neither retried nor
				// reported.
				HttpTool.post(url, params);
			}
		}.start();
	}

	public static void onResume(Context context) {
		onEvent(context, "onResume", activityMap(context));
	}

	public static void onPause(Context context) {
		onEvent(context, "onPause", activityMap(context));
	}

	private static Map<String, String> activityMap(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		// getName gives the fully qualified name, for example com.elvara.valtaren.MainActivity.
		map.put("activity", context.getClass().getName());
		return map;
	}
}
