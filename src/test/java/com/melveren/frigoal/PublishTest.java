package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.view.InputDialogBuilder;
import com.melveren.frigoal.common.view.PinnedSectionAdapter;
import com.melveren.frigoal.common.view.PinnedSectionListView;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.common.view.wheelview.WheelView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.main.activity.AboutSuperMoneyTipsActivity;
import com.melveren.frigoal.module.main.activity.ActiveDetailActivity;
import com.melveren.frigoal.module.main.activity.ActiveGiftUserActivity;
import com.melveren.frigoal.module.main.activity.ActiveMainActivity;
import com.melveren.frigoal.module.main.activity.FriendListActivity;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.main.activity.HistoryActiveListActivity;
import com.melveren.frigoal.module.main.activity.InvateFriendActivity;
import com.melveren.frigoal.module.main.activity.MyReceiveRedPackageActivity;
import com.melveren.frigoal.module.main.activity.PayTargetMoneyActivity;
import com.melveren.frigoal.module.main.activity.PublishTargetActivity;
import com.melveren.frigoal.module.main.activity.SearchUserActivity;
import com.melveren.frigoal.module.main.activity.SendJudgeRequestActivity;
import com.melveren.frigoal.module.my.AttentionUserListActivity;
import com.melveren.frigoal.module.my.FansUserListActivity;
import com.melveren.frigoal.module.my.MyDetailActivity;
import com.melveren.frigoal.module.my.MyMoneyPackageActivity;
import com.melveren.frigoal.module.my.SetPayPwdActivity;
import com.melveren.frigoal.module.setting.ServiceWebActivity;
import com.melveren.frigoal.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PublishTest extends AppTest {

	private long me;

	private long login() {
		me = server.addMember("13800000001", "secret", "Ann");
		LoginUser u = new LoginUser();
		u.setMemberId(me);
		u.setToken(server.tokenFor(me));
		u.setName("Ann");
		LogicManager.getInstance().getSessionManager().login(u);
		return me;
	}

	private String get(String path) throws Exception {
		java.util.Scanner in = new java.util.Scanner(new java.net.URL(server.baseUrl() + path).openStream(), "UTF-8");
		return in.useDelimiter("\\A").next();
	}

	private static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void toast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Clicks the view in the tree that shows this text. */
	private static boolean clickText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			v.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	private static void pickDeadline(Activity a, Calendar c) {
		click(a, R.id.ll_picker);
		View d = dialogView();
		((WheelView) d.findViewById(R.id.year_wv)).setCurrentItem(c.get(Calendar.YEAR) - 1960);
		((WheelView) d.findViewById(R.id.month_wv)).setCurrentItem(c.get(Calendar.MONTH));
		((WheelView) d.findViewById(R.id.day_wv)).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
		((WheelView) d.findViewById(R.id.hour_wv)).setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
		assertTrue(clickText(d, a.getString(R.string.sure)));
	}

	@Test
	public void p1PublishWithPhotoAndDepositGoesToPaying() throws Exception {
		login();
		PublishTargetActivity a = Robolectric.buildActivity(PublishTargetActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		click(a, R.id.btn_publish);
		toast(a.getString(R.string.remind_input_target));
		((EditText) a.findViewById(R.id.et_content)).setText("Run 5 km every day");
		click(a, R.id.btn_publish);
		toast("请选择持续时长");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, -2);
		pickDeadline(a, c);
		toast("目标截止时间应大于当前时间");
		c.add(Calendar.YEAR, 2);
		pickDeadline(a, c);
		toast("目标持续时间不能超过一年");
		c.add(Calendar.YEAR, -2);
		c.add(Calendar.DAY_OF_MONTH, 3);
		pickDeadline(a, c);
		assertTrue(((TextView) a.findViewById(R.id.tv_deadline)).getText().toString().endsWith(":00:00"));

		click(a, R.id.iv_picker);
		assertTrue(clickText(dialogView(), "从相册选择"));
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File photo = new File(a.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] {1, 2, 3, 4});
		out.close();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		click(a, R.id.btn_deposit);
		toast("押金范围：1-100000元，请输入");
		((EditText) a.findViewById(R.id.et_deposit)).setText("100001");
		click(a, R.id.btn_deposit);
		toast("押金范围：1-100000元，请重新输入");
		((EditText) a.findViewById(R.id.et_deposit)).setText(".");
		click(a, R.id.btn_deposit);
		toast("押金范围：1-100000元，请重新输入");
		((EditText) a.findViewById(R.id.et_deposit)).setText("50");
		click(a, R.id.btn_deposit);
		final PublishTargetActivity pa = a;
		waitFor(() -> pa.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PayTargetMoneyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("50", next.getStringExtra("money"));
		String target = get("/target/detail?targetId=" + next.getStringExtra("targetId"));
		assertTrue(target, target.contains("Run 5 km every day") && target.contains("\"images\":\"img_"));

		// Published again before paying, it is edited; a deposit of 0 leaves it unpaid, as publishing does.
		PublishTargetActivity edit = Robolectric.buildActivity(PublishTargetActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		((EditText) edit.findViewById(R.id.et_content)).setText("Run 5 km every day");
		pickDeadline(edit, c);
		((EditText) edit.findViewById(R.id.et_deposit)).setText("0");
		click(edit, R.id.btn_publish);
		waitFor(edit::isFinishing);
		target = get("/target/detail?targetId=" + next.getStringExtra("targetId"));
		assertTrue(target, target.contains("\"balance\":0") && target.contains("\"payStatus\":0"));
	}

	@Test
	public void p2JoinAnActivityByATagTargetThenInvite() throws Exception {
		login();
		long now = System.currentTimeMillis();
		long id = server.addActivity("Spring run", "Run daily", "run", now - 1000, now + 86400000L * 10, 100, "1:Shoes");
		Active active = new Active();
		active.setId(id);
		ActiveMainActivity main = Robolectric.buildActivity(ActiveMainActivity.class,
				new Intent().putExtra("active", active)).setup().get();
		final TextView count = main.findViewById(R.id.textview_active_membercount);
		waitFor(() -> "0人参与".equals(count.getText().toString()));
		click(main, R.id.button_active_join);
		Intent edit = shadowOf(main).getNextStartedActivity();
		PublishTargetActivity a = Robolectric.buildActivity(PublishTargetActivity.class, edit).setup().get();
		assertEquals("#run#", ((EditText) a.findViewById(R.id.et_content)).getHint().toString());
		((EditText) a.findViewById(R.id.et_content)).setText("10 km");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 3);
		pickDeadline(a, c);
		click(a, R.id.btn_publish);
		waitFor(() -> a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(InvateFriendActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(get("/target/detail?targetId=" + next.getStringExtra("targetId")).contains("#run#10 km"));
		assertTrue(get("/target/activity/detail?id=" + id).contains("\"memberCount\":1"));
	}

	private PayTargetMoneyActivity payScreen(String money, String hasPayPassword) {
		LoginUser u = LogicManager.getInstance().getSessionManager().getLoginUser();
		u.setHasPayPassword(hasPayPassword);
		u.setPhoneNumber("13800000001");
		u.setBalance("100");
		LogicManager.getInstance().getSessionManager().login(u);
		server.setBalance(me, "100");
		long target = server.publishTarget(me, "Read a book", "2099-01-01 10:00:00", money, "");
		return Robolectric.buildActivity(PayTargetMoneyActivity.class, new Intent().putExtra("content", "Read a book")
				.putExtra("money", money).putExtra("targetId", String.valueOf(target))).setup().get();
	}

	private static void enterPayPassword(Activity a, String pwd) {
		ViewGroup boxes = InputDialogBuilder.input;
		for (int i = 0; i < pwd.length(); i++) ((EditText) boxes.getChildAt(i)).setText(pwd.substring(i, i + 1));
		assertTrue(clickText(dialogView(), a.getString(R.string.confirm)));
	}

	@Test
	public void p3PayTheDepositFromBalanceWithThePayPassword() throws Exception {
		login();
		server.setPayPassword(me, "123456");
		final PayTargetMoneyActivity a = payScreen("30", "true");
		assertEquals("30元", ((TextView) a.findViewById(R.id.amount_text)).getText().toString());
		click(a, R.id.layout_balance);
		enterPayPassword(a, "123");
		toast("请输入6位支付密码");
		click(a, R.id.layout_balance);
		enterPayPassword(a, "111111");
		waitFor(() -> clickText(dialogView(), "支付密码错误,你还可以输入2次"));
		assertTrue(clickText(dialogView(), a.getString(R.string.pay_unpay_btn)));
		enterPayPassword(a, "123456");
		waitFor(() -> a.isFinishing());
		assertEquals(InvateFriendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(get("/target/detail?targetId=" + a.getIntent().getStringExtra("targetId")).contains("\"payStatus\":3"));
	}

	@Test
	public void p3WithoutPayPasswordSetsItFirstThenPays() throws Exception {
		login();
		final PayTargetMoneyActivity a = payScreen("20", "false");
		click(a, R.id.balance_money);
		assertTrue(clickText(dialogView(), a.getString(R.string.reset_pwd)));
		assertTrue(clickText(dialogView(), a.getString(R.string.set_pay_pwd_dialog_confirm)));
		ShadowActivity.IntentForResult set = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SetPayPwdActivity.class.getName(), set.intent.getComponent().getClassName());
		final SetPayPwdActivity p = Robolectric.buildActivity(SetPayPwdActivity.class, set.intent).setup().get();
		click(p, R.id.btn_send_code);
		waitFor(() -> server.lastCode("13800000001") != null);
		((EditText) p.findViewById(R.id.edit_code)).setText(server.lastCode("13800000001"));
		((EditText) p.findViewById(R.id.edit_pwd)).setText("654321");
		click(p, R.id.ib_ok);
		waitFor(() -> p.isFinishing());
		ShadowActivity sp = shadowOf(p);
		shadowOf(a).receiveResult(set.intent, sp.getResultCode(), sp.getResultIntent());
		waitFor(() -> a.isFinishing());
		assertEquals(InvateFriendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void p3AlipayAndWeChatStandInsAnswerUnpaid() throws Exception {
		login();
		PayTargetMoneyActivity a = payScreen("10", "true");
		click(a, R.id.order_button);
		waitForToast("支付失败");
		click(a, R.id.pay_button);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent wx = shadowOf(a).getNextStartedActivity();
		WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
		assertEquals(w.getString(R.string.wx_pay_cancel), ((TextView) w.findViewById(R.id.tv_result_welcome_content)).getText().toString());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void p4InviteSupervisorsAfterPublishing() throws Exception {
		login();
		long bob = server.addMember("13800000002", "secret", "Bob");
		server.follow(me, bob);
		long target = server.publishTarget(me, "Swim", "2099-01-01 10:00:00", "", "");
		Intent start = new Intent().putExtra("targetId", String.valueOf(target)).putExtra("content", "Swim")
				.putExtra("type", "main");
		final InvateFriendActivity a = Robolectric.buildActivity(InvateFriendActivity.class, start).setup().get();
		assertEquals("恭喜你，目标发布成功!", ((TextView) a.findViewById(R.id.tv_invate_friend_message)).getText().toString());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(clickText(dialogView(), "放弃邀请好友监督?"));
		assertTrue(clickText(dialogView(), "继续邀请"));
		assertTrue(!a.isFinishing());

		click(a, R.id.btn_weixin);
		Intent wx = shadowOf(a).getNextStartedActivity();
		assertEquals("com.melveren.frigoal.wxapi.WXEntryActivity", wx.getComponent().getClassName());
		click(a, R.id.btn_phone);
		Intent friends = shadowOf(a).getNextStartedActivity();
		FriendListActivity f = Robolectric.buildActivity(FriendListActivity.class, friends).setup().get();
		final ExpandableListView list = f.findViewById(R.id.list_view);
		waitFor(() -> list.getExpandableListAdapter() != null);
		View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals("Bob", ((TextView) row.findViewById(R.id.textviewName)).getText().toString());
		assertTrue(clickText(row, "邀请TA"));
		waitForToast("已邀请，等待对方确认中");
		row = list.getExpandableListAdapter().getChildView(0, 0, true, row, list);
		assertEquals("已邀请", ((TextView) row.findViewById(R.id.textviewBtn)).getText().toString());
		// Opened without a target, the list offers a chat with each followed member.
		final ExpandableListView chats = Robolectric.buildActivity(FriendListActivity.class).setup().get().findViewById(R.id.list_view);
		waitFor(() -> chats.getExpandableListAdapter() != null);
		row = chats.getExpandableListAdapter().getChildView(0, 0, true, null, chats);
		assertEquals("发消息", ((TextView) row.findViewById(R.id.textviewBtn)).getText().toString());

		click(a, R.id.header_bar_right);
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void p5AskToSuperviseSomeonesTarget() throws Exception {
		login();
		long bob = server.addMember("13800000002", "secret", "Bob");
		long target = server.publishTarget(bob, "Learn French", "2099-01-01 10:00:00", "", "");
		final SendJudgeRequestActivity a = Robolectric.buildActivity(SendJudgeRequestActivity.class,
				new Intent().putExtra("targetId", target)).setup().get();
		click(a, R.id.reason_submit_button);
		toast("说句话呗，接受的机会会大些哟");
		EditText reason = a.findViewById(R.id.edit_send_reason);
		reason.setText(new String(new char[51]).replace('\0', 'x'));
		click(a, R.id.reason_submit_button);
		toast("申请监督理由不能超过50字");
		reason.setText("I will keep you honest");
		click(a, R.id.reason_submit_button);
		waitFor(() -> a.isFinishing());
		toast("申请监督请求已发送,等待对方确认");
	}

	@Test
	public void p6DepositTipsAndTheWalletLink() {
		login();
		PublishTargetActivity p = Robolectric.buildActivity(PublishTargetActivity.class).setup().get();
		click(p, R.id.ll_hint);
		AboutSuperMoneyTipsActivity a = Robolectric.buildActivity(AboutSuperMoneyTipsActivity.class,
				shadowOf(p).getNextStartedActivity()).setup().get();
		assertEquals("押金流向说明", ((TextView) a.findViewById(R.id.title)).getText().toString());
		TextView about = a.findViewById(R.id.about_list);
		ClickableSpan[] links = ((Spanned) about.getText()).getSpans(0, about.getText().length(), ClickableSpan.class);
		assertEquals("我的钱包", about.getText().subSequence(((Spanned) about.getText()).getSpanStart(links[0]),
				((Spanned) about.getText()).getSpanEnd(links[0])).toString());
		links[0].onClick(about);
		assertEquals(MyMoneyPackageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.return_mymoney);
		assertTrue(a.isFinishing());
	}

	private static ExpandableListAdapter listOf(final ExpandableListView list) throws Exception {
		waitFor(() -> list.getExpandableListAdapter() != null);
		return list.getExpandableListAdapter();
	}

	@Test
	public void u1SearchUsersAndOpenOne() throws Exception {
		login();
		long bob = server.addMember("13800000002", "secret", "Bobby");
		SearchUserActivity a = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
		final ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null);
		((EditText) a.findViewById(R.id.searchInput)).setText("Bob");
		waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("Bobby", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
		row.findViewById(R.id.container).performClick();
		Intent he = shadowOf(a).getNextStartedActivity();
		assertEquals(HeTargetListActivity.class.getName(), he.getComponent().getClassName());
		assertEquals(bob, ((User) he.getSerializableExtra("member")).getId());
	}

	@Test
	public void u2AUsersPageFollowUnfollowChatAndOwnPage() throws Exception {
		login();
		long bob = server.addMember("13800000002", "secret", "Bob");
		server.publishTarget(bob, "Learn French", "2099-01-01 10:00:00", "", "");
		server.publishTarget(bob, "Learn Dutch", "2099-01-01 10:00:00", "", "");
		final HeTargetListActivity a = Robolectric.buildActivity(HeTargetListActivity.class,
				new Intent().putExtra("memberId", bob)).setup().get();
		final TextView summary = a.findViewById(R.id.target_summary);
		waitFor(() -> "共有目标2个，已完成0个".equals(summary.getText().toString()));
		assertEquals("Bob", ((TextView) a.findViewById(R.id.user_name)).getText().toString());
		assertEquals(R.drawable.member_male_icon, shadowOf(a.findViewById(R.id.sex_icon).getBackground()).getCreatedFromResId());
		ListView list = a.findViewById(R.id.target_listview);
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		final TextView follow = a.findViewById(R.id.follow_btn);
		assertEquals("加关注", follow.getText().toString());
		follow.performClick();
		waitFor(() -> "已关注".equals(follow.getText().toString()));
		follow.performClick();
		assertTrue(clickText(dialogView(), "确定不再关注此人?"));
		assertTrue(clickText(dialogView(), a.getString(R.string.dialog_cancel)));
		waitFor(() -> "加关注".equals(follow.getText().toString()));
		click(a, R.id.user_chat);
		assertEquals("vvli__" + bob, shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

		final HeTargetListActivity mine = Robolectric.buildActivity(HeTargetListActivity.class,
				new Intent().putExtra("memberId", me)).setup().get();
		final TextView edit = mine.findViewById(R.id.user_chat);
		waitFor(() -> "编辑资料".equals(edit.getText().toString()));
		edit.performClick();
		assertEquals(MyDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	/** A list of 40 rows where every tenth is a section row that its adapter marks pinned. */
	@Test
	public void u2TargetListKeepsTheRowItsAdapterMarksAtTheTop() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> asked = new ArrayList<Integer>();
		class Rows extends BaseAdapter implements PinnedSectionAdapter {
			public int getCount() { return 40; }
			public Object getItem(int position) { return position; }
			public long getItemId(int position) { return position; }
			public int getViewTypeCount() { return 2; }
			public int getItemViewType(int position) { return position % 10 == 0 ? 1 : 0; }
			public boolean isItemPinned(int viewType) { return viewType == 1; }
			public View getView(int position, View convertView, ViewGroup parent) {
				asked.add(position);
				TextView row = new TextView(host);
				row.setHeight(100);
				return row;
			}
		}
		Rows rows = new Rows();
		PinnedSectionListView list = new PinnedSectionListView(host);
		list.setAdapter(rows);
		host.setContentView(list);
		View root = host.getWindow().getDecorView();
		Runnable layout = () -> {
			root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1080, 1920);
		};
		layout.run();
		asked.clear();
		list.setSelection(list.getHeaderViewsCount() + 14);
		layout.run();
		assertTrue(asked.contains(10));
		asked.clear();
		rows.notifyDataSetChanged();
		layout.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(asked.contains(10));
	}

	@Test
	public void u3FollowsAndFansListsOfMeAndAnother() throws Exception {
		login();
		long bob = server.addMember("13800000002", "secret", "Bob");
		long carol = server.addMember("13800000003", "secret", "Carol");
		server.follow(me, bob);
		server.follow(bob, me);
		server.follow(bob, carol);
		server.follow(carol, bob);
		final HeTargetListActivity page = Robolectric.buildActivity(HeTargetListActivity.class,
				new Intent().putExtra("memberId", bob)).setup().get();
		final TextView follows = page.findViewById(R.id.user_follow_count);
		waitFor(() -> "关注:2".equals(follows.getText().toString()));
		follows.performClick();
		AttentionUserListActivity his = Robolectric.buildActivity(AttentionUserListActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("TA的关注", ((TextView) his.findViewById(R.id.title_content)).getText().toString());
		ExpandableListView hisList = his.findViewById(R.id.expandablelist);
		assertEquals(1, listOf(hisList).getChildrenCount(0));
		View row = listOf(hisList).getChildView(0, 0, true, null, hisList);
		assertEquals("Carol", ((TextView) row.findViewById(R.id.f_contact_friend_name)).getText().toString());
		row.findViewById(R.id.f_contact_friend_layout).performClick();
		assertEquals(carol, ((User) shadowOf(his).getNextStartedActivity().getSerializableExtra("member")).getId());

		page.findViewById(R.id.user_fans_count).performClick();
		FansUserListActivity fans = Robolectric.buildActivity(FansUserListActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("TA的粉丝", ((TextView) fans.findViewById(R.id.title_bar_name)).getText().toString());
		ExpandableListView fansList = fans.findViewById(R.id.topic_ex_listview);
		row = listOf(fansList).getChildView(0, 0, true, null, fansList);
		assertEquals("Carol", ((TextView) row.findViewById(R.id.item_contact_name_tv)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.item_follow_state).getVisibility());

		FansUserListActivity myFans = Robolectric.buildActivity(FansUserListActivity.class,
				new Intent().putExtra("userId", me)).setup().get();
		assertEquals("我的粉丝", ((TextView) myFans.findViewById(R.id.title_bar_name)).getText().toString());
		ExpandableListView myList = myFans.findViewById(R.id.topic_ex_listview);
		row = listOf(myList).getChildView(0, 0, true, null, myList);
		assertEquals("Bob", ((TextView) row.findViewById(R.id.item_contact_name_tv)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_follow_state).getVisibility());
		AttentionUserListActivity mine = Robolectric.buildActivity(AttentionUserListActivity.class,
				new Intent().putExtra("userId", me)).setup().get();
		assertEquals("我的关注", ((TextView) mine.findViewById(R.id.title_content)).getText().toString());
		ExpandableListView mineList = mine.findViewById(R.id.expandablelist);
		assertEquals("Bob", ((TextView) listOf(mineList).getChildView(0, 0, true, null, mineList)
				.findViewById(R.id.f_contact_friend_name)).getText().toString());
	}

	private String post(String path, String body) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("My-User-Token", server.tokenFor(me));
		c.getOutputStream().write(body.getBytes("UTF-8"));
		return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	private static ActiveMainActivity activityPage(long id) throws Exception {
		Active active = new Active();
		active.setId(id);
		final ActiveMainActivity a = Robolectric.buildActivity(ActiveMainActivity.class,
				new Intent().putExtra("active", active)).setup().get();
		final TextView count = a.findViewById(R.id.textview_active_membercount);
		waitFor(() -> "1人参与".equals(count.getText().toString()));
		return a;
	}

	@Test
	public void u4ActivityPageJoinedShareAndRanking() throws Exception {
		login();
		long now = System.currentTimeMillis();
		long id = server.addActivity("Spring run", "Run daily", "run", now - 1000, now + 86400000L * 10, 100, "1:Shoes");
		post("/target/activity", "targetActivityId=" + id + "&content=%23run%23go&endTime=2099-01-01+10:00:00");
		ActiveMainActivity a = activityPage(id);
		assertEquals("Run daily", ((TextView) a.findViewById(R.id.textview_active_rule)).getText().toString());
		assertTrue(clickText(a.findViewById(R.id.layout_prizes), "第1名(1人) : Shoes"));
		assertEquals(View.GONE, a.findViewById(R.id.button_active_gift_user).getVisibility());
		click(a, R.id.button_active_join);
		toast("你已经参加过该活动啦，不能重复参加了哦");
		click(a, R.id.button_active_share);
		dialogView().findViewById(R.id.tv_Friend).performClick();
		assertEquals("com.melveren.frigoal.wxapi.WXEntryActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.textview_head_operation);
		Intent rank = shadowOf(a).getNextStartedActivity();
		assertEquals(ServiceWebActivity.class.getName(), rank.getComponent().getClassName());
		assertTrue(rank.getStringExtra("webUrl").endsWith("/activity/" + id + "/top?promotionCode=" + me));
	}

	@Test
	public void u4PrizeWinnersPastActivitiesAndReceivedRedPackets() throws Exception {
		login();
		long now = System.currentTimeMillis();
		long id = server.addActivity("Winter swim", "Swim daily", "swim", now - 1000, now + 2000, 100, "1:Cap");
		post("/target/activity", "targetActivityId=" + id + "&content=%23swim%23go&endTime=2099-01-01+10:00:00");
		while (System.currentTimeMillis() <= now + 2100) Thread.sleep(50);
		HistoryActiveListActivity h = Robolectric.buildActivity(HistoryActiveListActivity.class).setup().get();
		final ListView past = ((PullToRefreshListView) h.findViewById(R.id.active_list)).getRefreshableView();
		waitFor(() -> past.getAdapter() != null && past.getAdapter().getCount() > past.getHeaderViewsCount());
		View row = past.getAdapter().getView(past.getHeaderViewsCount(), null, past);
		assertEquals("活动已结束", ((TextView) row.findViewById(R.id.statusText)).getText().toString());
		row.findViewById(R.id.activeImage).performClick();
		Intent open = shadowOf(h).getNextStartedActivity();
		assertEquals(id, ((Active) open.getSerializableExtra("active")).getId());
		// Its picture comes from the server that frigoal.server names (Picasso hands results on in 200 ms batches).
		final ImageView picture = Robolectric.buildActivity(ActiveDetailActivity.class, open).setup().get().findViewById(R.id.background);
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return picture.getDrawable() != null && "PicassoDrawable".equals(picture.getDrawable().getClass().getSimpleName());
		});

		ActiveMainActivity a = activityPage(id);
		assertEquals(View.GONE, a.findViewById(R.id.button_active_join).getVisibility());
		click(a, R.id.button_active_gift_user);
		ActiveGiftUserActivity g = Robolectric.buildActivity(ActiveGiftUserActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		final ListView winners = ((PullToRefreshListView) g.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		waitFor(() -> winners.getAdapter() != null && winners.getAdapter().getCount() > winners.getHeaderViewsCount());
		row = winners.getAdapter().getView(winners.getHeaderViewsCount(), null, winners);
		assertTrue(clickText(row, "第1名"));
		GridView grid = row.findViewById(R.id.act_prize_item_gridview);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Ann", ((TextView) cell.findViewById(R.id.gridNameText)).getText().toString());
		cell.findViewById(R.id.avatar).performClick();
		assertEquals(me, ((User) shadowOf(g).getNextStartedActivity().getSerializableExtra("member")).getId());

		final MyReceiveRedPackageActivity r = Robolectric.buildActivity(MyReceiveRedPackageActivity.class).setup().get();
		waitFor(() -> ((TextView) r.findViewById(R.id.tips_tv)).getText().toString().equals("\"我监督的目标\"执行失败领取的红包将显示在这里"));
	}
}
