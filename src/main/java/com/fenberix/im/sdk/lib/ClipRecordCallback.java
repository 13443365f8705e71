/*
 * Receives the result of a clip recording that UnityMessageHandler starts with code 502. It sends
 * the path and duration as JSON to Unity under the same method name that the beats callback uses.
 */
package com.fenberix.im.sdk.lib;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.fenberix.im.sdk.lib.mode.AudioRecordResp;
import com.fenberix.yvmagicsound.b.ProcessCallback;

class ClipRecordCallback implements ProcessCallback
{
	final UnityMessageHandler handler;

	ClipRecordCallback(UnityMessageHandler handler)
	{
		this.handler = handler;
	}
	
	/**
	 * 当处理完成时回调
	 * @param filePath
	 * @param voiceDurationTime
     * 语音时间
	 */
	@Override
	public void onComplete(String filePath, long voiceDurationTime)
	{
		AudioRecordResp respInfo = new AudioRecordResp();
		respInfo.filePath = filePath;
		// The narrowing cast keeps only the low 32 bits of the long duration.
		respInfo.voiceDurationTime = (int)voiceDurationTime;
        Gson gson = new Gson();
        String json = gson.toJson(respInfo);
        UnityPlayer.UnitySendMessage(handler.bridge.UnityRespProjectName, "onRecordBeatsAudioFinishResp", json);
	}
	
}
