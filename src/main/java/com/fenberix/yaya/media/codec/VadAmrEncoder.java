/*
 * Cuts a PCM byte array into 320-byte frames, passes each frame through
 * AmrEncoder.audioProcesingRun with a 500-byte output buffer, gathers the bytes each call reports
 * into one in-memory stream, and writes them as a single file in the configured audio directory.
 * The constructor calls AmrEncoder.audioProcesingStart and AmrDecoder.openEncoder before any frame
 * is processed. The static block loads the native library when the class is first used. The stream
 * is reset after each file, so each encodeAndSave call writes only its own input.
 */
package com.fenberix.yaya.media.codec;

import android.util.Log;

import com.fenberix.im.sdk.lib.FenberixImSdk;
import com.fenberix.im.sdk.lib.config.ImConfig;
import com.fenberix.im.sdk.lib.utils.BdFileUtils;

import java.io.ByteArrayOutputStream;

public class VadAmrEncoder
{
  private final int sampleRate = 4000;
  private final int channels = 1;
  private int vadMode = 1;
  private final int vadThreshold = 100;
  private EncoderOwner owner;
  private int encodeMode;
  /**
   * Reused for every frame. For a trailing partial frame only the first remainder bytes are
   * refreshed, and the length argument tells the native call how many of them to use.
   */
  private byte[] frameBuffer;
  private byte[] encodedBuffer;
  private ByteArrayOutputStream outputStream;
  private byte[] pcmBuffer;
  private byte[] scratchBuffer;

  public VadAmrEncoder(EncoderOwner owner, int encodeMode)
  {
    this.owner = owner;
    this.encodeMode = encodeMode;
    this.frameBuffer = new byte[320];
    this.encodedBuffer = new byte[500];
    this.outputStream = new ByteArrayOutputStream();
    this.pcmBuffer = new byte[320];
    this.scratchBuffer = new byte[640];
    AmrEncoder.audioProcesingStart();
    AmrDecoder.openEncoder(null);
  }

  /**
   * Example: 1000 bytes give three full frames covering bytes 0 to 959, then one 40-byte call from
   * offset 960. Input shorter than 320 bytes, including an empty array, takes the single-call path
   * at the end.
   */
  public void encodeAndSave(byte[] pcmData, String fileName)
  {
    int[] result;
    int encodedLength;
    if (pcmData.length >= 320)
    {
      // encode every full 320-byte frame
      int frameCount = pcmData.length / 320;
      for (int j = 0; j < frameCount; j++)
      {
        System.arraycopy(pcmData, j * 320, this.frameBuffer, 0, 320);
        // Element 0 of the returned array is taken as the number of bytes placed in encodedBuffer.
        // Element 1 is only logged.
        result = AmrEncoder.audioProcesingRun(null, this.frameBuffer, this.frameBuffer.length, this.encodedBuffer, this.encodedBuffer.length, 4000, this.vadMode, 1);
        encodedLength = result[0];
        Log.d("CodecService", "vadFlag : " + result[1]);
        // Capped at the 500-byte buffer length so the write cannot read past the end of
        // encodedBuffer.
        this.outputStream.write(this.encodedBuffer, 0, Math.min(this.encodedBuffer.length, encodedLength));
      }
      // then the trailing partial frame, if any
      int remainder = pcmData.length % 320;
      int offset = frameCount * 320;
      if (remainder > 0)
      {
        System.arraycopy(pcmData, offset, this.frameBuffer, 0, remainder);
        result = AmrEncoder.audioProcesingRun(null, this.frameBuffer, pcmData.length - offset, this.encodedBuffer, this.encodedBuffer.length, 4000, this.vadMode, 1);
        encodedLength = result[0];
        Log.d("CodecService", "vadFlag : " + result[1]);
        this.outputStream.write(this.encodedBuffer, 0, encodedLength);
      }
      BdFileUtils.writeFile(ImConfig.getInstance().getAudioDir(), fileName, this.outputStream.toByteArray());
      this.outputStream.reset();
      return;
    }
    System.arraycopy(pcmData, 0, this.frameBuffer, 0, pcmData.length);
    result = AmrEncoder.audioProcesingRun(null, this.frameBuffer, pcmData.length, this.encodedBuffer, this.encodedBuffer.length, 4000, this.vadMode, 1);
    encodedLength = result[0];
    Log.d("CodecService", "vadFlag : " + result[1]);
    this.outputStream.write(this.encodedBuffer, 0, encodedLength);
    BdFileUtils.writeFile(ImConfig.getInstance().getAudioDir(), fileName, this.outputStream.toByteArray());
    this.outputStream.reset();
  }

  /**
   * Tries the library by name first, then by path under the app's lib folder. FenberixImSdk.context
   * must be set before this class is first loaded.
   */
  static
  {
    String str = FenberixImSdk.context.getApplicationInfo().dataDir + "/lib";
    try {
      System.loadLibrary("yaya");
    } catch (UnsatisfiedLinkError e) {
      try {
        System.load(str + "/libyaya.so");
      } catch (Exception e1) {
      }
    }
  }
}
