/*
 * Connects AudioRecordThread and EffectEncodeThread through an unbounded queue and reports through
 * ProcessorHandler, which calls callback with the path and the time since start. start must run
 * before stop, because stop uses the threads that start creates. callback must be set before the
 * file is written.
 */
package com.fenberix.yvmagicsound.b;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MagicSoundProcessor {
	private BlockingQueue<short[]> sampleQueue = new LinkedBlockingQueue<short[]>();
	private AudioRecordThread recorder;
	private EffectEncodeThread encoder;
	private Handler handler = new ProcessorHandler(this);
	long startTime;
	ProcessCallback callback;

	public MagicSoundProcessor() {
	}

	public void setCallback(ProcessCallback callback) {
		this.callback = callback;
	}

	public void start(int effectIndex, String outPath) {
		recorder = new AudioRecordThread(handler, sampleQueue);
		recorder.start();
		startTime = System.currentTimeMillis();
		encoder = new EffectEncodeThread(handler, sampleQueue, outPath);
		encoder.selectPreset(effectIndex);
		encoder.start();
	}

	public void stop() {
		recorder.requestStop();
		encoder.requestStop();
	}
}
