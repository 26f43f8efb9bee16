package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.im.AtmeLikeMsgActivity;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.im.CommentMeMsgActivity;
import com.melveren.frigoal.module.im.ContactlistActivity;
import com.melveren.frigoal.module.im.MyAboutActivity;
import com.melveren.frigoal.module.main.activity.ActiveMainActivity;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.main.activity.PublishTargetActivity;
import com.melveren.frigoal.module.main.activity.SendJudgeRequestActivity;
import com.melveren.frigoal.module.main.fragment.ConversationListFragment;
import com.melveren.frigoal.module.main.fragment.MainTabsFragment;
import com.melveren.frigoal.module.my.MyCollectTargetActivity;
import com.melveren.frigoal.module.my.MyIsSuperTargetActivity;
import com.melveren.frigoal.module.my.MyMoneyPackageActivity;
import com.melveren.frigoal.module.setting.ServiceWebActivity;
import com.melveren.frigoal.module.setting.SettingsActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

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

	@SuppressWarnings("unchecked")
	private static <T extends View> T view(View root, int id) {
		return (T) root.findViewById(id);
	}

	/** The newest-targets list of the discover tab, once it shows n rows. */

	private static PullToRefreshListView newest(MainActivity main, int n) {
		((RadioGroup) main.findViewById(R.id.radio_group_maintab)).check(R.id.rb_tab_story);
		PullToRefreshListView list = view(((MainTabsFragment) main.fragments[1]).fragments[0].getView(), R.id.home_target_list);
		until(() -> items(list) == n);
		return list;
	}


	@Test
	public void m1TabsAndPagerStayInStepAndBadgeShowsUnread() {
		MainActivity main = startMain();
		ViewPager pager = view(main.getWindow().getDecorView(), R.id.vp_main);
		RadioGroup tabs = view(main.getWindow().getDecorView(), R.id.radio_group_maintab);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(R.id.rb_tab_target, tabs.getCheckedRadioButtonId());
		tabs.check(R.id.rb_tab_notify);
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(3);
		assertEquals(R.id.rb_tab_discover, tabs.getCheckedRadioButtonId());
		pager.setCurrentItem(1);
		assertEquals(R.id.rb_tab_story, tabs.getCheckedRadioButtonId());

		long bob = server.addMember("13800000002", "secret", "Bob");
		deliver("vvli__" + bob, "vvli__" + me, "hi");
		deliver("vvli__" + bob, "vvli__" + me, "there");
		idle();
		TextView count = view(main.getWindow().getDecorView(), R.id.tv_unread_msg_count);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("2", count.getText().toString());
	}

	@Test
	public void m2MyTargetsShowSummaryAndListRefreshAndPublish() {
		server.setConfig("checkin", "true");
		MainActivity main = startMain();
		PullToRefreshListView list = view(main.fragments[0].getView(), R.id.listView);
		until(() -> items(list) == 2);
		assertEquals(2, items(list)); // the summary and the closing row
		assertEquals("0", rowText(list, 0, R.id.payStatus));
		server.publishTarget(me, "每天跑步", FAR, "0", "");
		server.publishTarget(me, "早起", FAR, "0", "");
		pull(list, true);
		until(() -> items(list) == 4);
		assertEquals("2", rowText(list, 0, R.id.payStatus));
		assertEquals("早起", rowText(list, 1, R.id.content));
		assertEquals("每天跑步", rowText(list, 2, R.id.content));
		main.fragments[0].getView().findViewById(R.id.publishView).performClick();
		assertEquals(PublishTargetActivity.class.getName(), started(main));
		View checkin = main.fragments[0].getView().findViewById(R.id.checkinView);
		until(() -> checkin.getVisibility() == View.VISIBLE);
		checkin.performClick();
		assertEquals(ServiceWebActivity.class.getName(), started(main));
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
			until(() -> items(list) == 20);
			assertEquals(t == 2 ? "Bob目标20" : "Cat目标", rowText(list, 0, R.id.scoreView));
			int total = totals[t];
			pull(list, false);
			until(() -> items(list) == total);
			assertEquals("Bob目标0", rowText(list, total - 1, R.id.scoreView));
		}
		tabs.check(R.id.radio_button3);
		idle();
		PullToRefreshListView actives = view(discover.fragments[3].getView(), R.id.activeList);
		until(() -> items(actives) == 1);
		assertEquals("活动进行中", rowText(actives, 0, R.id.statusText));
		row(actives, 0).findViewById(R.id.activeImage).performClick();
		assertEquals(ActiveMainActivity.class.getName(), started(main));

		// a later main screen (after logging in again) starts its lists from the top
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) again.findViewById(R.id.radio_group_maintab)).check(R.id.rb_tab_story);
		discover = (MainTabsFragment) again.fragments[1];
		((RadioGroup) view(discover.getView(), R.id.tab_button)).check(R.id.radio_button2);
		idle();
		PullToRefreshListView followed = view(discover.fragments[2].getView(), R.id.PullToRefreshListView_taskTarget);
		until(() -> items(followed) > 0);
		assertEquals("Bob目标20", rowText(followed, 0, R.id.scoreView));
	}

	@Test
	public void m4FeedRowLikesCollectsAndOpensItsScreens() {
		long bob = server.addMember("13800000002", "secret", "Bob");
		long target = server.publishTarget(bob, "每天读书", FAR, "0", "pic1");
		MainActivity main = startMain();
		PullToRefreshListView list = newest(main, 1);
		row(list, 0).findViewById(R.id.contentView).performClick();
		until(() -> rowText(list, 0, R.id.countView).length() > 0);
		assertEquals("Ann,1人点赞", rowText(list, 0, R.id.countView));
		row(list, 0).findViewById(R.id.contentView).performClick();
		until(() -> rowText(list, 0, R.id.countView).isEmpty());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.infoLayout).getVisibility());

		row(list, 0).findViewById(R.id.priceView).performClick();
		until(() -> shadowOf(row(list, 0).findViewById(R.id.priceView).getBackground()).getCreatedFromResId() == R.drawable.btn_favorite_hl);
		assertEquals(R.drawable.btn_favorite_hl, shadowOf(row(list, 0).findViewById(R.id.priceView).getBackground()).getCreatedFromResId());

		row(list, 0).findViewById(R.id.footerLayout).performClick();
		assertEquals(HeTargetDetailActivity.class.getName(), started(main));
		row(list, 0).findViewById(R.id.avatarView).performClick();
		Intent publisher = shadowOf(main).getNextStartedActivity();
		assertEquals(bob, ((User) publisher.getSerializableExtra("member")).getId());
		row(list, 0).findViewById(R.id.iconView).performClick();
		Intent photos = shadowOf(main).getNextStartedActivity();
		assertEquals("[pic1]", photos.getStringArrayListExtra("photos").toString());
		row(list, 0).findViewById(R.id.typeView).performClick();
		Intent ask = shadowOf(main).getNextStartedActivity();
		assertEquals(SendJudgeRequestActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(target, ask.getLongExtra("targetId", 0));
		new PreferenceStore().setJudgeCount(0); // none left today
		row(list, 0).findViewById(R.id.typeView).performClick();
		assertEquals("每天只能申请监督5个目标；发消息告诉TA，让Ta主动邀请你监督吧",
				dialogText(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void m5CommentFromAFeedRowThroughTheCommentBar() throws Exception {
		long bob = server.addMember("13800000002", "secret", "Bob");
		long target = server.publishTarget(bob, "每天读书", FAR, "0", "");
		HttpUtils.post(Collections.singletonMap("My-User-Token", server.tokenFor(bob)), new NameValuePair[] {
				new NameValuePair("targetId", "" + target), new NameValuePair("content", "第一天") }, server.baseUrl() + "/target/comment");
		MainActivity main = startMain();
		PullToRefreshListView list = newest(main, 1);
		row(list, 0).findViewById(R.id.dateView).performClick();
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_comment).getVisibility());
		TextView input = view(main.getWindow().getDecorView(), R.id.et_comment_input);
		View send = main.findViewById(R.id.btn_send_comment);
		send.performClick();
		assertEquals(main.getString(R.string.content_not_empty), ShadowToast.getTextOfLatestToast());
		input.setText(new String(new char[301]).replace('\0', '字'));
		send.performClick();
		assertEquals(main.getString(R.string.comment_length), ShadowToast.getTextOfLatestToast());
		input.setText("加油");
		send.performClick();
		assertEquals(View.GONE, main.findViewById(R.id.ll_comment).getVisibility());
		until(() -> rowText(list, 0, R.id.moreView).equals("评论(2条)"));
		LinearLayout comments = view(row(list, 0), R.id.commentContainer);
		assertEquals("Ann: 加油", ((TextView) comments.getChildAt(1)).getText().toString());

		comments.getChildAt(0).performClick(); // reply to Bob's comment
		idle();
		assertEquals("回复[Bob]:", input.getHint().toString());
		input.setText("谢谢");
		send.performClick();
		until(() -> rowText(list, 0, R.id.moreView).equals("评论(3条)"));
		comments = view(row(list, 0), R.id.commentContainer);
		assertEquals("Ann回复Bob: 谢谢", ((TextView) comments.getChildAt(2)).getText().toString());
	}

	@Test
	public void m6MyCardShowsMemberCountsAndOpensItsRows() {
		long bob = server.addMember("13800000002", "secret", "Bob");
		long cat = server.addMember("13800000003", "secret", "Cat");
		server.follow(me, bob);
		server.follow(bob, me);
		server.follow(cat, me);
		MainActivity main = startMain();
		((RadioGroup) main.findViewById(R.id.radio_group_maintab)).check(R.id.rb_tab_discover);
		idle();
		PullToRefreshListView card = view(main.fragments[3].getView(), R.id.lst);
		until(() -> rowText(card, 0, R.id.fans_count_text_view).equals("粉丝: 2人"));
		assertEquals("Ann", rowText(card, 0, R.id.name_text_view));
		assertEquals("关注: 1人", rowText(card, 0, R.id.follow_count_text_view));
		assertEquals("粉丝: 2人", rowText(card, 0, R.id.fans_count_text_view));
		int[] rows = { R.id.target_list_row, R.id.settings_row, R.id.collect_row, R.id.super_target_row, R.id.money_row,
				R.id.chat_row, R.id.service_row };
		Class<?>[] screens = { HeTargetListActivity.class, SettingsActivity.class, MyCollectTargetActivity.class,
				MyIsSuperTargetActivity.class, MyMoneyPackageActivity.class, ChatActivity.class, ServiceWebActivity.class };
		for (int i = 0; i < rows.length; i++) {
			row(card, 0).findViewById(rows[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (rows[i] == R.id.chat_row)
				assertEquals("service_account_1", next.getStringExtra("userId"));
		}
	}

	@Test
	public void m7MessagesTabListsConversationsNewestFirstOpensAndDeletesThem() {
		long bob = server.addMember("13800000002", "secret", "Bob");
		long cat = server.addMember("13800000003", "secret", "Cat");
		MainActivity main = startMain();
		deliver("vvli__" + bob, "vvli__" + me, "早");
		deliver("vvli__" + cat, "vvli__" + me, "晚上好");
		until(() -> LogicManager.getInstance().getTaskStore().getUserRepository().findById(String.valueOf(cat)) != null);
		((RadioGroup) main.findViewById(R.id.radio_group_maintab)).check(R.id.rb_tab_notify);
		idle();
		ConversationListFragment messages = (ConversationListFragment) main.fragments[2];
		ListView list = view(messages.getView(), R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cat", rowText(list, 0, R.id.name));
		assertEquals("晚上好", rowText(list, 0, R.id.message));
		assertEquals("Bob", rowText(list, 1, R.id.name));

		shadowOf(list).performItemClick(0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("vvli__" + cat, chat.getStringExtra("userId"));

		messages.onContextItemSelected(new RoboMenuItem(R.id.delete_conversation) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Bob", rowText(list, 0, R.id.name));
		assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread_msg_count)).getText().toString());

		int[] rows = { R.id.btn_atmelike, R.id.btn_commentme, R.id.btn_about, R.id.btn_mine };
		Class<?>[] screens = { AtmeLikeMsgActivity.class, CommentMeMsgActivity.class, MyAboutActivity.class, ContactlistActivity.class };
		for (int i = 0; i < rows.length; i++) {
			messages.getView().findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started(main));
		}
	}

	@Test
	public void m8ASessionThatExpiresAsksOnceToLogInAgain() {
		MainActivity main = startMain();
		PullToRefreshListView home = view(main.fragments[0].getView(), R.id.listView);
		until(() -> items(home) == 2);
		LoginUser u = LogicManager.getInstance().getSessionManager().getLoginUser();
		u.setToken("expired");
		LogicManager.getInstance().getSessionManager().login(u);
		// The home list reloads twice (as after its last target goes) and fails on the token each time.
		LogicManager.getInstance().notifyFinish();
		until(() -> false);
		LogicManager.getInstance().notifyFinish();
		until(() -> false);
		String relogin = main.getString(R.string.dialog_fail_login);
		long asking = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && d.findViewById(R.id.tv_title) != null
						&& relogin.equals(dialogText(d)))
				.count();
		assertEquals(1, asking);
	}
}
