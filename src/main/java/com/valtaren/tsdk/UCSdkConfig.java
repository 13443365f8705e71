package com.valtaren.tsdk;

/** UC SDK 的配置 */
public class UCSdkConfig {
	/** 是否连接 UC 的调试环境 */
	public static boolean debugMode = false;
}
