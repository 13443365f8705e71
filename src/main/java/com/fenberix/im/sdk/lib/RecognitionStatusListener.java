/*
 * Relays speech-recognition events to the bridge's named Unity object. The three status and error
 * callbacks follow one rule: ErrorUntils turns the code into a message, which is sent to
 * onRecognitionErrorResp if it exists and is only logged otherwise. Completion events are turned
 * into JSON with Gson. The finished recording goes to onWillFinishTextRecognizeResp, and the
 * recognized text goes to onDidFinishTextRecognizeResp.
 */
package com.fenberix.im.sdk.lib;

import com.google.gson.Gson;
import com.pridevik.Logger;
import com.unity3d.player.UnityPlayer;
import com.fenberix.im.sdk.lib.mode.RecognitionResp;
import com.fenberix.im.sdk.lib.recognition.ErrorUntils;
import com.fenberix.im.sdk.lib.recognition.OnVoiceStatusChangeListener;

class RecognitionStatusListener implements OnVoiceStatusChangeListener
{
    final FenberixImBridge bridge;

    RecognitionStatusListener(FenberixImBridge bridge)
    {
        this.bridge = bridge;
    }
    
    @Override
    public void onClientStatusChange(int status, Object data)
    {
        String errorStr = ErrorUntils.getErrorMsgs(status);
        if (null != errorStr)
        {
            UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onRecognitionErrorResp", errorStr);
        }
        else 
        {
            Logger.error("imsdk", "识别错误");
        }
    }

    @Override
    public void onError(int errorType, int errorCode)
    {
        // Only errorCode is looked up, so errorType does not change the message.
        String errorStr = ErrorUntils.getErrorMsgs(errorCode);
        if (null != errorStr)
        {
            UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onRecognitionErrorResp", errorStr);
        }
        else 
        {
            Logger.error("imsdk", "识别错误");
        }
    }

    @Override
    public void onNetworkStatusChange(int status, Object data)
    {
        // Network status codes go through the same lookup as client status codes.
        String errorStr = ErrorUntils.getErrorMsgs(status);
        if (null != errorStr)
        {
            UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onRecognitionErrorResp", errorStr);
        }
        else 
        {
            Logger.error("imsdk", "识别错误");
        }
    }

    @Override
    public void onRecognizeComplete(String contentText, long recordTime, String filePath)
    {
        // This response carries the recognized text together with the path and the record time.
        RecognitionResp respInfo = new RecognitionResp(filePath,contentText, recordTime); 
        Gson gson = new Gson();
        String json = gson.toJson(respInfo);
        Logger.info("imsdk", "识别完成：" + json);
        UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onDidFinishTextRecognizeResp", json);
    }

    @Override
    public void onRecordComplete(String filePath, long recordTime)
    {
        // This response is built without any text, from the path and the record time only.
        RecognitionResp respInfo = new RecognitionResp(filePath, recordTime); 
        Gson gson = new Gson();
        String json = gson.toJson(respInfo);
        UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onWillFinishTextRecognizeResp", json);
    }
}
