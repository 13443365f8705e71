/*
 * Holds the shared server endpoints, the platform code and the game id that rkInit fills from
 * manifest meta-data.
 */
package com.valtaren.net;

public class NetConstants {
	public static String baseUrl = "http://api.gamevendor.example/login/?";
	public static String orderUrl = "http://api.gamevendor.example/make/order";
	public static final String plat = "45";
	public static String[] field = new String[] {"plat", "gid", "sid"};
	public static int gid;
}
