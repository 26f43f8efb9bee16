package com.melveren.frigoal;

import com.melveren.frigoal.logic.LogicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	@After
	public void stopServer() throws Exception {
		// Let the requests a test left running answer inside it, not in the next test.
		java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) LogicManager
				.getInstance().getContactManager().getExecutor();
		for (int i = 0; i < 100 && (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()); i++) {
			Thread.sleep(20);
		}
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		// frigoal.server stays set: a request still running goes to this stopped server, not out.
		server.stop();
	}
}
