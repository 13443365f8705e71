/*
 * Turns message 6 from EffectEncodeThread into a callback with the file path and the milliseconds
 * since start. Every other message code is ignored.
 */
package com.fenberix.yvmagicsound.b;

import android.os.Handler;
import android.os.Message;

class ProcessorHandler extends Handler {
	final MagicSoundProcessor processor;

	ProcessorHandler(MagicSoundProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6: // output file written
			String path = (String) msg.obj;
			long time = System.currentTimeMillis() - processor.startTime;
			processor.callback.onComplete(path, time);
			break;
		}
	}
}
