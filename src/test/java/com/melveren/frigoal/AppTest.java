package com.melveren.frigoal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.LogicManager;

import org.apache.commons.httpclient.NameValuePair;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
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

	/** Waits up to 100 rounds for cond, which must then hold. */
	static void waitFor(BooleanSupplier cond) {
		assertTrue("timed out", idleUntil(cond, 100));
	}

	/** Lets the main looper run what is posted, for a few rounds. */
	static void idle() {
		idleUntil(() -> false, 5);
	}

	/** Waits up to 150 rounds for cond; the caller asserts what it needs afterwards. */
	static void until(BooleanSupplier cond) {
		idleUntil(cond, 150);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity that intent starts, handed over as the system does (parceled). */
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return open(type, parceled(intent));
	}

	/** An intent as the system hands it over: through a parcel, so no object is shared. */
	static Intent parceled(Intent intent) {
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return copy;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	static View dialogView() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		return d.getWindow().getDecorView();
	}

	/** The message of a confirm dialog. */
	static String dialogText(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
	}

	/** The class name of the activity that a started last. */
	static String started(Activity a) {
		return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** The app counts as started before at this version (no guide pages). */
	static void seenVersion() {
		RuntimeEnvironment.getApplication().getSharedPreferences("vvli", Context.MODE_PRIVATE).edit()
				.putString("versionName", "1.0").commit();
	}

	/** A text message from one IM user to another, sent through the IM SDK. */
	static void deliver(String from, String to, String text) {
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.addBody(new TextMessageBody(text));
		m.setFrom(from);
		m.setReceipt(to);
		EMChatManager.getInstance().sendMessage(m, null);
	}

	/** The number of items the list shows (its header rows, such as a refresh header, not counted). */
	static int items(ListView list) {
		return list.getCount() - list.getHeaderViewsCount();
	}

	static int items(PullToRefreshListView list) {
		return items(list.getRefreshableView());
	}

	/** The row view the list's adapter makes for item position (after the list's header rows), with its listeners. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
	}

	static View row(PullToRefreshListView list, int position) {
		return row(list.getRefreshableView(), position);
	}

	static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	static String rowText(PullToRefreshListView list, int position, int id) {
		return rowText(list.getRefreshableView(), position, id);
	}

	/** A request of the given member straight to the stub server ("GET /path" for a GET), as another member's app would send it. */
	static String call(StubServer server, long member, String path, String... keyValues) throws Exception {
		NameValuePair[] pairs = new NameValuePair[keyValues.length / 2];
		for (int i = 0; i < pairs.length; i++) pairs[i] = new NameValuePair(keyValues[2 * i], keyValues[2 * i + 1]);
		Map<String, String> headers = Collections.singletonMap("My-User-Token", server.tokenFor(member));
		return path.startsWith("GET ") ? HttpUtils.get(headers, pairs, server.baseUrl() + path.substring(4))
				: HttpUtils.post(headers, pairs, server.baseUrl() + path);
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
