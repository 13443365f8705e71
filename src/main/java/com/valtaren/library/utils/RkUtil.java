/*
 * Returns a new, empty String-to-String HashMap on every call.
 */
package com.valtaren.library.utils;

import java.util.HashMap;

public class RkUtil {
	/** 统计事件的参数表 */
	public static HashMap<String, String> getHashMap() {
		return new HashMap<String, String>();
	}
}
