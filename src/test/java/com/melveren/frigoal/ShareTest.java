package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.lorvirex.common.base.MWActivity;
import com.lorvirex.share.activity.ShareWeiboActivity;
import com.lorvirex.share.domain.ShareData;
import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.main.activity.ActiveMainActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ShareTest extends AppTest {

	private static final long DAY = 24L * 3600 * 1000;

	private long ann;

	/** Ann is logged in; Bob publishes a target ending in two days: its id. */
	private long seed() {
		ann = server.addMember("13800000001", "secret", "Ann");
		long bob = server.addMember("13800000002", "secret", "Bob");
		LoginUser u = new LoginUser();
		u.setMemberId(ann);
		u.setToken(server.tokenFor(ann));
		u.setName("Ann");
		LogicManager.getInstance().getSessionManager().login(u);
		String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2 * DAY));
		return server.publishTarget(bob, "每天跑步五公里", end, "", "");
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Taps a row of the share sheet the screen has shown: the sheet closes. */
	private static void tap(int row) {
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		sheet.findViewById(row).performClick();
		assertFalse(sheet.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A WeChat share: the stand-in's answer opens WXEntryActivity, which closes and says nothing. */
	private static void weixin(Activity screen, int row, boolean cancel) {
		WXAPIFactory.cancelNext = cancel;
		ShadowToast.reset();
		screen.findViewById(R.id.detailShareView).performClick();
		tap(row);
		Intent answer = shadowOf(app()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertEquals(cancel ? -2 : 0, answer.getIntExtra("wxstub.errCode", 1));
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertTrue(entry.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** A QQ or Qzone share: the answer comes back on the main thread as a toast. */
	private static void qq(Activity screen, int row, boolean cancel, String toast) {
		Tencent.cancelNext = cancel;
		screen.findViewById(R.id.detailShareView).performClick();
		tap(row);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** A Weibo share of text and link: the share module's page sends it, Weibo answers that page, a toast tells. */
	private static ShareData weibo(Activity screen, int button, boolean cancel, String toast, String text, String link) {
		WeiboShareSDK.cancelNext = cancel;
		screen.findViewById(button).performClick();
		tap(R.id.tv_Sina);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(MWActivity.class.getName(), page.getComponent().getClassName());
		ActivityController<MWActivity> host = Robolectric.buildActivity(MWActivity.class, page).setup();
		ShareData data = ShareWeiboActivity.shareData;
		assertEquals(text, data.getText());
		assertEquals(link, data.getTarget_url());
		Intent answer = shadowOf(host.get()).getNextStartedActivity();
		host.newIntent(answer);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(host.get().isFinishing());
		return data;
	}

	@Test
	public void shareATargetToEachPlatform() {
		long targetId = seed();
		PreferenceStore config = new PreferenceStore();
		config.setShareTargetTitle("我在监督一个目标：${target_content}");
		config.setShareTargetContent("快来监督：${target_content}");
		config.setShareTargetIcon("${system_icon}");
		HeTargetDetailActivity detail = Robolectric.buildActivity(HeTargetDetailActivity.class,
				new Intent().putExtra("targetId", targetId + "")).setup().get();
		until(() -> ((TextView) detail.findViewById(R.id.contentText)).length() > 0);

		weixin(detail, R.id.tv_Friend, false);
		weixin(detail, R.id.tv_WeChat, true);
		qq(detail, R.id.tv_QQFriend, false, "分享成功");
		qq(detail, R.id.tv_QQFriend, true, "分享已取消");
		qq(detail, R.id.tv_QZone, false, "分享成功");
		qq(detail, R.id.tv_QZone, true, "分享已取消");
		String link = "http://m.app.example/target/" + targetId + "?promotionCode=" + ann;
		weibo(detail, R.id.detailShareView, false, "分享成功", "快来监督：每天跑步五公里", link);
		weibo(detail, R.id.detailShareView, true, "分享已取消", "快来监督：每天跑步五公里", link);

		detail.findViewById(R.id.detailShareView).performClick();
		tap(R.id.tv_Cancel);
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void shareAnActivityToWeiboWithTheAppIcon() {
		seed();
		long activityId = server.addActivity("一起早起", "每天七点前起床", "早起", System.currentTimeMillis() - DAY,
				System.currentTimeMillis() + 7 * DAY, 100, "1:奖品");
		Active active = new Active();
		active.setId(activityId);
		ActiveMainActivity screen = Robolectric.buildActivity(ActiveMainActivity.class,
				new Intent().putExtra("active", active)).setup().get();
		until(() -> ((TextView) screen.findViewById(R.id.textview_active_rule)).length() > 0);
		ShareData data = weibo(screen, R.id.button_active_share, false, "分享成功", "一起早起",
				"http://m.app.example/activity/" + activityId + "?promotionCode=" + ann);
		assertTrue(new File(data.getImagePath()).isFile());
	}

	@Test
	public void pushesOpenTheTarget() {
		long targetId = seed();
		seenVersion();
		String payload = "{\"msg\":\"Bob 邀请你监督\",\"targetId\":" + targetId + ",\"type\":\"6\"}";
		app().sendBroadcast(PushManager.payloadIntent(app(), payload.getBytes()));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Bob 邀请你监督", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());

		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, open).setup().get();
		Intent main = shadowOf(launch).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(HeTargetDetailActivity.class.getName(), next.getComponent().getClassName());
		HeTargetDetailActivity detail = Robolectric.buildActivity(HeTargetDetailActivity.class, next).setup().get();
		until(() -> ((TextView) detail.findViewById(R.id.contentText)).length() > 0);
		assertEquals("每天跑步五公里", ((TextView) detail.findViewById(R.id.contentText)).getText().toString());

		MiPushMessage clicked = new MiPushMessage();
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("targetId", String.valueOf(targetId));
		extra.put("type", "7");
		clicked.setExtra(extra);
		app().sendBroadcast(PushMessageReceiver.messageIntent(app(), clicked, PushMessageReceiver.KIND_NOTIFICATION_CLICKED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent fromMi = shadowOf(app()).getNextStartedActivity();
		assertEquals(LaunchActivity.class.getName(), fromMi.getComponent().getClassName());
		assertEquals(targetId, fromMi.getLongExtra("toTargetId", 0));
		assertEquals("7", fromMi.getStringExtra("type"));
	}

	@Test
	public void anImCommandReachesTheMainScreen() {
		seed();
		EMChatManager.getInstance().login("vvli__" + ann, "", null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
		cmd.addBody(new CmdMessageBody("refresh"));
		cmd.setFrom("vvli__2");
		cmd.setReceipt("vvli__" + ann);
		EMChatManager.getInstance().sendMessage(cmd, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("收到透传消息：refresh", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAlarmOpensAlarmActivityWhoseButtonSilencesIt() {
		VvliApplication.getInstance().setAlarm(0, System.currentTimeMillis() + 60000);
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertNotNull(alarm);
		try {
			alarm.operation.send();
		} catch (android.app.PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(app()).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), open.getComponent().getClassName());
		// No notification sound is set here: the alarm only vibrates.
		AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, open).setup().get();
		Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("时间到了！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(vibrator).isVibrating());
		assertTrue(screen.isFinishing());
	}
}
