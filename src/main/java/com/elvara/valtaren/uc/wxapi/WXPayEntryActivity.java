/*
 * Adds nothing to WXPayCallbackActivity; all behaviour comes from that inherited activity.
 */
package com.elvara.valtaren.uc.wxapi;

import com.iapppay.pay.mobile.iapppaysecservice.payplugin.weixin.WXPayCallbackActivity;

public class WXPayEntryActivity extends WXPayCallbackActivity {}
