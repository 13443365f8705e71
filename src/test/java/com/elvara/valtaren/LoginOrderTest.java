/*
 * Robolectric tests of failure paths in login checking and ordering, driven through MainActivity
 * with UnityHost's helpers. Each test points a URL at a canned reply or at a dead port, makes one
 * call and waits with settle. It then counts the messages logged under unity().
 */
package com.elvara.valtaren;

import static com.elvara.valtaren.UnityHost.launch;
import static com.elvara.valtaren.UnityHost.nobody;
import static com.elvara.valtaren.UnityHost.reply;
import static com.elvara.valtaren.UnityHost.settle;
import static com.elvara.valtaren.UnityHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSDK;

import com.valtaren.library.base.RkCommplatform;
import com.valtaren.net.NetConstants;
import com.valtaren.tsdk.RkExtraData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginOrderTest {

	@Test
	public void loginCheckFailures() throws Exception {
		MainActivity activity = launch();
		// Resets the shared login error code, which carries over between tests because RkExtraData
		// is one static object.
		RkExtraData.getinstance().setUcLoginErrorCode(0);
		// Four failing servers: an rc of 3, a body that is not JSON, status 500 with an rc of 0,
		// and a port where nothing listens.
		String[] servers = { reply(200, "{\"rc\":3}"), reply(200, "not json"), reply(500, "{\"rc\":0}"), nobody() };
		for (int i = 0; i < servers.length; i++) {
			// NetUtils appends plat=..&gid=..&sid=.. directly after the trailing ?.
			NetConstants.baseUrl = servers[i] + "/login/?";
			activity.LoginPlatform();
			settle();
			// Failures accumulate across the loop, so after server i the count must be i + 1. For
			// example, the third server (i = 2) must bring it to three.
			assertEquals("server " + i, i + 1, Collections.frequency(unity(), "Platform.OnPlatformLoginFailed \"\""));
			if (i == 0) {
				// The error code is checked only for the rc 3 reply.
				assertEquals(64, RkCommplatform.getInstance().rkGetErrorCode());
			}
		}
		// None of the four servers may produce a successful login message.
		assertTrue(unity().stream().noneMatch(m -> m.startsWith("Platform.OnPlatformLogin ")));
	}

	@Test
	public void aClosedLoginScreenAfterALoginFails() throws Exception {
		MainActivity activity = launch();
		activity.LoginPlatform();
		settle();
		// The SDK's login window is closed for the second login only. The finally block switches
		// this off again so later tests get normal logins.
		UCGameSDK.defaultSDK().setCancelLogin(true);
		try {
			activity.LoginPlatform();
			settle();
		} finally {
			UCGameSDK.defaultSDK().setCancelLogin(false);
		}
		// Only the first login succeeds; the closed window adds a failure message instead.
		assertEquals(1, unity().stream().filter(m -> m.startsWith("Platform.OnPlatformLogin ")).count());
		assertTrue(unity().contains("Platform.OnPlatformLoginFailed \"\""));
	}

	@Test
	public void refusedAndUnsentOrdersFail() throws Exception {
		MainActivity activity = launch();
		activity.LoginPlatform();
		settle();
		// The product id argument is empty, so the order is expected to be refused.
		activity.OnRkPay("7", "Hero", "12", "300", "2", "Guild", "S1", "60 gems", 60, "", "gems", 6.0f, "s1", "ext");
		settle();
		assertTrue(unity().contains("Platform.OnRKPayFailedCallback \"fail\""));
		// The order URL points at a dead port, so the second order, which is valid, cannot be
		// sent.
		NetConstants.orderUrl = nobody();
		activity.OnRkPay("7", "Hero", "12", "300", "2", "Guild", "S1", "60 gems", 60, "p60", "gems", 6.0f, "s1", "ext");
		settle();
		// Both failures send the same message, so it must appear exactly twice.
		assertEquals(2, Collections.frequency(unity(), "Platform.OnRKPayFailedCallback \"fail\""));
	}
}
