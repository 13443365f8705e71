/*
 * Checks three things in Utils. Its manifest meta-data readers must return the test application's
 * values, and fixed defaults for an absent key. isHasChinese must tell a string with Chinese
 * characters from one without. HttpTool.post must return the reply body only for status 200.
 */
package com.valtaren.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elvara.valtaren.UnityHost;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void metaDataReadersGiveTheValueOrTheirDefault() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(20001, Utils.getIntMetaData(app, "RK_GAMEID"));
		assertTrue(Utils.getBooleanMetaData(app, "RK_SCREENTYPE"));
		assertEquals("uc", Utils.getStrMetaData(app, "VALTAREN_CHANNEL"));
		// An absent key gives -1, false or null rather than throwing.
		assertEquals(-1, Utils.getIntMetaData(app, "NO_SUCH_KEY"));
		assertFalse(Utils.getBooleanMetaData(app, "NO_SUCH_KEY"));
		assertNull(Utils.getStrMetaData(app, "NO_SUCH_KEY"));
	}

	@Test
	public void isHasChinese() {
		assertTrue(Utils.isHasChinese("oid透传1"));
		// Digits and Latin letters alone do not count.
		assertFalse(Utils.isHasChinese("927abc595d7d4911"));
	}

	@Test
	public void httpToolPostGivesTheBodyOfA200Only() throws Exception {
		assertEquals("{\"rc\":0}", HttpTool.post(UnityHost.reply(200, "{\"rc\":0}"), new ArrayList<NameValuePair>()));
		// A 404 yields null, not its body "missing".
		assertNull(HttpTool.post(UnityHost.reply(404, "missing"), new ArrayList<NameValuePair>()));
	}
}
