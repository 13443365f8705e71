/*
 * isMobAgent is true only when AppConfig.BASE_URL is non-empty, so init must run after BASE_URL is
 * set or the flag stays false.
 */
package com.valtaren.library.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.valtaren.library.entity.AppConfig;

public class UriHelper {
	/** 统计开关：消息服务器地址已知时打开 */
	public static boolean isMobAgent = false;

	public static void init(Activity activity) {
		isMobAgent = !TextUtils.isEmpty(AppConfig.BASE_URL);
	}
}
