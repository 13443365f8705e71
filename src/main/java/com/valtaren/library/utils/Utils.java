/*
 * Reads the application's manifest meta-data by type, answering -1, false or null when the package
 * info or the key is missing. It also tests a string for Chinese characters.
 */
package com.valtaren.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.regex.Pattern;

public class Utils {
	/**
	 * Matches any single character from U+4E00 to U+9FA5, the common CJK ideograph range, so
	 * find() is true for "abc中" and false for "abc".
	 */
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	/** 读取 application 的 int 型 meta-data，没有时返回 -1 */
	public static int getIntMetaData(Context context, String key) {
		Bundle metaData = getMetaData(context);
		// Bundle.getInt also returns the default when the key holds another type, so a value
		// stored as the string "20067" yields -1.
		return metaData == null ? -1 : metaData.getInt(key, -1);
	}

	/** 读取 application 的 boolean 型 meta-data，没有时返回 false */
	public static boolean getBooleanMetaData(Context context, String key) {
		Bundle metaData = getMetaData(context);
		return metaData != null && metaData.getBoolean(key, false);
	}

	/** 读取 application 的 String 型 meta-data，没有时返回 null */
	public static String getStrMetaData(Context context, String key) {
		Bundle metaData = getMetaData(context);
		return metaData == null ? null : metaData.getString(key);
	}

	/** 是否包含中文字符 */
	public static boolean isHasChinese(String str) {
		// A null str throws NullPointerException from matcher.
		return CHINESE.matcher(str).find();
	}

	private static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Android leaves metaData null when the manifest declares no meta-data, which is why
			// each caller checks for null.
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
