/*
 * Builds the 44-byte header of a PCM WAV file for a given data length. The RIFF size is that
 * length plus 36, the fmt fields describe 16 kHz mono 16-bit audio, and all numbers are written
 * little-endian.
 */
package com.fenberix.yvmagicsound.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {
	private char[] mChunkID = { 'R', 'I', 'F', 'F' };
	private int mChunkSize;
	private char[] mFormat = { 'W', 'A', 'V', 'E' };
	private char[] mSubchunkID = { 'f', 'm', 't', ' ' };
	private int mSubchunkSize = 16;// 16 for PCM
	private short mAudioFormat = 1; // 1 for PCM
	public short mNumChannels = 1; // 1 for mono, 2 for stereo
	public short mSampleRate = 16000; // in hertz
	public short mBitsPerSample = 16; // 8 bits = 1 byte
	/**
	 * Field initializers run in order, so block align (2) and byte rate (32000) are computed from
	 * the values above. Changing the public fields later does not update them.
	 */
	private short mBlockAlign = (short) (mNumChannels * mBitsPerSample / 8); // (
	// 1*16/8=2
	// )
	private int mByteRate = mBlockAlign * mSampleRate; // 2*16000
														// =32000
	private char[] mSubchunk2ID = { 'd', 'a', 't', 'a' };
	private int mSubchunk2Size; // how many bytes of audio data

	public WavHeader(int totalAudioLen) {
		mChunkSize = totalAudioLen + 36;
		mSubchunk2Size = totalAudioLen;
	}

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream array = new ByteArrayOutputStream();
		writeChars(array, mChunkID);
		writeInt(array, mChunkSize);
		writeChars(array, mFormat);
		writeChars(array, mSubchunkID);
		writeInt(array, mSubchunkSize);
		writeShort(array, mAudioFormat);
		writeShort(array, mNumChannels);
		writeInt(array, mSampleRate);
		writeInt(array, mByteRate);
		writeShort(array, mBlockAlign);
		writeShort(array, mBitsPerSample);
		writeChars(array, mSubchunk2ID);
		writeInt(array, mSubchunk2Size);
		array.flush();
		byte[] result = array.toByteArray();
		array.close();
		return result;
	}

	private void writeShort(ByteArrayOutputStream bos, int s)
			throws IOException {
		byte[] buffer = new byte[2];
		// s << 16 >> 24 keeps bits 8 to 15, and s << 24 >> 24 keeps bits 0 to 7; for 16 this gives
		// 0x10 then 0x00.
		buffer[1] = (byte) (s << 16 >> 24);
		buffer[0] = (byte) (s << 24 >> 24);
		bos.write(buffer);
	}

	private void writeInt(ByteArrayOutputStream bos, int n) throws IOException {
		byte[] buffer = new byte[4];
		buffer[3] = (byte) (n >> 24);
		buffer[2] = (byte) (n << 8 >> 24);
		buffer[1] = (byte) (n << 16 >> 24);
		buffer[0] = (byte) (n << 24 >> 24);
		bos.write(buffer);
	}

	private void writeChars(ByteArrayOutputStream bos, char[] id) {
		for (int i = 0; i < id.length; i++) {
			// ByteArrayOutputStream.write keeps only the low 8 bits, so each ASCII char becomes
			// one byte.
			bos.write(id[i]);
		}
	}
}
