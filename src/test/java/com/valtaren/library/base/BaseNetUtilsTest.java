/*
 * Runs NetUtils request threads against a local HTTP server to check two things. First, two
 * requests in flight at once must each hand their own reply to their own callback. Second, a reply
 * with no body must end in onFail, with no uncaught exception on the thread. Each NetUtils is
 * built right after NetConstants.baseUrl is set, so each targets its own path. Three latches force
 * the order: the first reply waits until the second request is mid-read, then the first finishes,
 * and only then does the second body complete.
 */
package com.valtaren.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvara.valtaren.UnityHost;
import com.sun.net.httpserver.HttpServer;
import com.valtaren.library.interfaces.GetResultCallback;
import com.valtaren.net.NetConstants;
import com.valtaren.net.NetUtils;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseNetUtilsTest {

	/** The first request is answered and done while the second is still reading its reply. */
	@Test
	public void twoRequestsAtOnceEachKeepTheirOwnClientAndReply() throws Exception {
		final CountDownLatch firstArrived = new CountDownLatch(1);
		final CountDownLatch secondReading = new CountDownLatch(1);
		final CountDownLatch firstDone = new CountDownLatch(1);
		// Port 0 takes a free port. The cached pool lets both handlers block at the same time.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			boolean first = exchange.getRequestURI().getPath().equals("/first");
			try {
				if (first) {
					firstArrived.countDown();
					// Holding the first reply until the second is reading makes the two requests
					// overlap.
					secondReading.await(10, TimeUnit.SECONDS);
					exchange.sendResponseHeaders(200, 5);
					exchange.getResponseBody().write("first".getBytes("UTF-8"));
				} else {
					// Declares 11 bytes but sends only the 7 of "second\n" now. The client reads
					// that line, then waits for the remaining 4 bytes of "part".
					exchange.sendResponseHeaders(200, 11);
					exchange.getResponseBody().write("second\n".getBytes("UTF-8"));
					exchange.getResponseBody().flush();
					// Keeps the second body open for the whole time the first request completes.
					firstDone.await(10, TimeUnit.SECONDS);
					exchange.getResponseBody().write("part".getBytes("UTF-8"));
				}
			} catch (InterruptedException e) {
			}
			exchange.close();
		});
		server.start();
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		Map<String, String> got = new ConcurrentHashMap<String, String>();
		NetConstants.baseUrl = address + "/first?";
		NetUtils first = new NetUtils(into(got, "first"), NetConstants.plat, "1", "sid");
		NetConstants.baseUrl = address + "/second?";
		NetUtils second = new NetUtils(into(got, "second"), NetConstants.plat, "1", "sid");
		first.start();
		firstArrived.await(10, TimeUnit.SECONDS);
		second.start();
		// The first request must stay unanswered until the second is blocked reading, or the
		// overlap is lost.
		awaitReadLine(second);
		secondReading.countDown();
		// The 10 s join bounds a stuck thread, so the asserts fail instead of the test hanging.
		first.join(10000);
		firstDone.countDown();
		second.join(10000);
		server.stop(0);
		assertEquals("first", got.get("first"));
		// "secondpart" from "second\n" plus "part" shows that body lines are joined without their
		// line breaks.
		assertEquals("secondpart", got.get("second"));
	}

	@Test
	public void aReplyWithNoBodyFailsWithoutCrashingTheThread() throws Exception {
		NetConstants.baseUrl = UnityHost.reply(204, "") + "/login/?";
		Map<String, String> got = new ConcurrentHashMap<String, String>();
		NetUtils request = new NetUtils(into(got, "request"), NetConstants.plat, "1", "sid");
		final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		// An exception escaping the thread lands in crashes, where the assert below can see it.
		request.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		request.start();
		request.join(10000);
		assertEquals("fail", got.get("request"));
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	/** Waits until the request thread reads its reply's body. */
	private static void awaitReadLine(Thread thread) throws InterruptedException {
		// Polls the stack up to 200 times, 50 ms apart (about 10 s), and returns once a frame
		// named readLine appears. When time runs out it returns anyway.
		for (int i = 0; i < 200; i++) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getMethodName().equals("readLine")) {
					return;
				}
			}
			Thread.sleep(50);
		}
	}

	/** Puts what the callback got, its reply or "fail", under key. */
	private static GetResultCallback into(final Map<String, String> got, final String key) {
		// A second callback for the same key would overwrite the first value.
		return new GetResultCallback() {
			@Override
			public void onSuccess(String result) {
				got.put(key, result);
			}

			@Override
			public void onFail() {
				got.put(key, "fail");
			}
		};
	}
}
