/*
 * One effect setting that EffectEncodeThread passes to JNIYvMagicSound, where the value 100000
 * means that parameter is left unchanged.
 */
package com.fenberix.yvmagicsound.a;

public class AudioEffectParams {
	public int pitchSemiTones = 10;
	public float rateChange = -0.7f;
	public float tempoChange = 0.5f;

	public AudioEffectParams() {

	}

	public AudioEffectParams(int pitch, float rate, float tempo) {
		this.pitchSemiTones = pitch;
		this.rateChange = rate;
		this.tempoChange = tempo;
	}
}
