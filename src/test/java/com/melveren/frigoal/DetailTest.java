package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.common.view.ActionSheetDialog;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.module.main.activity.InvateFriendActivity;
import com.melveren.frigoal.module.main.activity.PayTargetMoneyActivity;
import com.melveren.frigoal.module.main.activity.SendJudgeRequestActivity;
import com.melveren.frigoal.module.my.MyRedPackageDetailActivity;
import com.melveren.frigoal.module.my.UpTargetImageProveActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.module.targetdetail.JudgeDetailActivity;
import com.melveren.frigoal.module.targetdetail.PayPersonActivity;
import com.melveren.frigoal.module.targetdetail.TargetRewardListActivity;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.wxapi.WXEntryActivity;
import com.melveren.frigoal.wxapi.WXPayEntryActivity;
import com.melveren.frigoal.module.targetdetail.SuperpersonListActivity;
import com.melveren.frigoal.module.targetdetail.RequestJudgeActivity;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailTest extends AppTest {

	private static final long DAY = 24L * 3600 * 1000;

	private long ann;
	private long bob;

	/** Members Ann and Bob; Ann publishes a target ending in two days, with the given deposit. */
	private long seed(String balance) {
		ann = server.addMember("13800000001", "secret", "Ann");
		bob = server.addMember("13800000002", "secret", "Bob");
		String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2 * DAY));
		return server.publishTarget(ann, "每天跑步五公里", end, balance, "");
	}

	/** Ann pays the deposit of her target from her wallet. */
	private void payDeposit(long t) throws Exception {
		server.setBalance(ann, "100");
		server.setPayPassword(ann, "123456");
		call(server, ann, "/order/wallet/pay", "targetId", t + "", "payPassword", Md5Utils.md5("123456"));
	}

	/** Ann invites the member, who accepts. */
	private void supervise(long t, long member) throws Exception {
		call(server, ann, "/target/supervise/request", "targetId", t + "", "type", "0", "memberId", member + "");
		call(server, member, "/target/supervise", "targetId", t + "");
	}

	private LoginUser login(long id, String name) {
		LoginUser u = new LoginUser();
		u.setMemberId(id);
		u.setToken(server.tokenFor(id));
		u.setName(name);
		LogicManager.getInstance().getSessionManager().login(u);
		return u;
	}

	/** Types the six digits into the pay password dialog and confirms. */
	private static void payPassword(String digits) {
		ViewGroup boxes = (ViewGroup) dialogView().findViewById(R.id.edit_tags);
		for (int i = 0; i < 6; i++) ((EditText) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
		click(dialogView(), "确定");
	}

	/** Clicks the row of the latest dialog (a ChoiceDialog) that shows the given text. */
	private static void choose(String row) {
		click(dialogView(), row);
	}

	private static void click(View v, String label) {
		find(v, label).performClick();
	}

	/** The text view under v that shows label, or null. */
	private static View find(View v, String label) {
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), label);
			if (found != null) return found;
		}
		return null;
	}

	/** Lays the screen out at phone size, as a frame would. */
	private static void layout(Activity a) {
		View d = a.getWindow().getDecorView();
		d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 1080, 1920);
	}

	private static String nextStarted(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Opens the detail the way a list row or a notice does (launchWithId / launchWithTargetId). */
	private HeTargetDetailActivity open(long targetId, boolean fromNotice) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		if (fromNotice) HeTargetDetailActivity.launchWithTargetId(host, targetId + "", 1);
		else HeTargetDetailActivity.launchWithId(host, targetId + "");
		HeTargetDetailActivity a = Robolectric.buildActivity(HeTargetDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		until(() -> text(a, R.id.publisherName).length() > 0);
		return a;
	}

	private HeTargetDetailActivity open(long targetId) {
		return open(targetId, false);
	}

	private static boolean shown(Activity a, int id) {
		return shown(a.getWindow().getDecorView(), id);
	}

	private static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The laid-out row of item i: a pull-to-refresh list's first row is its refresh header. */
	private static View item(ListView list, int i) {
		return list.getChildAt(list.getHeaderViewsCount() + i);
	}

	@Test
	public void d1DetailShowsHeaderProofsAndCommentsAndReloadsOnPull() {
		long t = seed("");
		login(bob, "Bob");
		HeTargetDetailActivity a = open(t);
		assertEquals("Ta的目标", text(a, R.id.titleText));
		assertEquals("Ann", text(a, R.id.publisherName));
		assertTrue(text(a, R.id.deadlineText).startsWith("截止时间："));
		assertEquals("每天跑步五公里", text(a, R.id.contentText));
		assertTrue(shown(a, R.id.noImageLayout));
		assertEquals("发消息告诉Ta该发图证啦", text(a, R.id.noImageText));
		a.findViewById(R.id.commentTabTextView).performClick();
		assertEquals("评论 0", text(a, R.id.commentCountText));
		assertTrue(shown(a, R.id.noCommentLayout));
		assertTrue(shown(a, R.id.bottomBarLayout));
		server.advanceClock(3 * DAY);
		View scroll = a.findViewById(R.id.taskTargetDetailScrollView);
		long now = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 400, 0));
		until(() -> shown(a, R.id.statusIcon));
		assertTrue(shown(a, R.id.statusIcon));
		assertEquals("已有0人判定", text(a, R.id.judgeResultText));
		assertTrue(shown(open(t, true), R.id.bottomBarLayout));
	}

	@Test
	public void d2LikeCollectCommentReplyAndDeleteOwnComment() throws Exception {
		long t = seed("");
		call(server, ann, "/target/comment", "targetId", t + "", "type", "1", "refId", "0", "content", "我会坚持");
		call(server, ann, "/target/like", "targetId", t + "");
		login(bob, "Bob");
		HeTargetDetailActivity a = open(t);
		a.findViewById(R.id.likeButton).performClick();
		until(() -> text(a, R.id.likeUsersText).contains("2人"));
		assertEquals("Ann, Bob, 2人点赞", text(a, R.id.likeUsersText));
		a.findViewById(R.id.likeButton).performClick();
		until(() -> text(a, R.id.likeUsersText).contains("1人"));
		assertEquals("Ann, 1人点赞", text(a, R.id.likeUsersText));
		assertEquals(R.drawable.icon_main_target_praise,
				shadowOf(a.findViewById(R.id.likeButton).getBackground()).getCreatedFromResId());
		a.findViewById(R.id.followButton).performClick();
		until(() -> shadowOf(a.findViewById(R.id.followButton).getBackground()).getCreatedFromResId()
				== R.drawable.icon_targetdetail_collect_select);
		assertEquals(R.drawable.icon_targetdetail_collect_select,
				shadowOf(a.findViewById(R.id.followButton).getBackground()).getCreatedFromResId());

		EditText input = (EditText) a.findViewById(R.id.commentInput);
		a.findViewById(R.id.sendButton).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		input.setText(new String(new char[301]).replace('\0', '字'));
		a.findViewById(R.id.sendButton).performClick();
		assertEquals("评论内容不能超过300字", ShadowToast.getTextOfLatestToast());
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.commentListLayout);
		rows.getChildAt(0).findViewById(R.id.userlayout).performClick();
		assertEquals("回复[Ann]:", input.getHint().toString());
		input.setText("一起加油");
		a.findViewById(R.id.sendButton).performClick();
		until(() -> rows.getChildCount() == 2);
		assertEquals("评论 2", text(a, R.id.commentCountText));
		assertEquals("回复 Ann 一起加油", ((TextView) rows.getChildAt(1).findViewById(R.id.contentText)).getText().toString());

		rows.getChildAt(1).findViewById(R.id.userlayout).performClick();
		assertTrue(find(dialogView(), "确定删除该条评论") != null);
		choose("删除");
		until(() -> rows.getChildCount() == 1);
		assertEquals("评论 1", text(a, R.id.commentCountText));
		HeTargetDetailActivity again = open(t, true);
		assertEquals("评论 1", text(again, R.id.commentCountText));
	}

	@Test
	public void d3ProofsLikeViewPhotosDeleteAndUpload() throws Exception {
		long t = seed("");
		call(server, ann, "/target/evidence", "targetId", t + "", "content", "第一天", "images", "p1.png;p2.png");
		login(bob, "Bob");
		HeTargetDetailActivity a = open(t);
		ViewGroup proofs = (ViewGroup) a.findViewById(R.id.proveLayout);
		View proof = proofs.getChildAt(0);
		assertEquals("第一天", ((TextView) proof.findViewById(R.id.contentText)).getText().toString());
		proof.findViewById(R.id.likeContainer).performClick();
		until(() -> ((TextView) proofs.getChildAt(0).findViewById(R.id.likeUsersText)).length() > 0);
		assertEquals("Bob, 1人点赞", ((TextView) proofs.getChildAt(0).findViewById(R.id.likeUsersText)).getText().toString());
		idle();
		layout(a);
		GridView grid = (GridView) proofs.getChildAt(0).findViewById(R.id.grid);
		grid.getChildAt(1).findViewById(R.id.iv_content_item).performClick();
		Intent photos = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowPhotosActivity.class.getName(), photos.getComponent().getClassName());
		ShowPhotosActivity viewer = Robolectric.buildActivity(ShowPhotosActivity.class, photos).setup().get();
		assertEquals("2/2", text(viewer, R.id.title_name));

		login(ann, "Ann");
		HeTargetDetailActivity mine = open(t);
		ViewGroup own = (ViewGroup) mine.findViewById(R.id.proveLayout);
		own.getChildAt(0).findViewById(R.id.deletePhotoText).performClick();
		assertEquals(UpTargetImageProveActivity.class.getName(), nextStarted(mine));
		own.getChildAt(1).findViewById(R.id.deleteTextView).performClick();
		click(dialogView(), "确定");
		until(() -> own.getChildCount() == 1);
		assertEquals("图证1", ((TextView) own.getChildAt(0).findViewById(R.id.proveTitle)).getText().toString());
		assertTrue(HttpUtils.get(null, null, server.baseUrl() + "/target/detail?targetId=" + t).contains("\"evidences\":[]"));
	}

	@Test
	public void d4PublisherPaysDepositInvitesHandlesRequestsAndEndsEarly() throws Exception {
		long t = seed("");
		long cat = server.addMember("13800000003", "secret", "Cat");
		call(server, bob, "/target/supervise/request", "targetId", t + "", "type", "1", "remark", "我来监督");
		call(server, cat, "/target/supervise/request", "targetId", t + "", "type", "1", "remark", "算我一个");
		login(ann, "Ann");
		HeTargetDetailActivity a = open(t);
		assertEquals("2个监督申请", text(a, R.id.requestCountText));

		assertEquals("立即支付", text(a, R.id.rewardButton));
		a.findViewById(R.id.rewardButton).performClick();
		click(dialogView(), "确定");
		idle();
		assertEquals("请输入押金金额", ShadowToast.getTextOfLatestToast());
		((EditText) dialogView().findViewById(R.id.tv_info_content)).setText("0.5");
		click(dialogView(), "确定");
		idle();
		assertEquals("押金范围:1-100000元，请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) dialogView().findViewById(R.id.tv_info_content)).setText("20");
		click(dialogView(), "确定");
		idle();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PayTargetMoneyActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("20", pay.getStringExtra("money"));

		a.findViewById(R.id.superviseActionButton).performClick();
		assertEquals(InvateFriendActivity.class.getName(), nextStarted(a));

		a.findViewById(R.id.judgeRequestLayout).performClick();
		RequestJudgeActivity requests = Robolectric.buildActivity(RequestJudgeActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		ListView list = ((PullToRefreshListView) requests.findViewById(R.id.pull_listview)).getRefreshableView();
		until(() -> list.getAdapter() != null);
		layout(requests);
		assertEquals("算我一个", ((TextView) item(list, 0).findViewById(R.id.remark)).getText().toString());
		item(list, 0).findViewById(R.id.ignore_button).performClick();
		item(list, 1).findViewById(R.id.agree_button).performClick();
		until(() -> { layout(requests); return shown(item(list, 0), R.id.agree_status) && shown(item(list, 1), R.id.agree_status); });
		assertEquals("已忽略", ((TextView) item(list, 0).findViewById(R.id.agree_status)).getText().toString());
		assertEquals("已同意", ((TextView) item(list, 1).findViewById(R.id.agree_status)).getText().toString());
		until(() -> text(a, R.id.superviseCountText).equals("监督人(1人)"));
		assertEquals("监督人(1人)", text(a, R.id.superviseCountText));

		assertEquals("结束目标", text(a, R.id.primaryActionButton));
		a.findViewById(R.id.primaryActionButton).performClick();
		click(dialogView(), "确定");
		until(() -> !shown(a, R.id.primaryActionButton));
		until(() -> text(a, R.id.judgeResultText).equals("已有0人判定"));
		assertEquals("已有0人判定", text(a, R.id.judgeResultText));
	}

	@Test
	public void d5SupervisorAppliesAcceptsJudgesAndClaimsTheRedEnvelope() throws Exception {
		long t = seed("30");
		payDeposit(t);
		call(server, ann, "/target/supervise/request", "targetId", t + "", "type", "0", "memberId", bob + "");
		long other = server.publishTarget(ann, "早睡早起", "2099-01-01 00:00:00", "", "");
		login(bob, "Bob");

		HeTargetDetailActivity apply = open(other);
		assertEquals("申请监督", text(apply, R.id.superviseActionButton));
		apply.findViewById(R.id.superviseActionButton).performClick();
		assertEquals("每天只能申请监督5个目标；发消息告诉TA，让Ta主动邀请你监督吧",
				((TextView) dialogView().findViewById(R.id.tv_title)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		LogicManager.getInstance().getContactManager().getTargetService().loadFriendList(null);
		until(() -> new PreferenceStore().getJudgeCount() == 5);
		apply.findViewById(R.id.superviseActionButton).performClick();
		SendJudgeRequestActivity send = Robolectric.buildActivity(SendJudgeRequestActivity.class,
				shadowOf(apply).getNextStartedActivity()).setup().get();
		((EditText) send.findViewById(R.id.edit_send_reason)).setText("我来监督");
		send.findViewById(R.id.reason_submit_button).performClick();
		until(() -> text(apply, R.id.superviseActionButton).equals("已申请"));
		assertEquals("已申请", text(apply, R.id.superviseActionButton));

		HeTargetDetailActivity a = open(t);
		assertEquals("接收邀请", text(a, R.id.superviseActionButton));
		a.findViewById(R.id.superviseActionButton).performClick();
		until(() -> "已确认成为了该目标监督人".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已监督", text(a, R.id.superviseActionButton));
		assertEquals("监督人(1人)", text(a, R.id.superviseCountText));

		server.advanceClock(3 * DAY);
		HeTargetDetailActivity judge = open(t);
		assertEquals("判定", text(judge, R.id.primaryActionButton));
		judge.findViewById(R.id.primaryActionButton).performClick();
		assertTrue(find(dialogView(), "亲，请根据图证，对该目标执行结果进行判定~") != null);
		choose("目标执行失败");
		until(() -> text(judge, R.id.primaryActionButton).equals("已判定"));
		assertEquals("您的判定结果已提交", ShadowToast.getTextOfLatestToast());

		HeTargetDetailActivity claim = open(t);
		assertEquals("领取红包", text(claim, R.id.rewardButton));
		claim.findViewById(R.id.rewardButton).performClick();
		until(() -> text(claim, R.id.rewardButton).equals("红包详情"));
		assertEquals("恭喜你,领到[30.00]元红包", ShadowToast.getTextOfLatestToast());
		claim.findViewById(R.id.rewardButton).performClick();
		Intent detail = shadowOf(claim).getNextStartedActivity();
		assertEquals(MyRedPackageDetailActivity.class.getName(), detail.getComponent().getClassName());
		MyRedPackageDetailActivity envelope = Robolectric.buildActivity(MyRedPackageDetailActivity.class, detail).setup().get();
		until(() -> text(envelope, R.id.textview_red_packet_details_balance).contains("30"));
		assertEquals("30.0", text(envelope, R.id.textview_red_packet_details_balance));
	}

	@Test
	public void d6JudgeResultsWithEmptyStateAndSupervisorList() throws Exception {
		long t = seed("");
		login(ann, "Ann");
		HeTargetDetailActivity a = open(t);
		a.findViewById(R.id.judgeDetailLayout).performClick();
		JudgeDetailActivity none = Robolectric.buildActivity(JudgeDetailActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		until(() -> shown(none, R.id.tips_ll));
		assertEquals("暂未有人做出判定", text(none, R.id.tips_tv));

		long cat = server.addMember("13800000003", "secret", "Cat");
		supervise(t, bob);
		supervise(t, cat);
		server.advanceClock(3 * DAY);
		call(server, bob, "/target/supervise/judge", "targetId", t + "", "result", "true");
		HeTargetDetailActivity b = open(t);
		assertEquals("监督人(2人)", text(b, R.id.superviseCountText));
		assertEquals("已有1人判定", text(b, R.id.judgeResultText));
		b.findViewById(R.id.superviseListText).performClick();
		SuperpersonListActivity people = Robolectric.buildActivity(SuperpersonListActivity.class,
				shadowOf(b).getNextStartedActivity()).setup().get();
		ListView list = ((PullToRefreshListView) people.findViewById(R.id.pull_listview)).getRefreshableView();
		until(() -> items(list) == 2);
		layout(people);
		assertEquals("Cat", ((TextView) item(list, 1).findViewById(R.id.name)).getText().toString());

		b.findViewById(R.id.judgeDetailLayout).performClick();
		JudgeDetailActivity judged = Robolectric.buildActivity(JudgeDetailActivity.class,
				shadowOf(b).getNextStartedActivity()).setup().get();
		until(() -> shown(judged, R.id.ll_targetview_judge_result_detail));
		assertEquals("判定成功(1人)", text(judged, R.id.tv_targetview_judge_result_detail_success_num));
		assertEquals("暂未判定(1人)", text(judged, R.id.tv_targetview_judge_result_detail_no_judge));
		assertEquals("Cat", ((TextView) ((ViewGroup) judged.findViewById(R.id.ll_targetview_judge_result_detail_no_judge))
				.getChildAt(0).findViewById(R.id.tv_judge_username)).getText().toString());
		assertTrue(!shown(judged, R.id.tv_targetview_judge_result_detail_fail_num));
	}

	@Test
	public void d7RewardChecksAmountPaysFromBalanceAndShowsRecords() throws Exception {
		long t = seed("");
		server.setBalance(bob, "50");
		server.setPayPassword(bob, "123456");
		LoginUser u = login(bob, "Bob");
		u.setBalance("50.00");
		u.setHasPayPassword("true");
		LogicManager.getInstance().getSessionManager().login(u);
		HeTargetDetailActivity a = open(t);
		a.findViewById(R.id.payPersonText1).performClick();
		Intent start = shadowOf(a).getNextStartedActivity();
		PayPersonActivity p = Robolectric.buildActivity(PayPersonActivity.class, start).setup().get();
		assertEquals("50.00", text(p, R.id.pay_balance_btn));
		p.findViewById(R.id.pay_balance_btn).performClick();
		assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());

		p.findViewById(R.id.amount_one_txt).performClick();
		p.findViewById(R.id.weixin_pay_btn).performClick();
		until(() -> shadowOf(p).peekNextStartedActivity() != null);
		WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class,
				shadowOf(p).getNextStartedActivity()).setup().get();
		assertEquals("支付已取消", text(wx, R.id.tv_result_welcome_content));
		p.findViewById(R.id.alipay_pay_btn).performClick();
		until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		p.findViewById(R.id.amount_five_txt).performClick();
		p.findViewById(R.id.pay_balance_btn).performClick();
		payPassword("111111");
		until(() -> ShadowDialog.getLatestDialog().isShowing()
				&& ((TextView) dialogView().findViewById(R.id.tv_title)).getText().toString().startsWith("支付密码错误"));
		assertEquals("支付密码错误,你还可以输入2次", ((TextView) dialogView().findViewById(R.id.tv_title)).getText().toString());
		click(dialogView(), "确定");
		idle();
		payPassword("123456");
		until(p::isFinishing);
		assertEquals("打赏成功!", ShadowToast.getTextOfLatestToast());

		HeTargetDetailActivity again = open(t);
		assertEquals("已有1人打赏", text(again, R.id.rewardRecordText));
		again.findViewById(R.id.rewardRecordText).performClick();
		TargetRewardListActivity records = Robolectric.buildActivity(TargetRewardListActivity.class,
				shadowOf(again).getNextStartedActivity()).setup().get();
		until(() -> text(records, R.id.total_amount).length() > 0);
		assertEquals("5.00元", text(records, R.id.total_amount));
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.list_view)).getRefreshableView();
		until(() -> items(list) > 0);
		layout(records);
		assertEquals("Bob", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void d8ShareTheTargetAndChatWithThePublisher() {
		long t = seed("");
		login(bob, "Bob");
		LogicManager.getInstance().getContactManager().getTargetService().requestUserConfig(null);
		until(() -> new PreferenceStore().getShareTitle().length() > 0);
		HeTargetDetailActivity a = open(t);
		a.findViewById(R.id.detailShareView).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
		dialogView().findViewById(R.id.tv_Friend).performClick();
		Intent wx = shadowOf(a).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());

		a.findViewById(R.id.detailChatView).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("vvli__" + ann, chat.getStringExtra("userId"));
		login(ann, "Ann");
		assertTrue(!shown(open(t), R.id.detailChatView));
	}

	@Test
	public void requestListOpensOnItsFirstPageAfterAnEarlierPullUp() throws Exception {
		long t = seed("");
		long cat = server.addMember("13800000003", "secret", "Cat");
		call(server, bob, "/target/supervise/request", "targetId", t + "", "type", "1", "remark", "我来监督");
		login(ann, "Ann");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RequestJudgeActivity.launch(host, t);
		RequestJudgeActivity first = Robolectric.buildActivity(RequestJudgeActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView list = ((PullToRefreshListView) first.findViewById(R.id.pull_listview)).getRefreshableView();
		until(() -> list.getAdapter() != null);
		first.onPullUpRefresh();
		idle();
		first.finish();
		call(server, cat, "/target/supervise/request", "targetId", t + "", "type", "1", "remark", "算我一个");
		RequestJudgeActivity.launch(host, t);
		RequestJudgeActivity again = Robolectric.buildActivity(RequestJudgeActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListView list2 = ((PullToRefreshListView) again.findViewById(R.id.pull_listview)).getRefreshableView();
		until(() -> list2.getAdapter() != null);
		assertEquals(2, list2.getAdapter().getCount() - list2.getHeaderViewsCount() - list2.getFooterViewsCount());
	}

	@Test
	public void commentGoesToTheDetailShownAfterAnotherDetailWasClosed() {
		long t = seed("");
		long other = server.publishTarget(ann, "早睡早起", "2099-01-01 00:00:00", "", "");
		login(bob, "Bob");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		HeTargetDetailActivity.launchWithTargetId(host, t + "", 1);
		ActivityController<HeTargetDetailActivity> first = Robolectric.buildActivity(HeTargetDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup();
		HeTargetDetailActivity a = first.get();
		until(() -> text(a, R.id.publisherName).length() > 0);
		first.pause().stop();
		open(other, true).finish();
		first.restart().start().resume();
		((EditText) a.findViewById(R.id.commentInput)).setText("加油");
		a.findViewById(R.id.sendButton).performClick();
		until(() -> "评论 1".equals(text(a, R.id.commentCountText)));
		assertEquals("评论 1", text(a, R.id.commentCountText));
	}
}
