package com.melveren.frigoal;

import android.os.Looper;

import com.melveren.frigoal.logic.LogicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's Robolectric tests: a fresh stub server that the app is pointed at, no crash
 * handler (it would end the test JVM), and the process-wide LogicManager of an earlier test let go.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StubServer server;

	@Before
	public void startApp() {
		Thread.setDefaultUncaughtExceptionHandler(null);
		LogicManager.getInstance().logout();
		server = StubServer.start(0);
		System.setProperty("frigoal.server", server.baseUrl());
	}

	/**
	 * Waits up to rounds x 20 ms for cond, letting the main looper run what requests posted between
	 * looks; returns cond at the end.
	 */
	static boolean idleUntil(BooleanSupplier cond, int rounds) {
		for (int i = 0; i < rounds && !cond.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		return cond.getAsBoolean();
	}

	@After
	public void stopServer() throws Exception {
		// Let the requests a test left running answer inside it, not in the next test's set-up.
		java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) LogicManager
				.getInstance().getContactManager().getExecutor();
		for (int i = 0; i < 100 && (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); i++) {
			Thread.sleep(20);
		}
		// The frames their answers asked for, too (a frame waits a few ms of the looper's clock).
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// frigoal.server stays set: a request still running goes to this stopped server, not out.
		server.stop();
	}
}
