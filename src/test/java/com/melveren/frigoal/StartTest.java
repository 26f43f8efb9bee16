package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.account.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTest {

	private static Intent launch(Intent intent) {
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		return shadowOf(launch).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheGuideWhoseLastPageGoesOnToLogin() {
		Intent next = launch(null);
		assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
		((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(4);
		assertEquals(R.drawable.circle_orange,
				shadowOf(guide.findViewById(R.id.guide_point_5).getBackground()).getCreatedFromResId());
		guide.findViewById(R.id.guide_skip).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterStartWithoutLoginOpensLogin() {
		seenVersion();
		assertEquals(LoginActivity.class.getName(), launch(null).getComponent().getClassName());
	}

	@Test
	public void laterStartWithSavedLoginOpensMain() {
		seenVersion();
		LoginUser user = new LoginUser();
		user.setMemberId(7);
		user.setToken("t7");
		LogicManager.getInstance().getSessionManager().login(user);
		Intent next = launch(null);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertNull(next.getExtras());
	}

	@Test
	public void pushIntentSkipsTheWaitAndForwardsTheTarget() {
		seenVersion();
		LoginUser user = new LoginUser();
		user.setMemberId(7);
		user.setToken("t7");
		LogicManager.getInstance().getSessionManager().login(user);
		Intent push = new Intent().putExtra("toTargetId", 42L).putExtra("type", "6");
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, push).setup().get();
		Intent next = shadowOf(launch).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(42L, next.getLongExtra("toTargetId", 0));
		assertEquals("6", next.getStringExtra("type"));
	}
}
