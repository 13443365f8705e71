/*
 * Runs Unity's requests on the Looper thread that created this Handler, choosing the action by
 * msg.what. Codes 100 to 102 run init, logout and teardown, 200 stops AMR recording, the 300 codes
 * drive speech recognition, and the 500 codes start or stop sound processing. Any other code is
 * ignored. Every action except 100 to 102 first checks its service for null and does nothing
 * without it.
 */
package com.fenberix.im.sdk.lib;

import android.os.Handler;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

class UnityMessageHandler extends Handler
{
    final FenberixImBridge bridge;

    UnityMessageHandler(FenberixImBridge bridge)
    {
        // The no-argument Handler constructor binds to the current thread's Looper, so this object
        // must be created on a thread that has one.
        super();
        this.bridge = bridge;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        	case 100:
            {
            	bridge.init();
            	break;
            }
        	case 101:
        	{
        		FenberixImSdk.getInstance().logout();
        		break;
        	}
        	case 102:
        	{
        		FenberixImSdk.getInstance().onDestroy();
        		break;
        	}
            case 200:
            {
                if (null != bridge.audioAmrFileRecordService)
                {
                	bridge.audioAmrFileRecordService.stopRecord();
                }
            	break;
            }
        	case 301:
        	{
        		if (null != bridge.mRecognitionVoiceManager)
        		{
            		bridge.mRecognitionVoiceManager.startTextRecognize();
            		// Unity is told that recognition is starting only when a manager exists to
            		// start it.
            		UnityPlayer.UnitySendMessage(bridge.UnityRespProjectName, "onWillStartTextRecognizeResp", "准备开始语音识别录音");
        		}
        		break;
        	}
        	case 303:
        	{
        		if (null != bridge.mRecognitionVoiceManager)
        		{
        			bridge.mRecognitionVoiceManager.stopTextRecognize();
        		}
        		break;
        	}
        	case 302:
        	{
        		if (null != bridge.mRecognitionVoiceManager)
        		{
        			bridge.mRecognitionVoiceManager.finishTextRecognize();
        		}
        		break;
        	}
        	case 500:
        	{
        		//开始录制节奏
        		if (null != bridge.soundTouchClient)
        		{
	        		// Beats mode passes 0 to startProcess, and the callback set here receives the
	        		// finished file.
	        		bridge.soundTouchClient.setProcessCallback(new BeatsRecordCallback(this));
		            // A random UUID is upper-cased and its four dashes are removed, which gives a
		            // new 32-character name for each save.
		            String uuid = UUID.randomUUID().toString().toUpperCase().replaceAll("-", "").trim();
		            String saveName = uuid + ".amr";
		            // 文件路径名字
		            String saveFilePath = FenberixImBridge.voice_path + "/" + saveName;
		            bridge.soundTouchClient.startProcess(0, saveFilePath);		            
        		}
        		break;
        	}
        	case 501:
        	{
        		//停止录制节奏
        		if (null != bridge.soundTouchClient)
        		{
        			bridge.soundTouchClient.stopProcess();
        		}
        		break;
        	}
        	case 502:
        	{
        		if (null != bridge.soundTouchClient)
        		{
	        		bridge.soundTouchClient.setProcessCallback(new ClipRecordCallback(this));
		            String uuid = UUID.randomUUID().toString().toUpperCase().replaceAll("-", "").trim();
		            String saveName = uuid + ".amr";
		            // 文件路径名字
		            String saveFilePath = FenberixImBridge.voice_path + "/" + saveName;
		            // Clip mode passes msg.arg1 to startProcess where beats mode passes 0.
		            bridge.soundTouchClient.startProcess(msg.arg1, saveFilePath);
        		}
        		break;
        	}
        }
    }
    
}
