package com.valtaren.library.interfaces;

/** 退出回调 */
public interface QuitCallback {
	/** 渠道已确认退出，游戏直接退出 */
	void onExit();

	/** 渠道没有退出界面，由游戏显示自己的退出对话框 */
	void onThirdExiterProvide();
}
