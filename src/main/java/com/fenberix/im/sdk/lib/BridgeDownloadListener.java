/*
 * Handles finished downloads for the Unity bridge: a type 1 file is played through the bridge's
 * AMR play service, and a file of any other type is deleted right away.
 */
package com.fenberix.im.sdk.lib;

import com.fenberix.im.sdk.lib.logic.listener.OnDownloadListener;
import com.fenberix.im.sdk.lib.utils.FileUtil;

class BridgeDownloadListener implements OnDownloadListener 
{
    final FenberixImBridge bridge;

    BridgeDownloadListener(FenberixImBridge bridge)
    {
        this.bridge = bridge;
    }
    
    @Override
    public void onDownloadFinished(int type, String fileName, String path, int errorCode)
    {
        switch (type)
        {
	        // The completion listener is given this instance so that it can reach the bridge's
	        // Unity object name.
	        case 1:
	        {
        		//播放AMR语音
        		bridge.audioAmrFilePlayService.playAudio(path, new BridgeAudioPlayCompletionListener(this));
	        	break;
	        }
	        default:
	        	FileUtil.deleteDownloadFile(path);
	            break;
        }
    }

    /**
     * Download progress is not reported.
     */
    @Override
    public void onDownloadProgress(String path, int totalSize, int loadPos, int percent) 
    {
    }
}
