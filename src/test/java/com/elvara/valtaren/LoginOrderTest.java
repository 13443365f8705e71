package com.elvara.valtaren;

import static com.elvara.valtaren.UnityHost.launch;
import static com.elvara.valtaren.UnityHost.reply;
import static com.elvara.valtaren.UnityHost.settle;
import static com.elvara.valtaren.UnityHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		RkExtraData.getinstance().setUcLoginErrorCode(0);
		String[][] replies = { { "200", "{\"rc\":3}" }, { "200", "not json" }, { "500", "{\"rc\":0}" } };
		for (int i = 0; i < replies.length; i++) {
			NetConstants.baseUrl = reply(Integer.parseInt(replies[i][0]), replies[i][1]) + "/login/?";
			activity.LoginPlatform();
			settle();
			assertEquals(replies[i][1], i + 1, Collections.frequency(unity(), "Platform.OnPlatformLoginFailed \"\""));
			if (i == 0) {
				assertEquals(64, RkCommplatform.getInstance().rkGetErrorCode());
			}
		}
		assertTrue(unity().stream().noneMatch(m -> m.startsWith("Platform.OnPlatformLogin ")));
	}

	@Test
	public void aRefusedOrderFails() throws Exception {
		MainActivity activity = launch();
		activity.LoginPlatform();
		settle();
		activity.OnRkPay("7", "Hero", "12", "300", "2", "Guild", "S1", "60 gems", 60, "", "gems", 6.0f, "s1", "ext");
		settle();
		assertTrue(unity().contains("Platform.OnRKPayFailedCallback \"fail\""));
	}
}
