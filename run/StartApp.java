// The README's start command: starts the stub server on a free port, points the app at it
// (frigoal.server), launches LaunchActivity under Robolectric as Android would, runs its looper and
// prints each screen reached with the texts it shows. A runner, not a test.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(0);
		System.setProperty("frigoal.server", server.baseUrl());
		Thread.setDefaultUncaughtExceptionHandler(null);
		Activity screen = Robolectric.buildActivity(com.melveren.frigoal.LaunchActivity.class).setup().get();
		for (int step = 0; screen != null && step < 4; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
			print(screen);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null && screen instanceof com.melveren.frigoal.GuidePageActivity) {
				screen.findViewById(com.melveren.frigoal.R.id.guide_skip).performClick();
				next = shadowOf(screen).getNextStartedActivity();
			}
			screen = next == null ? null
					: (Activity) Robolectric.buildActivity((Class) Class.forName(next.getComponent().getClassName()), next).setup().get();
		}
		server.stop();
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
