package com.valtaren.library.interfaces;

/** 切换帐号回调 */
public interface RkLoginCallback {
}
