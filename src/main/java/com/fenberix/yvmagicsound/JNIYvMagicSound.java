/*
 * Declares native calls into the yvmagicsound library, which is loaded when the class initializes.
 * The calls set sample rate, channels, pitch, tempo and rate, then take in and hand back 16-bit
 * samples.
 */
package com.fenberix.yvmagicsound;

public class JNIYvMagicSound {
	public native void setSampleRate(int sampleRate);

	public native void setChannels(int channels);

	public native void setPitchSemiTones(int p);

	public native void setTempoChange(float f);

	public native void setRateChange(float f);

	// samples:输入PCM数组，numSamples:个数
	public native void putSamples(short[] samples, int numSamples);

	public native short[] receiveSamples();

	static {
		System.loadLibrary("yvmagicsound");
	}
}
