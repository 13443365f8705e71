/*
 * Splits each 16-bit sample into two bytes, low byte first; for example, 0x1234 becomes 0x34 then
 * 0x12.
 */
package com.fenberix.yvmagicsound.b;

public class PcmConverter {
	public static byte[] toBytes(short[] shorts) {
		byte[] result = new byte[shorts.length * 2];
		int index = 0;
		for (int i = 0; i < shorts.length; i++) {
			result[index++] = (byte) (shorts[i] & 0xFF);
			result[index++] = (byte) (shorts[i] >> 8 & 0xFF);
		}
		return result;
	}
}
