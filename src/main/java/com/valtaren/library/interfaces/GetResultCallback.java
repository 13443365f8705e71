package com.valtaren.library.interfaces;

/** 网络请求回调：onSuccess 收到 200 应答的内容，onFail 其他状态或出错 */
public interface GetResultCallback {
	void onSuccess(String result);

	void onFail();
}
