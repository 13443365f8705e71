/*
 * Takes sample arrays from the shared queue on its own thread, passes them through JNIYvMagicSound
 * with the selected preset, and keeps every returned block in memory as little-endian bytes. Once
 * a stop is requested and the queue is empty, it writes a WavHeader sized to the total, followed
 * by the blocks, to outputPath, then sends message 6 with the path. run reads currentEffect only
 * when it starts, so selectPreset must be called before start.
 */
package com.fenberix.yvmagicsound.b;

import android.os.Handler;
import android.os.Message;

import com.fenberix.yvmagicsound.JNIYvMagicSound;
import com.fenberix.yvmagicsound.a.AudioEffectParams;

import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class EffectEncodeThread extends Thread {
	private BlockingQueue<short[]> mSampleQueue;
	private volatile boolean mStopFlag = false;
	private Handler mHandler;
	private JNIYvMagicSound jniYvMagicSound = new JNIYvMagicSound();
	private AudioEffectParams currentEffect;
	private LinkedList<byte[]> bufferList = new LinkedList<byte[]>();
	private String outputPath;
	private AudioEffectParams defaultEffect = new AudioEffectParams(10, -0.7f,
			0.5f);
	private AudioEffectParams higherPitchPreset = new AudioEffectParams(4,
			-2.0f, 100000.0f);
	private AudioEffectParams lowerPitchPreset = new AudioEffectParams(-4,
			100000.0f, -10.0f);
	private AudioEffectParams slowerTempoPreset = new AudioEffectParams(10,
			0.0f, -10.0f);
	private AudioEffectParams deepPitchPreset = new AudioEffectParams(-10,
			0.0f, 10.0f);
	/**
	 * Pitch and rate hold the 100000 marker here and in the next preset, so only tempo is set for
	 * these two.
	 */
	private AudioEffectParams fasterTempoPreset = new AudioEffectParams(100000,
			100000.0f, 60.0f);
	private AudioEffectParams slowTempoPreset = new AudioEffectParams(100000,
			100000.0f, -60.0f);

	public EffectEncodeThread(Handler mHandler,
			BlockingQueue<short[]> mSampleQueue, String outputPath) {
		this.mHandler = mHandler;
		this.mSampleQueue = mSampleQueue;
		this.outputPath = outputPath;
	}

	public void requestStop() {
		mStopFlag = true;
	}

	/**
	 * Indexes 1 to 6 pick a preset. Any other value, including 0, picks defaultEffect.
	 */
	public void selectPreset(int index) {
		switch (index) {
		case 1:
			currentEffect = higherPitchPreset;
			break;
		case 2:
			currentEffect = lowerPitchPreset;
			break;
		case 3:
			currentEffect = slowerTempoPreset;
			break;
		case 4:
			currentEffect = deepPitchPreset;
			break;
		case 5:
			currentEffect = fasterTempoPreset;
			break;
		case 6:
			currentEffect = slowTempoPreset;
			break;
		default:
			currentEffect = defaultEffect;
			break;
		}
	}

	@Override
	public void run() {
		if (currentEffect == null) {
			currentEffect = defaultEffect;
		}
		jniYvMagicSound.setSampleRate(16000);
		jniYvMagicSound.setChannels(1);
		// 100000 marks a parameter that is left unchanged
		if (currentEffect.pitchSemiTones != 100000) {
			jniYvMagicSound
					.setPitchSemiTones(currentEffect.pitchSemiTones);
		}
		if (currentEffect.rateChange != 100000.0f) {
			jniYvMagicSound.setRateChange(currentEffect.rateChange);
		}
		if (currentEffect.tempoChange != 100000.0f) {
			jniYvMagicSound.setTempoChange(currentEffect.tempoChange);
		}
		bufferList.clear();
		do {
			try {
				// The 100 ms timeout returns null when the queue is empty, so the loop can recheck
				// the stop flag instead of blocking forever.
				short[] mSample = mSampleQueue.poll(100, TimeUnit.MILLISECONDS);
				if (mSample != null) {
					jniYvMagicSound.putSamples(mSample, mSample.length);
					// Drains until receiveSamples returns an empty array. That final empty block
					// is also added to the list but contributes zero bytes.
					do {
						mSample = jniYvMagicSound.receiveSamples();
						byte[] encodeBuf = PcmConverter.toBytes(mSample);
						bufferList.add(encodeBuf);
					} while (mSample.length > 0);
				}
				// 如果标志停止并且队列为空
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (!(mStopFlag && mSampleQueue.size() == 0));

		// The header needs the total data length first, which is why every block is kept in memory
		// until recording ends.
		int totalSize = 0;
		for (byte[] buffer : bufferList) {
			totalSize += buffer.length;
		}
		try {
			byte[] header = new WavHeader(totalSize).toBytes();
			FileOutputStream wavOutput = new FileOutputStream(outputPath);
			try {
				wavOutput.write(header);
				for (byte[] buffer : bufferList) {
					wavOutput.write(buffer);
				}
			} finally {
				// Closed even if a write fails. Message 6 is sent only after a complete write, and
				// any failure is only printed.
				wavOutput.close();
			}
			Message message = new Message();
			message.what = 6;
			message.obj = outputPath;
			mHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
