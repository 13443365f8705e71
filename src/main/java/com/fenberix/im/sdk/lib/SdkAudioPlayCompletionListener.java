/*
 * Reports the end of AMR playback started by SdkDownloadListener as a message event with id 1044,
 * result code 10001 and an empty body. The event is published through the MessageEventSource
 * singleton.
 */
package com.fenberix.im.sdk.lib;

import com.fenberix.im.sdk.lib.event.MessageEvent;
import com.fenberix.im.sdk.lib.event.MessageEventSource;
import com.fenberix.im.sdk.lib.event.RespInfo;
import com.fenberix.imsdk.media.voice.VoicePlayCompletionListener;

class SdkAudioPlayCompletionListener implements VoicePlayCompletionListener {

	final SdkDownloadListener downloadListener;

	SdkAudioPlayCompletionListener(SdkDownloadListener sdkDownloadListener) {
		this.downloadListener = sdkDownloadListener;
	}
	
	@Override
	public void playCompletion() {
		RespInfo respInfo = new RespInfo();
		respInfo.setResultBody("");
		respInfo.setResultCode(10001);
		MessageEvent event = new MessageEvent(1044, respInfo);
		try {
			// A failure while publishing is printed and is not rethrown to the player.
			MessageEventSource.getSingleton().notifyMessageEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
