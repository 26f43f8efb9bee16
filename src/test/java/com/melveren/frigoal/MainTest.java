package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.main.activity.ActiveMainActivity;
import com.melveren.frigoal.module.main.activity.PublishTargetActivity;
import com.melveren.frigoal.module.main.fragment.MainTabsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

public class MainTest extends AppTest {

	private static final String FAR = "2099-01-01 10:00:00";

	private long me;

	@Before
	public void member() {
		me = server.addMember("13800000001", "secret", "Ann");
	}

	private MainActivity startMain() {
		LoginUser u = new LoginUser();
		u.setMemberId(me);
		u.setToken(server.tokenFor(me));
		u.setName("Ann");
		LogicManager.getInstance().getSessionManager().login(u);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		EMChatManager.getInstance().login("vvli__" + me, "", null);
		idle();
		return main;
	}

	private static void idle() {
		until(() -> false, 5);
	}

	private static void until(BooleanSupplier cond) {
		until(cond, 100);
	}

	private static void until(BooleanSupplier cond, int rounds) {
		for (int i = 0; i < rounds && !cond.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void deliver(String from, String to, String text) {
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.addBody(new TextMessageBody(text));
		m.setFrom(from);
		m.setReceipt(to);
		EMChatManager.getInstance().sendMessage(m, null);
	}

	/** Drags the list down from its top (or up at its end) far enough to start a refresh. */
	private static void pull(PullToRefreshListView list, boolean down) {
		if (!down) {
			list.setSelection(list.getCount() - 1);
			idle();
		}
		float from = down ? 10 : 200, step = down ? 100 : -50;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 4; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, from + i * step, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 50, from + 4 * step, 0));
	}

	private static <T extends View> T view(View root, int id) {
		return (T) root.findViewById(id);
	}

	@Test
	public void m2MyTargetsShowSummaryAndListRefreshAndPublish() {
		MainActivity main = startMain();
		PullToRefreshListView list = view(main.fragments[0].getView(), R.id.listView);
		until(() -> list.getCount() == 2);
		assertEquals(2, list.getCount()); // summary + the placeholder row
		server.publishTarget(me, "每天跑步", "2099-01-01 10:00:00", "0", "");
		server.publishTarget(me, "早起", "2099-01-01 10:00:00", "0", "");
		pull(list, true);
		until(() -> list.getCount() == 4);
		ListView rows = list.getRefreshableView();
		assertEquals("2", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.payStatus)).getText().toString());
		assertEquals("早起", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.content)).getText().toString());
		assertEquals("每天跑步", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.content)).getText().toString());
		main.fragments[0].getView().findViewById(R.id.publishView).performClick();
		assertEquals(PublishTargetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void m3DiscoverListsPageWithTheirOwnCursorsAndShowActivities() {
		long bob = server.addMember("13800000002", "secret", "Bob");
		long cat = server.addMember("13800000003", "secret", "Cat");
		for (int i = 0; i < 21; i++)
			server.publishTarget(bob, "Bob目标" + i, FAR, "0", "");
		server.publishTarget(cat, "Cat目标", FAR, "0", "");
		server.follow(me, bob);
		long now = System.currentTimeMillis();
		server.addActivity("早起挑战", "规则", "早起", now - 1000, now + 86400000L, 100, "1:奖杯");
		MainActivity main = startMain();
		((RadioGroup) main.findViewById(R.id.radio_group_maintab)).check(R.id.rb_tab_story);
		MainTabsFragment discover = (MainTabsFragment) main.fragments[1];
		RadioGroup tabs = view(discover.getView(), R.id.tab_button);
		int[] lists = { R.id.home_target_list, R.id.home_target_list, R.id.PullToRefreshListView_taskTarget };
		int[] totals = { 22, 22, 21 };
		for (int t = 0; t < 3; t++) {
			tabs.check(tabs.getChildAt(t).getId());
			idle();
			PullToRefreshListView list = view(discover.fragments[t].getView(), lists[t]);
			until(() -> list.getCount() == 20);
			assertEquals(t == 2 ? "Bob目标20" : "Cat目标", rowText(list, 0, R.id.scoreView));
			int total = totals[t];
			pull(list, false);
			until(() -> list.getCount() == total);
			assertEquals("Bob目标0", rowText(list, total - 1, R.id.scoreView));
		}
		tabs.check(R.id.radio_button3);
		idle();
		PullToRefreshListView actives = view(discover.fragments[3].getView(), R.id.activeList);
		until(() -> actives.getCount() == 1);
		assertEquals("活动进行中", rowText(actives, 0, R.id.statusText));
		ListView rows = actives.getRefreshableView();
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.activeImage).performClick();
		assertEquals(ActiveMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// a later main screen (after logging in again) starts its lists from the top
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) again.findViewById(R.id.radio_group_maintab)).check(R.id.rb_tab_story);
		discover = (MainTabsFragment) again.fragments[1];
		((RadioGroup) view(discover.getView(), R.id.tab_button)).check(R.id.radio_button2);
		idle();
		PullToRefreshListView followed = view(discover.fragments[2].getView(), R.id.PullToRefreshListView_taskTarget);
		until(() -> followed.getCount() > 0);
		assertEquals("Bob目标20", rowText(followed, 0, R.id.scoreView));
	}

	private static String rowText(PullToRefreshListView list, int position, int id) {
		ListView rows = list.getRefreshableView();
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
	}

	@Test
	public void m1TabsAndPagerStayInStepAndBadgeShowsUnread() {
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.radio_group_maintab);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(R.id.rb_tab_target, tabs.getCheckedRadioButtonId());
		tabs.check(R.id.rb_tab_notify);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(3);
		assertEquals(R.id.rb_tab_discover, tabs.getCheckedRadioButtonId());
		pager.setCurrentItem(1);
		assertEquals(R.id.rb_tab_story, tabs.getCheckedRadioButtonId());

		deliver("vvli__99", "vvli__" + me, "hi");
		deliver("vvli__99", "vvli__" + me, "there");
		idle();
		TextView count = (TextView) main.findViewById(R.id.tv_unread_msg_count);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("2", count.getText().toString());
	}
}
