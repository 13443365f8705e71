/*
 * Subclasses Gson's TypeToken so that the generic type List<BaseChannel> survives erasure and can
 * be passed to Gson when parsing channel lists.
 */
package com.fenberix.im.sdk.lib;

import com.google.gson.reflect.TypeToken;
import com.fenberix.im.sdk.lib.json.BaseChannel;

import java.util.List;

class ChannelListTypeToken extends TypeToken<List<BaseChannel>>{
    final FenberixImBridge bridge;

    ChannelListTypeToken(FenberixImBridge bridge) {
        super();
        this.bridge = bridge;
    }
}
