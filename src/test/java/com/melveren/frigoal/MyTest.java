package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.Md5Utils;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.module.main.activity.MyReceiveRedPackageActivity;
import com.melveren.frigoal.module.main.activity.PublishTargetActivity;
import com.melveren.frigoal.module.my.MyDetailActivity;
import com.melveren.frigoal.module.my.MyIsSuperTargetActivity;
import com.melveren.frigoal.module.my.MyTargetActivity;
import com.melveren.frigoal.module.my.SetPayPwdActivity;
import com.melveren.frigoal.module.my.TargetNotiflyClockActivity;
import com.melveren.frigoal.module.my.UpTargetImageProveActivity;
import com.melveren.frigoal.module.my.UpdateLoginOrPayPwdActivity;
import com.melveren.frigoal.module.my.UpdateNickNameActivity;
import com.melveren.frigoal.module.my.UpdateSexActivity;
import com.melveren.frigoal.module.my.UpdateSignActivity;
import com.melveren.frigoal.module.setting.SettingsActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

public class MyTest extends AppTest {

	static long login(StubServer server) {
		long id = server.addMember("13800000001", "secret", "Ann");
		LoginUser u = new LoginUser();
		u.setMemberId(id);
		u.setToken(server.tokenFor(id));
		u.setName("Ann");
		u.setPhoneNumber("13800000001");
		LogicManager.getInstance().getSessionManager().login(u);
		return id;
	}

