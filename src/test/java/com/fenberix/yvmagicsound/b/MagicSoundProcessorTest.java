/*
 * Feeds a two-second 437 Hz sine through Robolectric's AudioRecord shadow into MagicSoundProcessor
 * with preset 5. It then checks the WAV it writes: the header sizes must match the file, the rate
 * must be 16 kHz, and the sample count must fall strictly between a quarter and three quarters of
 * what was fed. The source's read thread and the test thread share the `given` counter. The test
 * calls stop() only after every sample has been handed out, then idles the main looper until the
 * callback reports the path.
 */
package com.fenberix.yvmagicsound.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class MagicSoundProcessorTest {
	// Two seconds at 16 kHz, of a tone whose reads do not sum to 0 (the recorder skips those as silence).
	private static final int FED = 32000;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		// The source is static shadow state, so clearing it keeps this fake input from feeding
		// later tests.
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void aToneRecordedWithTheFasterTempoPresetBecomesAShorterWav() throws Exception {
		final AtomicInteger given = new AtomicInteger();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					// The pause paces reads like a device. An interrupt ends the read with 0
					// samples.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return 0;
				}
				// Caps each read at what is left of FED, so every read after 32000 samples returns
				// 0. For example, with 31800 given and size 1024, n is 200.
				int n = Math.min(size, FED - given.get());
				for (int i = 0; i < n; i++) {
					// Indexing by given plus i keeps the sine continuous across reads.
					data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 437 * (given.get() + i) / 16000));
				}
				given.addAndGet(n);
				return n;
			}
		});
		final AtomicReference<String> done = new AtomicReference<String>();
		MagicSoundProcessor processor = new MagicSoundProcessor();
		processor.setCallback(new ProcessCallback() {
			@Override
			public void onComplete(String outputPath, long time) {
				done.set(outputPath);
			}
		});
		String path = new File(folder.getRoot(), "voice.wav").getPath();
		processor.start(5, path);
		while (given.get() < FED) {
			Thread.sleep(20);
		}
		// Stopping earlier would cut the recording short and lower the sample count checked below.
		processor.stop();
		// Idling runs work posted to the main looper, which Robolectric otherwise holds. After 200
		// tries of 25 ms (about 5 s) done stays null and the next assert fails.
		for (int i = 0; i < 200 && done.get() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(path, done.get());

		byte[] wav = Files.readAllBytes(new File(path).toPath());
		ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		// The RIFF size excludes the 8 bytes of "RIFF" and the size field itself.
		assertEquals(wav.length - 8, header.getInt(4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
		assertEquals(16000, header.getInt(24));
		assertEquals("data", new String(wav, 36, 4, "US-ASCII"));
		// The data size must cover everything after the 44-byte header.
		assertEquals(wav.length - 44, header.getInt(40));
		// Counts two bytes per sample, so the bounds are 8000 < samples < 24000.
		int samples = (wav.length - 44) / 2;
		assertTrue("samples: " + samples, samples > FED / 4 && samples < FED * 3 / 4);
	}
}
