package com.valtaren.net;

import com.valtaren.library.base.BaseNetUtils;
import com.valtaren.library.interfaces.GetResultCallback;

/** 向游戏服务器验证登录：GET baseUrl?plat=..&gid=..&sid=.. */
public class NetUtils extends BaseNetUtils {
	private String[] values;

	public NetUtils(GetResultCallback callback, String plat, String gid, String sid) {
		values = new String[] { plat, gid, sid };
		mCallback = callback;
		// BaseNetUtils built the URL before values was set, so it is built again here.
		url = getLoginUrl();
	}

	@Override
	public String getLoginUrl() {
		StringBuilder sb = new StringBuilder(NetConstants.baseUrl);
		for (int i = 0; values != null && i < NetConstants.field.length; i++) {
			if (i > 0) {
				sb.append("&");
			}
			sb.append(NetConstants.field[i]).append("=").append(values[i]);
		}
		return sb.toString();
	}
}
