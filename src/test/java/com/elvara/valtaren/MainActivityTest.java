/*
 * Robolectric tests of MainActivity as the bridge between the game engine and the platform. Each
 * test launches the activity through UnityHost against the local GameServer, calls one bridge
 * method or presses a dialog button, and settles worker threads and the main looper. It then
 * checks the messages logged under the Unity, GameServer, channel SDK and TalkingData tags.
 * metaData edits the installed package's manifest values before a launch, and lastReply recovers
 * ids the server generated so assertions need no fixed values.
 */
package com.elvara.valtaren;

import static com.elvara.valtaren.UnityHost.launch;
import static com.elvara.valtaren.UnityHost.messages;
import static com.elvara.valtaren.UnityHost.perform;
import static com.elvara.valtaren.UnityHost.settle;
import static com.elvara.valtaren.UnityHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.valtaren.library.base.BaseRKPlatFormManager;

import gameserver.GameServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the live meta-data Bundle inside Robolectric's package manager. Removing or putting
	 * a key here changes what Utils reads on the next launch.
	 */
	private static Bundle metaData() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
	}

	/** The JSON that the game server's stand-in gave for the last request to path. */
	private static JSONObject lastReply(String path) throws Exception {
		List<String> log = messages(GameServer.TAG);
		// Scans from the end so that the newest matching line wins.
		for (int i = log.size() - 1; i >= 0; i--) {
			// The spaces on both sides stop a path from matching inside a longer path.
			if (log.get(i).contains(" " + path + " ")) {
				// The reply is everything after " -> ", so a line ending in -> {"rc":0} is parsed
				// from the {.
				return new JSONObject(log.get(i).substring(log.get(i).indexOf(" -> ") + 4));
			}
		}
		// Failing here names the missing path instead of causing a null pointer later.
		throw new AssertionError("no request to " + path);
	}

	private static int count(List<String> list, String item) {
		return Collections.frequency(list, item);
	}

	@Test
	public void startInitsThePlatformAndAsksForThePushService() throws Exception {
		launch();
		// "0" is the success code for init.
		assertTrue(unity().contains("Platform.OnPlatformInit \"0\""));
		// The first thing settle built after launch must be the push service the activity asked
		// Android to start.
		assertTrue(UnityHost.built.get(0) instanceof push_service);
		// Both the init success and the resume reach the server as analytics posts.
		assertTrue(messages(GameServer.TAG).toString().contains("event=VALTAREN_SDK_INIT_SUCCESS"));
		assertTrue(messages(GameServer.TAG).toString().contains("event=onResume"));
	}

	@Test
	public void startReportsAFailedSdkInit() throws Exception {
		// Removing RK_APPID before launch makes the init report "1" and never "0".
		metaData().remove("RK_APPID");
		launch();
		assertTrue(unity().contains("Platform.OnPlatformInit \"1\""));
		assertFalse(unity().contains("Platform.OnPlatformInit \"0\""));
	}

	@Test
	public void screenOffAndOnReachUnity() throws Exception {
		Activity activity = launch();
		// The broadcast reaches ScreenObserver's receiver only when the main looper runs, hence
		// the call to idle().
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Screen off arrives as "0" and screen on as "1", each as the newest unity() message.
		assertEquals("Platform.OnScreen \"0\"", unity().get(unity().size() - 1));
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Platform.OnScreen \"1\"", unity().get(unity().size() - 1));
	}

	@Test
	public void loginSendsTheChannelOnceThenUidAndSid() throws Exception {
		MainActivity activity = launch();
		activity.LoginPlatform();
		settle();
		// The uid is taken from the server's login reply, so the test does not depend on how the
		// server generates uids.
		String uid = lastReply(GameServer.LOGIN_PATH).getJSONObject("content").getString("uid");
		// The login message joins the uid and the SDK session id with ';'.
		String login = "Platform.OnPlatformLogin \"" + uid + ";" + UCGameSDK.defaultSDK().getSid() + "\"";
		activity.LoginPlatform();
		settle();
		List<String> unity = unity();
		// After two logins, the channel id 45 has been sent exactly once.
		assertEquals(1, count(unity, "Platform.OnPlatfromChannelId \"45\""));
		// It must also come before the login message.
		assertTrue(unity.indexOf("Platform.OnPlatfromChannelId \"45\"") < unity.indexOf(login));
		// Both logins report success.
		assertEquals(2, unity.stream().filter(m -> m.startsWith("Platform.OnPlatformLogin ")).count());
		// The TalkingData log records the login with the same uid.
		assertTrue(messages("TalkingData").contains("onLogin " + uid));
	}

	@Test
	public void getPlatformIdAnswersTheNamedObject() throws Exception {
		// The answer goes to the game object and method named in the call, not to Platform.
		launch().GetPlatformId("Canvas", "OnId");
		assertTrue(unity().contains("Canvas.OnId \"45\""));
	}

	@Test
	public void logoutOnlyWhenConfirmedOrWhenTheSessionIsLost() throws Exception {
		MainActivity activity = launch();
		activity.LogoutPlatform();
		// Pressing 取消 in the confirm dialog must not log the user out.
		perform(activity, "取消");
		assertEquals(0, count(unity(), "Platform.OnPlatformLogout \"\""));
		activity.LogoutPlatform();
		// Pressing 确定 logs the user out once.
		perform(activity, "确定");
		assertEquals(1, count(unity(), "Platform.OnPlatformLogout \"\""));
		// A lost session logs the user out with no dialog, raising the count to 2.
		UCGameSDK.defaultSDK().loseSession();
		assertEquals(2, count(unity(), "Platform.OnPlatformLogout \"\""));
	}

	@Test
	public void payAfterLoginPostsTheOrderAndReturnsTheServersOid() throws Exception {
		MainActivity activity = launch();
		perform(activity, "LoginPlatform");
		String uid = lastReply(GameServer.LOGIN_PATH).getJSONObject("content").getString("uid");
		// "60 gems" stays one argument because of the quotes, and 6.0 becomes a float because
		// OnRkPay takes a float in that position.
		perform(activity, "OnRkPay 7 Hero 12 300 2 Guild S1 \"60 gems\" 60 p60 gems 6.0 s1 ext");
		String order = messages(GameServer.TAG).stream().filter(m -> m.contains(GameServer.ORDER_PATH))
				.findFirst().get();
		// The order request must carry each field: the uid from login, the fixed gid, plat and
		// channel, the product fields from the arguments, the price as 6.0 and the role name
		// inside a JSON value.
		for (String field : new String[] { "uid=" + uid, "gid=20001", "plat=45", "channel=uc",
				"productId=p60", "productName=gems", "productInfo=60 gems", "cpmoney=6.0",
				"\"Role_Name\":\"Hero\"", "cpserver=s1", "cpext=ext" }) {
			assertTrue(field, order.contains(field));
		}
		// Success reports the oid the server created for this order, not the product id.
		String oid = lastReply(GameServer.ORDER_PATH).getJSONObject("content").getString("oid");
		assertTrue(unity().contains("Platform.OnRKPaySuccCallback \"" + oid + "\""));
	}

	@Test
	public void exitAlertSendsStayThenExit() throws Exception {
		launch().showAlertBoxOkCancel("t", "m", "ok", "cancel");
		settle();
		List<String> unity = unity();
		// With no button pressed, one settle must bring "1" first and "0" after it.
		int stay = unity.indexOf("Platform.OnAlertDialogReturn \"1\"");
		assertTrue(stay >= 0 && unity.indexOf("Platform.OnAlertDialogReturn \"0\"") > stay);
	}

	@Test
	public void netStateSendsTheActiveTypeOrThree() throws Exception {
		MainActivity activity = launch();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		activity.TestNetState();
		// The reply is the type number of the active network as ConnectivityManager reports it.
		assertTrue(unity().contains("Platform.OnNetType \"" + cm.getActiveNetworkInfo().getType() + "\""));
		// With no active network the reply must be 3.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.TestNetState();
		assertTrue(unity().contains("Platform.OnNetType \"3\""));
	}

	@Test
	public void roleLoginRaisesTheLevelForGame20067OnlyAndRoleCreateNotifiesTheZone() throws Exception {
		MainActivity activity = launch();
		// roleCreate must send the zone, role id and role name to the SDK.
		activity.roleCreate("S1", "1", "7", "Hero");
		activity.roleLogin("S1", "1", "7", "Hero", "9");
		// After RK_GAMEID is set to 20067, a fresh launch must submit level 9 as 10.
		metaData().putInt("RK_GAMEID", 20067);
		launch().roleLogin("S1", "1", "7", "Hero", "9");
		assertTrue(messages("UCGameSDK").contains("notifyZone S1 7 Hero"));
		String data = "submitExtendData loginGameRole {\"roleId\":\"7\",\"roleName\":\"Hero\",\"roleLevel\":\"%s\",\"zoneId\":\"1\",\"zoneName\":\"S1\"}";
		// Exactly two submissions, in order: 9 from the first launch and 10 from the 20067 launch.
		assertEquals(Arrays.asList(String.format(data, "9"), String.format(data, "10")), messages("UCGameSDK")
				.stream().filter(m -> m.startsWith("submitExtendData")).collect(Collectors.toList()));
	}

	@Test
	public void newCopyPutsTheTextOnTheClipboardAndFinishes() throws Exception {
		MainActivity activity = launch();
		// TestNewCopy starts MyDoCopy, which settle builds last, so it is the final entry in
		// built.
		activity.TestNewCopy("hello");
		settle();
		MyDoCopy copy = (MyDoCopy) UnityHost.built.get(UnityHost.built.size() - 1);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The copy activity must finish itself once the text is on the clipboard.
		assertTrue(copy.isFinishing());
	}

	@Test
	public void talkingDataHearsRoleCreationAndRegistration() throws Exception {
		MainActivity activity = launch();
		// Role creation and registration must each reach the TalkingData log with the id given.
		activity.CreateRole_TD("7");
		activity.Regiter_TD("8");
		List<String> td = messages("TalkingData");
		assertTrue(td.contains("onCreateRole 7"));
		assertTrue(td.contains("onRegister 8"));
	}

	@Test
	public void pushServiceNotifiesAtNoonOnly() throws Exception {
		// Saved so that the finally block can undo the zone changes below.
		TimeZone zone = TimeZone.getDefault();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// Local time becomes 12:01:05, so no notification may appear within 1.5 s.
			setLocalTime(12 * 60 + 1);
			Robolectric.buildService(push_service.class).create();
			Thread.sleep(1500);
			assertEquals(0, shadowOf(nm).size());
			// At exactly 12:00:05 local time, the test polls 50 times at 100 ms, 5 s in all, for
			// one notification.
			setLocalTime(12 * 60);
			Robolectric.buildService(push_service.class).create();
			for (int i = 0; i < 50 && shadowOf(nm).size() == 0; i++) {
				Thread.sleep(100);
			}
			assertEquals(1, shadowOf(nm).size());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** Sets the default TimeZone so that local time is now minutes past midnight, plus 5 s. */
	private static void setLocalTime(int minutes) {
		// One day in milliseconds: 86,400,000.
		long day = 24 * 3600 * 1000L;
		// The zone offset that makes the current UTC instant read as the given minutes past
		// midnight plus 5 s, wrapped into 0..day by floorMod. For example, with minutes = 720 at
		// 03:00 UTC: 43,205,000 − 10,800,000 = 32,405,000, which is 9 h 0 m 5 s.
		long offset = Math.floorMod(minutes * 60000L + 5000 - System.currentTimeMillis(), day);
		// Offsets above 12 h are shifted down by a day, so 20 h becomes −4 h, keeping every offset
		// within (−12 h, 12 h].
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
	}

	@Test
	public void aPlatformCallBeforeInitShowsTheToast() throws Exception {
		// A plain Activity, so the manager is exercised directly instead of through MainActivity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaseRKPlatFormManager manager = new BaseRKPlatFormManager();
		// Before rkInit, the login call posts the 'sdk未初始化' toast to the UI thread, where idle()
		// lets it show.
		manager.rkLogin(activity, "login");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("sdk未初始化", ShadowToast.getTextOfLatestToast());
		// Clears the toast record so that the count below starts at 0.
		ShadowToast.reset();
		// A null callback is accepted here; after init, the same login shows no toast.
		manager.rkInit(activity, null);
		manager.rkLogin(activity, "login");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
