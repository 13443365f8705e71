/*
 * Tells Unity that an AMR clip played by BridgeDownloadListener has finished, by sending a fixed
 * text to onPlayAudioFinishResp on the object named by that listener's bridge.
 */
package com.fenberix.im.sdk.lib;

import com.unity3d.player.UnityPlayer;
import com.fenberix.imsdk.media.voice.VoicePlayCompletionListener;

class BridgeAudioPlayCompletionListener implements VoicePlayCompletionListener 
{
    final BridgeDownloadListener downloadListener;

    BridgeAudioPlayCompletionListener(BridgeDownloadListener downloadListener)
    {
        this.downloadListener = downloadListener;
    }

    @Override
    public void playCompletion() 
    {
        UnityPlayer.UnitySendMessage(downloadListener.bridge.UnityRespProjectName, "onPlayAudioFinishResp", "播放完成");
    }
}