	static void awaitToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Clicks the row of the latest dialog that shows the given text. */
	static void choose(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(clickText(d.getWindow().getDecorView(), text));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean clickText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v.performClick();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	private static File picture(File f) throws Exception {
		f.getParentFile().mkdirs();
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	static long target(StubServer server, long owner, String content) {
		return server.publishTarget(owner, content, String.valueOf(System.currentTimeMillis() + 7 * 86400000L), "0", "");
	}

	/** A target of owner's with a paid deposit (or none), that member supervises on owner's invitation. */
	static long supervised(StubServer server, long owner, long member, String content, String deposit) throws Exception {
		long t = server.publishTarget(owner, content, String.valueOf(System.currentTimeMillis() + 7 * 86400000L), deposit, "");
		String id = String.valueOf(t);
		if (deposit != null) {
			server.setBalance(owner, deposit);
			server.setPayPassword(owner, "123456");
			call(server, owner, "/order/wallet/pay", "targetId", id, "balance", deposit, "payPassword", Md5Utils.md5("123456"));
		}
		call(server, owner, "/target/supervise/request", "targetId", id, "type", "0", "memberId", String.valueOf(member));
		call(server, member, "/target/supervise", "targetId", id);
		return t;
	}

	/** The main screen fromMeCard opened last. */
	static MainActivity main;

	/** Opens the "我" tab of the main screen and taps one of the card's rows. */
	static Activity fromMeCard(int rowId) throws Exception {
		main = open(MainActivity.class, null);
		((android.widget.RadioButton) MainActivity.tabGroup.getChildAt(3)).performClick();
		waitFor(() -> main.findViewById(rowId) != null);
		click(main, rowId);
		return open(next(main));
	}

	/** The adapter of the "我" card: the card is rebuilt (a new adapter) when the member is fetched again. */
	static Object meCard(Activity main) {
		return list(main, R.id.lst).getRefreshableView().getAdapter();
	}

	static PullToRefreshListView list(Activity a, int id) {
		return (PullToRefreshListView) a.findViewById(id);
	}

	/** A pull up at the end of the list, as a finger makes it: the list asks for its next page. */
	static void pullUp(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = android.os.SystemClock.uptimeMillis();
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 10; i++)
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, y - 30 * i, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, y - 300, 0));
	}

	static void dialogClick(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void profileFieldsConstellationAndAvatar() throws Exception {
		login(server);
		MainActivity main = open(MainActivity.class, null);
		((android.widget.RadioButton) MainActivity.tabGroup.getChildAt(3)).performClick();
		waitFor(() -> main.findViewById(R.id.name_text_view) != null);
		assertEquals("Ann", text(main, R.id.name_text_view));
		// The card's tab is left and come back to (its view is made again) before the renaming.
		((android.widget.RadioButton) MainActivity.tabGroup.getChildAt(0)).performClick();
		idle();
		((android.widget.RadioButton) MainActivity.tabGroup.getChildAt(3)).performClick();
		idle();
		MyDetailActivity detail = open(MyDetailActivity.class, null);
		assertEquals("Ann", text(detail, R.id.MyDetailName));

		click(detail, R.id.mydetail_name_row);
		UpdateNickNameActivity name = open(next(detail));
		type(name, R.id.nick_name_edit, "");
		click(name, R.id.headerRightText);
		assertEquals("请输入你的姓名", ShadowToast.getTextOfLatestToast());
		type(name, R.id.nick_name_edit, "Bea");
		click(name, R.id.headerRightText);
		awaitToast("你的姓名已修改");
		assertTrue(name.isFinishing());
		waitFor(() -> "Bea".equals(text(main, R.id.name_text_view)));

		click(detail, R.id.mydetail_sex_row);
		UpdateSexActivity sex = open(next(detail));
		click(sex, R.id.save_tv);
		assertEquals("你未修改你的性别", ShadowToast.getTextOfLatestToast());
		click(sex, R.id.woman_radio);
		click(sex, R.id.save_tv);
		awaitToast("你的性别已修改");

		click(detail, R.id.mydetail_sign_row);
		UpdateSignActivity sign = open(next(detail));
		click(sign, R.id.title_bar_confirm);
		assertEquals("请输入你的个人签名", ShadowToast.getTextOfLatestToast());
		EditText signText = (EditText) sign.findViewById(R.id.et_sign);
		signText.setText(new String(new char[30]).replace('\0', 'a'));
		signText.setSelection(30);
		signText.getText().insert(30, "b");
		assertEquals(30, signText.length());
		assertEquals(30, signText.getSelectionStart());
		type(sign, R.id.et_sign, "every day");
		click(sign, R.id.title_bar_confirm);
		awaitToast("你的个性签名已更新");

		click(detail, R.id.mydetail_constellation_row);
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		picker.clickOnItem(2);
		awaitToast("你的资料已修改");
		LoginUser u = LogicManager.getInstance().getSessionManager().getLoginUser();
		assertEquals("Bea", u.getName());
		assertEquals(1, u.getSex());
		assertEquals("every day", u.getSignature());

		click(detail, R.id.mydetail_avatar_row);
		choose("从相册选择");
		Intent pick = next(detail);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = picture(new File(detail.getFilesDir(), "album.jpg"));
		ShadowToast.reset();
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
		Intent crop = next(detail);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		picture(new File(StorageManager.imageDir, "small.jpg"));
		Object card = meCard(main);
		shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, null);
		awaitToast("你的资料已修改");
		assertTrue(LogicManager.getInstance().getSessionManager().getLoginUser().getIcon().endsWith(".jpg"));
		assertEquals("Bea", text(detail, R.id.MyDetailName));
		assertEquals("女", text(detail, R.id.MyDetailSex));
		waitFor(() -> meCard(main) != card && "Bea".equals(text(main, R.id.name_text_view)));
	}

	@Test
	public void loginAndPayPasswordsChangedAndPayPasswordSetWithSmsCode() throws Exception {
		login(server);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SetPayPwdActivity.startForBankDetail(host, 1002, "5", 3, null, host.getString(R.string.pay_pwd_setinit));
		SetPayPwdActivity set = open(next(host));
		click(set, R.id.btn_send_code);
		waitFor(() -> server.lastCode("13800000001") != null);
		type(set, R.id.edit_code, server.lastCode("13800000001"));
		click(set, R.id.ib_ok);
		assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
		type(set, R.id.edit_pwd, "123");
		click(set, R.id.ib_ok);
		assertEquals("请输入6位密码", ShadowToast.getTextOfLatestToast());
		type(set, R.id.edit_pwd, "123456");
		click(set, R.id.ib_ok);
		waitFor(set::isFinishing);
		assertEquals(Md5Utils.md5("123456"), shadowOf(set).getResultIntent().getStringExtra("pwd"));
		assertEquals("true", LogicManager.getInstance().getSessionManager().getLoginUser().getHasPayPassword());

		SettingsActivity settings = open(SettingsActivity.class, null);
		click(settings, R.id.pay_pwd);
		UpdateLoginOrPayPwdActivity pay = open(next(settings));
		assertEquals("修改支付密码", text(pay, R.id.top_title));
		String setCode = server.lastCode("13800000001");
		click(pay, R.id.get_code_button);
		waitFor(() -> !setCode.equals(server.lastCode("13800000001")));
		String code = server.lastCode("13800000001");
		type(pay, R.id.phone_code_edit, code.substring(0, 2));
		click(pay, R.id.bottom_button);
		assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.phone_code_edit, code);
		type(pay, R.id.pwd_edit, "654321");
		click(pay, R.id.bottom_button);
		awaitToast("修改成功");
		assertTrue(pay.isFinishing());

		click(settings, R.id.login_pwd);
		UpdateLoginOrPayPwdActivity pwd = open(next(settings));
		assertEquals("修改登录密码", text(pwd, R.id.top_title));
		click(pwd, R.id.bottom_button);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		click(pwd, R.id.get_code_button);
		waitFor(() -> !code.equals(server.lastCode("13800000001")));
		type(pwd, R.id.phone_code_edit, server.lastCode("13800000001"));
		type(pwd, R.id.pwd_edit, "newpass");
		ShadowToast.reset();
		click(pwd, R.id.bottom_button);
		awaitToast("修改成功");
		assertTrue(pwd.isFinishing());
	}

	@Test
	public void collectedTargetsListedAndUncollected() throws Exception {
		long me = login(server);
		long bob = server.addMember("13800000002", "secret", "Bob");
		long t = target(server, bob, "每天跑步5公里");
		call(server, me, "/target/follow", "targetId", String.valueOf(t), "follow", "true");
		Activity collect = fromMeCard(R.id.collect_row);
		assertEquals("收藏的目标", text(collect, R.id.titlebar_titleview));
		PullToRefreshListView list = list(collect, R.id.xlistview);
		waitFor(() -> items(list) == 1);
		View row = row(list, 0);
		assertEquals("每天跑步5公里", ((TextView) row.findViewById(R.id.description)).getText().toString());
		row.findViewById(R.id.recent_comments_list).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		dialogClick(R.id.btn_left);
		waitFor(() -> items(list) == 0);
		assertTrue(call(server, me, "GET /target/follow").contains("\"obj\":[]"));
	}

	@Test
	public void supervisedWaitingForJudgementAndRedPacketLists() throws Exception {
		long me = login(server);
		long bob = server.addMember("13800000002", "secret", "Bob");
		long failed = supervised(server, bob, me, "早起", "10");
		supervised(server, bob, me, "读书", null);
		Activity supervising = fromMeCard(R.id.super_target_row);
		assertEquals("我监督的", text(supervising, R.id.top_title));
		waitFor(() -> items(list(supervising, R.id.frigoal_list)) == 2);

		server.advanceClock(8 * 86400000L);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyIsSuperTargetActivity.start(host, 1);
		Activity waiting = open(next(host));
		assertEquals("待判定", text(waiting, R.id.top_title));
		waitFor(() -> items(list(waiting, R.id.frigoal_list)) == 2);

		call(server, me, "/target/supervise/judge", "targetId", String.valueOf(failed), "result", "false");
		MyIsSuperTargetActivity.start(host, 2);
		Activity packets = open(next(host));
		assertEquals("领取红包", text(packets, R.id.top_title));
		PullToRefreshListView list = list(packets, R.id.frigoal_list);
		waitFor(() -> items(list) == 1);
		Object card = meCard(main);
		row(list, 0).findViewById(R.id.activity_square_list_footer_setting).performClick();
		awaitToast("恭喜你,领到[10.00]元红包");
		assertEquals(0, items(list));
		waitFor(() -> meCard(main) != card);
	}

	/** The row of the list's item with that target id. */
	static View rowOf(PullToRefreshListView list, long targetId) {
		ListView lv = list.getRefreshableView();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
			if (lv.getAdapter().getItem(i) instanceof TaskTarget && ((TaskTarget) lv.getAdapter().getItem(i)).getTargetId() == targetId)
				return lv.getAdapter().getView(i, null, lv);
		return null;
	}

	@Test
	public void homeTabTargetCardsAndSupervisionMenus() throws Exception {
		long me = login(server);
		long bob = server.addMember("13800000002", "secret", "Bob");
		supervised(server, bob, me, "早起", null);
		long mine = server.publishTarget(me, "每天背单词", String.valueOf(System.currentTimeMillis() + 86400000L), "0", "word.jpg");
		MainActivity main = open(MainActivity.class, null);
		PullToRefreshListView list = list(main, R.id.listView);
		waitFor(() -> rowOf(list, mine) != null && rowOf(list, -100004) != null);

		View card = rowOf(list, -100004);
		assertEquals("1", ((TextView) card.findViewById(R.id.payStatus)).getText().toString());
		card.findViewById(R.id.menuLayout1).performClick();
		assertEquals(MyIsSuperTargetActivity.class.getName(), started(main));
		card.findViewById(R.id.menuLayout2).performClick();
		assertEquals(1, next(main).getIntExtra("type", 0));
		card.findViewById(R.id.menuLayout3).performClick();
		assertEquals(2, next(main).getIntExtra("type", 0));
		card.findViewById(R.id.menuLayout4).performClick();
		assertEquals(MyReceiveRedPackageActivity.class.getName(), started(main));
		card.findViewById(R.id.actionText).performClick();
		assertEquals(PublishTargetActivity.class.getName(), started(main));

		View row = rowOf(list, mine);
		assertEquals("每天背单词", ((TextView) row.findViewById(R.id.content)).getText().toString());
		row.findViewById(R.id.imageView).performClick();
		assertEquals(ShowPhotosActivity.class.getName(), started(main));
		row.findViewById(R.id.normal_layout).performClick();
		Intent detail = next(main);
		assertEquals(HeTargetDetailActivity.class.getName(), detail.getComponent().getClassName());
		row.findViewById(R.id.normal_layout).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		dialogClick(R.id.btn_left);
		awaitToast("目标已删除");
		assertEquals(null, rowOf(list, mine));
	}

	/** The device's media store, as far as the pickers ask it: one album of the test's pictures. */
	public static final class Media extends android.content.ContentProvider {
		static String[] paths;

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection.length == 4
					? new String[] {"bucket_id", "bucket_display_name", "_data", "count"} : new String[] {"_data"});
			if (projection.length == 4) c.addRow(new Object[] {"b1", "Camera", paths[0], paths.length});
			else for (String p : paths) c.addRow(new Object[] {p});
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(android.net.Uri uri) { return null; }
		@Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
		@Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
		@Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void myTargetsPageImagePickersAndReminder() throws Exception {
		long me = login(server);
		long t = target(server, me, "每天拍照");
		Activity clock = open(TargetNotiflyClockActivity.class, new Intent().putExtra("targetId", t));
		click(clock, R.id.headSave);
		android.app.AlarmManager alarms = (android.app.AlarmManager) clock.getSystemService(android.content.Context.ALARM_SERVICE);
		// The default choice, every day, repeats daily.
		assertEquals(android.app.AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());

		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		File dir = host.getFilesDir();
		Media.paths = new String[] {picture(new File(dir, "a.jpg")).getPath(), picture(new File(dir, "b.jpg")).getPath()};
		Robolectric.setupContentProvider(Media.class, "media");
		TaskTarget target = new TaskTarget();
		target.setTargetId(t);
		UpTargetImageProveActivity.launch(host, target);
		Activity prove = open(next(host));
		android.widget.GridView grid = (android.widget.GridView) prove.findViewById(R.id.myGridView);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		choose("从相册选择");
		Intent toLocal = next(prove);
		Activity local = open(toLocal);
		ListView albums = (ListView) local.findViewById(R.id.scan_cards_image_listView);
		View album = albums.getAdapter().getView(0, null, albums);
		assertEquals("Camera(2)", ((TextView) album.findViewById(R.id.iamge_name)).getText().toString());
		albums.performItemClick(album, 0, 0);
		Intent toAlbum = next(local);
		Activity pick = open(toAlbum);
		android.widget.GridView images = (android.widget.GridView) pick.findViewById(R.id.gridview);
		waitFor(() -> images.getAdapter().getCount() == 2);
		images.getAdapter().getView(1, null, images).findViewById(R.id.select_cb).performClick();
		assertEquals("完成(1/9)", text(pick, R.id.i_finished));
		click(pick, R.id.i_finished);
		shadowOf(local).receiveResult(toAlbum, Activity.RESULT_OK, parceled(shadowOf(pick).getResultIntent()));
		shadowOf(prove).receiveResult(toLocal, Activity.RESULT_OK, parceled(shadowOf(local).getResultIntent()));
		assertEquals(2, grid.getAdapter().getCount());
		click(prove, R.id.common_submit);
		waitFor(prove::isFinishing);

		Activity mine = open(MyTargetActivity.class, null);
		waitFor(() -> rowOf(list(mine, R.id.lv_list), t) != null);

	}
}
