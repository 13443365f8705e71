/*
 * Handles finished downloads for the SDK path: a type 1 file is played through the sdk's AMR play
 * service, and a file of any other type is deleted.
 */
package com.fenberix.im.sdk.lib;

import com.fenberix.im.sdk.lib.logic.listener.OnDownloadListener;
import com.fenberix.im.sdk.lib.utils.FileUtil;

class SdkDownloadListener implements OnDownloadListener {

	final FenberixImSdk sdk;

	SdkDownloadListener(FenberixImSdk sdk) {
		this.sdk = sdk;
	}
	@Override
	public void onDownloadProgress(String path, int totalSize, int loadPos,
			int percent) {

	}

	@Override
	public void onDownloadFinished(int type, String fileName, String path,
			int errorCode) {
		switch (type) {
		// Playback completion is published as an event by a listener tied to this instance.
		case 1:
			// 播放AMR语音
			sdk.audioAmrFilePlayService.playAudio(path, new SdkAudioPlayCompletionListener(this));
			break;
		default:
			FileUtil.deleteDownloadFile(path);
			break;
		}

	}

}
