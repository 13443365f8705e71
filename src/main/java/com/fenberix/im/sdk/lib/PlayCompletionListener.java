/*
 * Tells Unity that audio played through the bridge has finished, by sending a fixed text to
 * onPlayAudioFinishResp on the bridge's Unity object.
 */
package com.fenberix.im.sdk.lib;

import com.unity3d.player.UnityPlayer;
import com.fenberix.imsdk.media.voice.VoicePlayCompletionListener;

class PlayCompletionListener implements VoicePlayCompletionListener
{
	final FenberixImBridge bridge;

	PlayCompletionListener(FenberixImBridge bridge)
	{
		this.bridge = bridge;
	}
	
	@Override
    public void playCompletion() 
	{
        UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onPlayAudioFinishResp", "播放完成");
    }
}
