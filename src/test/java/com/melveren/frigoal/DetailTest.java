package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.module.main.activity.InvateFriendActivity;
import com.melveren.frigoal.module.main.activity.PayTargetMoneyActivity;
import com.melveren.frigoal.module.my.UpTargetImageProveActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.module.targetdetail.RequestJudgeActivity;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

public class DetailTest extends AppTest {

	private static final long DAY = 24L * 3600 * 1000;

	private long ann;
	private long bob;

	/** Ann publishes a target ending in two days; the given member is logged in. */
	private long seed(String balance) {
		ann = server.addMember("13800000001", "secret", "Ann");
		bob = server.addMember("13800000002", "secret", "Bob");
		String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2 * DAY));
		return server.publishTarget(ann, "每天跑步五公里", end, balance, "");
	}

	private void login(long id, String name) {
		LoginUser u = new LoginUser();
		u.setMemberId(id);
		u.setToken(server.tokenFor(id));
		u.setName(name);
		LogicManager.getInstance().getSessionManager().login(u);
	}

	/** A request of the given member straight to the stub server (seeding what the seeding API lacks). */
	private String call(long member, String path, String... kv) throws Exception {
		NameValuePair[] params = new NameValuePair[kv.length / 2];
		for (int i = 0; i < params.length; i++) params[i] = new NameValuePair(kv[2 * i], kv[2 * i + 1]);
		return HttpUtils.post(Collections.singletonMap("My-User-Token", server.tokenFor(member)), params,
				server.baseUrl() + path);
	}

	private static View dialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Clicks the row of the latest dialog (a ChoiceDialog) that shows the given text. */
	private static void choose(String row) {
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
	}

	private static boolean click(View v, String label) {
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v.performClick();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (click(((ViewGroup) v).getChildAt(i), label)) return true;
		return false;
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

	private static void until(BooleanSupplier cond) {
		until(cond, 150);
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

	private static void idle() {
		until(() -> false, 5);
	}

	private HeTargetDetailActivity open(long targetId, Intent extra) {
		Intent intent = new Intent().putExtra("targetId", targetId + "");
		if (extra != null) intent.putExtras(extra);
		HeTargetDetailActivity a = Robolectric.buildActivity(HeTargetDetailActivity.class, intent).setup().get();
		until(() -> text(a, R.id.publisherName).length() > 0);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return shown(a.getWindow().getDecorView(), id);
	}

	private static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void d1DetailShowsHeaderProofsAndCommentsAndReloadsOnPull() {
		long t = seed("");
		login(bob, "Bob");
		HeTargetDetailActivity a = open(t, null);
		assertEquals("Ann", text(a, R.id.publisherName));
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
	}

	@Test
	public void d2LikeCollectCommentReplyAndDeleteOwnComment() throws Exception {
		long t = seed("");
		call(ann, "/target/comment", "targetId", t + "", "type", "1", "refId", "0", "content", "我会坚持");
		login(bob, "Bob");
		HeTargetDetailActivity a = open(t, null);
		a.findViewById(R.id.likeButton).performClick();
		until(() -> text(a, R.id.likeUsersText).length() > 0);
		assertEquals("Bob, 1人点赞", text(a, R.id.likeUsersText));
		a.findViewById(R.id.likeButton).performClick();
		until(() -> !shown(a, R.id.likeUsersText));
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
		choose("删除");
		until(() -> rows.getChildCount() == 1);
		assertEquals("评论 1", text(a, R.id.commentCountText));
		HeTargetDetailActivity again = open(t, new Intent().putExtra("source", 1));
		assertEquals("评论 1", text(again, R.id.commentCountText));
	}

	@Test
	public void d3ProofsLikeViewPhotosDeleteAndUpload() throws Exception {
		long t = seed("");
		call(ann, "/target/evidence", "targetId", t + "", "content", "第一天", "images", "p1.png;p2.png");
		login(bob, "Bob");
		HeTargetDetailActivity a = open(t, null);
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
		HeTargetDetailActivity mine = open(t, null);
		ViewGroup own = (ViewGroup) mine.findViewById(R.id.proveLayout);
		own.getChildAt(0).findViewById(R.id.deletePhotoText).performClick();
		assertEquals(UpTargetImageProveActivity.class.getName(), nextStarted(mine));
		own.getChildAt(1).findViewById(R.id.deleteTextView).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		until(() -> own.getChildCount() == 1);
		assertEquals("图证1", ((TextView) own.getChildAt(0).findViewById(R.id.proveTitle)).getText().toString());
		assertEquals("0", HttpUtils.get(null, null, server.baseUrl() + "/target/detail?targetId=" + t).contains("\"evidences\":[]") ? "0" : "1");
	}

	@Test
	public void d4PublisherPaysDepositInvitesHandlesRequestsAndEndsEarly() throws Exception {
		long t = seed("");
		long cat = server.addMember("13800000003", "secret", "Cat");
		call(bob, "/target/supervise/request", "targetId", t + "", "type", "1", "remark", "我来监督");
		call(cat, "/target/supervise/request", "targetId", t + "", "type", "1", "remark", "算我一个");
		login(ann, "Ann");
		HeTargetDetailActivity a = open(t, null);
		assertEquals("2个监督申请", text(a, R.id.requestCountText));

		assertEquals("立即支付", text(a, R.id.rewardButton));
		a.findViewById(R.id.rewardButton).performClick();
		click(dialogView(), "返回");
		idle();
		assertEquals("请输入押金金额", ShadowToast.getTextOfLatestToast());
		((EditText) dialogView().findViewById(R.id.tv_info_content)).setText("0.5");
		click(dialogView(), "返回");
		idle();
		assertEquals("押金范围:1-100000元，请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) dialogView().findViewById(R.id.tv_info_content)).setText("20");
		click(dialogView(), "返回");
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
		assertEquals("算我一个", ((TextView) list.getChildAt(0).findViewById(R.id.remark)).getText().toString());
		list.getChildAt(0).findViewById(R.id.ignore_button).performClick();
		list.getChildAt(1).findViewById(R.id.agree_button).performClick();
		until(() -> { layout(requests); return shown(list.getChildAt(1), R.id.agree_status); });
		assertEquals("已忽略", ((TextView) list.getChildAt(0).findViewById(R.id.agree_status)).getText().toString());
		assertEquals("已同意", ((TextView) list.getChildAt(1).findViewById(R.id.agree_status)).getText().toString());
		until(() -> text(a, R.id.superviseCountText).equals("监督人(1人)"));
		assertEquals("监督人(1人)", text(a, R.id.superviseCountText));

		assertEquals("结束目标", text(a, R.id.primaryActionButton));
		a.findViewById(R.id.primaryActionButton).performClick();
		click(dialogView(), "确定");
		until(() -> !shown(a, R.id.primaryActionButton));
		assertEquals("已有0人判定", text(a, R.id.judgeResultText));
	}
}
