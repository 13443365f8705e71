/*
 * Receives the written WAV path and the milliseconds elapsed since start.
 */
package com.fenberix.yvmagicsound.b;

public interface ProcessCallback {
	public void onComplete(String outputPath, long time);
}
