/*
 * Publishes the same playback-finished event as SdkAudioPlayCompletionListener (id 1044, code
 * 10001, empty body), but it is built from the sdk directly and not from a download listener.
 */
package com.fenberix.im.sdk.lib;

import com.fenberix.im.sdk.lib.event.MessageEvent;
import com.fenberix.im.sdk.lib.event.MessageEventSource;
import com.fenberix.im.sdk.lib.event.RespInfo;
import com.fenberix.imsdk.media.voice.VoicePlayCompletionListener;

class SdkPlayCompletionListener implements VoicePlayCompletionListener {

	final FenberixImSdk sdk;

	SdkPlayCompletionListener(FenberixImSdk sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public void playCompletion() 
	{
		RespInfo respInfo = new RespInfo();
		respInfo.setResultBody("");
		respInfo.setResultCode(10001);
		MessageEvent event = new MessageEvent(1044, respInfo);
		try {
			// A publishing failure is printed and swallowed.
			MessageEventSource.getSingleton().notifyMessageEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
