/*
 * Records 16 kHz mono 16-bit microphone audio on its own thread, skips leading reads whose samples
 * sum to zero, and adds a copy of each later read to the queue that EffectEncodeThread drains. It
 * reports to the handler with message codes: 1 when recording starts and again at the first
 * non-silent read, 2 after the loop ends, 3 when AudioRecord fails to initialize, 4 on any
 * exception, and 5 after release. requestStop sets a volatile flag that is checked once per read.
 */
package com.fenberix.yvmagicsound.b;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.BlockingQueue;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class AudioRecordThread extends Thread {
	private static int sampleRate = 16000;
	private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private static int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	private static int audioRecordBufferSize = AudioRecord.getMinBufferSize(
			sampleRate, channelConfig, audioEncoding);
	private Handler mHandler;
	private BlockingQueue<short[]> mSampleQueue;
	private volatile boolean mStopFlag = false;

	public AudioRecordThread(Handler mHandler,
			BlockingQueue<short[]> mSampleQueue) {
		this.mHandler = mHandler;
		this.mSampleQueue = mSampleQueue;
	}

	public void requestStop() {
		mStopFlag = true;
	}

	@Override
	public void run() {
		short[] mSampleBuffer = null;
		int bufferReadResult;
		AudioRecord mAudioRecord = null;
		try {
			mSampleBuffer = new short[audioRecordBufferSize];
			mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
					channelConfig, audioEncoding, audioRecordBufferSize);
			if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
				mAudioRecord.startRecording();
				mHandler.obtainMessage(1).sendToTarget();
				boolean skippingLeadingSilence = true;
				while (!mStopFlag) {
					bufferReadResult = mAudioRecord.read(mSampleBuffer, 0,
							mSampleBuffer.length);
					// A read whose samples cancel out, such as 3 and -3, also counts as silence.
					// So does a negative error result, because it leaves the sum at 0.
					if (skippingLeadingSilence) {
						double sampleSum = 0;
						for (int i = 0; i < bufferReadResult; i++) {
							sampleSum += mSampleBuffer[i];
						}
						if (sampleSum == 0) {// 该过程是去除开始录音时前面静音的部分
							continue;
						} else {
							mHandler.obtainMessage(1).sendToTarget();
							skippingLeadingSilence = false;
						}
					}
					// Copied because the next read overwrites mSampleBuffer. The copy has exactly
					// the length that was read.
					short[] sampleBufferToPut = new short[bufferReadResult];
					System.arraycopy(mSampleBuffer, 0, sampleBufferToPut, 0,
							bufferReadResult);
					mSampleQueue.add(sampleBufferToPut);
				}
				mHandler.sendEmptyMessage(2);
				mAudioRecord.stop();
			} else {
				mHandler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			mHandler.sendEmptyMessage(4);
		} finally {
			try {
				if (null != mAudioRecord) {
					mAudioRecord.release();
					mHandler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
			}
		}
	}
}
