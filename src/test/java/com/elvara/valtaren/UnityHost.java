package com.elvara.valtaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.valtaren.library.entity.AppConfig;
import com.valtaren.net.NetConstants;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part for MainActivity under Robolectric, with the stand-ins of stubs/.
 * It starts the game server's stand-in, builds MainActivity, then performs the steps of
 * -Dsteps (separated by ';'): a MainActivity method with its arguments, or the text of a button
 * of the dialog that is showing. It prints what Unity, the server and the SDK stand-ins logged.
 * Surefire runs it only when named: mvn test -Dtest=UnityHost -Dsteps='LoginPlatform; ...'.
 * Its static helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	private static final String[] SHOWN = { "Unity", GameServer.TAG, "UCGameSDK", "TalkingData" };
	private static String server;
	/** The activities and services built for the app since the last launch. */
	static final List<Object> built = new ArrayList<Object>();
	private static int printed;

	@Test
	public void run() throws Exception {
		printed = 0;
		MainActivity activity = launch();
		print();
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim());
				perform(activity, step.trim());
				print();
			}
		}
	}

	/** Points the app at the game server's stand-in and builds MainActivity as Android would. */
	static MainActivity launch() throws Exception {
		if (server == null) {
			server = new GameServer().start();
		}
		NetConstants.baseUrl = server + GameServer.LOGIN_PATH + "?";
		NetConstants.orderUrl = server + GameServer.ORDER_PATH;
		AppConfig.BASE_URL = server;
		built.clear();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start()
				.resume().get();
		settle();
		return activity;
	}

	/** Calls the MainActivity method a step names, or presses the dialog button it names. */
	static void perform(MainActivity activity, String step) throws Exception {
		List<String> words = new ArrayList<String>();
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(step);
		while (m.find()) {
			words.add(m.group(1) != null ? m.group(1) : m.group(2));
		}
		for (Method method : MainActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words.get(0)) && types.length == words.size() - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String word = words.get(i + 1);
					args[i] = types[i] == int.class ? Integer.valueOf(word)
							: types[i] == float.class ? Float.valueOf(word) : word;
				}
				method.invoke(activity, args);
				settle();
				return;
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE,
				DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
			Button button = dialog == null ? null : dialog.getButton(which);
			if (button != null && step.equals(button.getText().toString())) {
				button.performClick();
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("no such method or button: " + step);
	}

	/**
	 * Builds what the app asked Android to start, and lets worker threads and the main looper
	 * run until nothing more happens for a while.
	 */
	@SuppressWarnings("unchecked")
	static void settle() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		int quiet = 0;
		for (int round = 0; round < 400 && quiet < 4; round++) {
			int before = ShadowLog.getLogs().size();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowApp.getNextStartedService()) != null) {
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				System.out.println("started " + cls.getName());
				built.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
				quiet = 0;
			}
			while ((intent = shadowApp.getNextStartedActivity()) != null) {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				System.out.println("started " + cls.getName());
				built.add(Robolectric.buildActivity(cls, intent).setup().get());
				quiet = 0;
			}
			Thread.sleep(50);
			quiet = ShadowLog.getLogs().size() == before && !workerRunning() ? quiet + 1 : 0;
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a thread that the app made (new Thread(), named Thread-N) is running, not sleeping. */
	private static boolean workerRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			Thread.State state = thread.getState();
			if (thread.getName().startsWith("Thread-")
					&& (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
				return true;
			}
		}
		return false;
	}

	/** What Unity received, as gameObject.method "message". */
	static List<String> unity() {
		return messages("Unity");
	}

	static List<String> messages(String tag) {
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			list.add(item.msg);
		}
		return list;
	}

	/** A server on 127.0.0.1 that gives every request the same reply; returns its address. */
	public static String reply(final int status, final String body) throws Exception {
		HttpServer canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		canned.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		canned.start();
		return "http://127.0.0.1:" + canned.getAddress().getPort();
	}

	/** An address on 127.0.0.1 where nothing listens. */
	public static String nobody() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		socket.close();
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	private static void print() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			for (String tag : SHOWN) {
				if (tag.equals(item.tag)) {
					System.out.println(item.tag + ": " + item.msg);
				}
			}
		}
	}
}
