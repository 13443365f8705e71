/*
 * Points Logger at a fresh file per level setting, logs one message at each of five levels, and
 * reads the file back to see which lines got through. Each message that passes yields two lines: a
 * header starting with the level name and tag, then the message text. Logger's settings are
 * static, so tearDown turns it off and resets the level to 0 for later tests.
 */
package com.pridevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		Logger.setEnabled(false);
		Logger.setLogLevel(0);
	}

	/** Logs one message at each level and returns the file's lines. */
	private List<String> logAll(int level) throws Exception {
		// A distinct file per level keeps lines from earlier calls out of each count.
		File file = new File(folder.getRoot(), "logs/level" + level + ".log");
		Logger.setLogFilePath(file.getPath());
		Logger.setLogLevel(level);
		Logger.verbose("v");
		Logger.debug("d");
		Logger.info("i");
		Logger.warn("w");
		Logger.errorWithTag("Net", "e");
		// A missing file counts as no lines, which is how level 0 and the disabled case show
		// nothing was written.
		return file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList<String>();
	}

	@Test
	public void eachLogLevelWritesOnlyItsLines() throws Exception {
		Logger.setEnabled(true);
		assertTrue(logAll(0).isEmpty());
		List<String> warn = logAll(1);
		// Level 1 lets only the warn message through. Its header carries the default tag, since
		// warn was given none.
		assertEquals(2, warn.size());
		assertTrue(warn.get(0), warn.get(0).startsWith("WARN    SNOWDREAM    com.pridevik.LoggerTest.logAll( LoggerTest.java: "));
		assertEquals("w", warn.get(1));
		List<String> error = logAll(2);
		assertEquals(2, error.size());
		assertTrue(error.get(0), error.get(0).startsWith("ERROR    Net    com.pridevik.LoggerTest.logAll("));
		assertEquals("e", error.get(1));
		List<String> all = logAll(3);
		// Level 3 lets all five through: 10 lines, in LogLevel order, matching v, d, i, w, e.
		assertEquals(10, all.size());
		for (int i = 0; i < 5; i++) {
			assertTrue(all.get(2 * i).startsWith(LogLevel.values()[i].name() + "    "));
			assertEquals("vdiwe".substring(i, i + 1), all.get(2 * i + 1));
		}
	}

	@Test
	public void disabledWritesNothing() throws Exception {
		Logger.setEnabled(false);
		// Even at level 3, a disabled Logger leaves no lines.
		assertTrue(logAll(3).isEmpty());
	}
}
