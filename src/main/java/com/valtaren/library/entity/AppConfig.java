package com.valtaren.library.entity;

/**
 * Settings shared by the platform library. BASE_URL is the message server's address, set by
 * RkCommplatform.rkInit when none is set; the rest come from the manifest's meta-data.
 */
public class AppConfig {
	public static String BASE_URL;
	public static boolean isLandScape;
	public static String appId;
	public static String appKey;
	public static String RK_CHANNEL;
}
