package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.common.view.pulltorefresh.PullToRefreshListView;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.im.AddContactUserActivity;
import com.melveren.frigoal.module.im.AtmeLikeMsgActivity;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.im.CommentMeMsgActivity;
import com.melveren.frigoal.module.im.ContactlistActivity;
import com.melveren.frigoal.module.im.ForwardMessageActivity;
import com.melveren.frigoal.module.im.MyAboutActivity;
import com.melveren.frigoal.module.im.ShowBigImage;
import com.melveren.frigoal.module.im.adapter.VoicePlayClickListener;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.my.MyDetailActivity;
import com.melveren.frigoal.module.targetdetail.HeTargetDetailActivity;
import com.melveren.frigoal.module.targetdetail.RequestJudgeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

public class ChatTest extends AppTest {

	private static void settle(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 10 || i < 100 && !cond.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private long logIn(String phone, String name) {
		long id = server.addMember(phone, "secret", name);
		LoginUser u = new LoginUser();
		u.setMemberId(id);
		u.setToken(server.tokenFor(id));
		u.setName(name);
		LogicManager.getInstance().getSessionManager().login(u);
		EMChatManager.getInstance().login("vvli__" + id, "", null);
		return id;
	}

	@Test
	public void chatFromAUserPageSendsReceivesAndShowsReceipts() throws Exception {
		long bob = server.addMember("13800000002", "secret", "Bob");
		final long me = logIn("13800000001", "Ann");
		HeTargetListActivity own = open(HeTargetListActivity.class, new Intent().putExtra("memberId", me));
		settle(() -> false);
		own.findViewById(R.id.user_chat).performClick();
		assertEquals(MyDetailActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
		HeTargetListActivity page = open(HeTargetListActivity.class, new Intent().putExtra("memberId", bob));
		settle(() -> false);
		page.findViewById(R.id.user_chat).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("vvli__" + bob, next.getStringExtra("userId"));

		ChatActivity chat = open(ChatActivity.class, next);
		settle(() -> false);
		assertEquals("Bob", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
		EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
		input.setText("hi ");
		chat.findViewById(R.id.iv_emoticons_normal).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView faces = (GridView) ((ViewPager) chat.findViewById(R.id.vPager)).getChildAt(0);
		faces.performItemClick(null, 0, 0);
		assertEquals("hi [):]", input.getText().toString());
		chat.findViewById(R.id.btn_send).performClick();
		ListView list = (ListView) chat.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		row(list, 0);
		settle(() -> false);
		EMMessage mine = (EMMessage) list.getAdapter().getItem(0);
		assertEquals(EMMessage.Status.SUCCESS, mine.status);
		View sent = row(list, 0);
		TextView text = (TextView) sent.findViewById(R.id.tv_chatcontent);
		assertEquals("hi [):]", text.getText().toString());
		assertEquals(1, ((Spanned) text.getText()).getSpans(0, 7, ImageSpan.class).length);
		assertEquals(View.GONE, sent.findViewById(R.id.tv_delivered).getVisibility());
		EMChatManager.getInstance().ackMessageDelivered("vvli__" + me, mine.getMsgId());
		settle(() -> false);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_delivered).getVisibility());

		deliver("vvli__" + bob, "vvli__" + me, "hello Ann");
		settle(() -> false);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("hello Ann", ((TextView) row(list, 1).findViewById(R.id.tv_chatcontent)).getText().toString());

		EMChatManager.getInstance().ackMessageRead("vvli__" + me, mine.getMsgId());
		settle(() -> false);
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_ack).getVisibility());
	}

	/** The phone book the contact screens read (Robolectric has no contacts provider). */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			String[][] rows = { { "1", "Bob", "+86 138-0000-0002" }, { "2", "Carl", "13900000009" }, { "3", "Amy姐", "13800000003" } };
			for (String[] r : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = projection[i].equals(Phone.CONTACT_ID) ? r[0] : projection[i].equals(Phone.DISPLAY_NAME) ? r[1] : r[2];
				}
				c.addRow(values);
			}
			return c;
		}

		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void contactsByLetterAndPhoneBookFollowAndSmsInvite() throws Exception {
		Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
		long amy = server.addMember("13800000003", "secret", "Amy");
		long bob = server.addMember("13800000002", "secret", "Bob");
		final long me = logIn("13800000001", "Ann");
		server.follow(me, amy);
		// The main screen uploads the phone book on resume.
		open(MainActivity.class, null);
		settle(() -> false);

		ContactlistActivity contacts = open(ContactlistActivity.class, null);
		final ExpandableListView lv = (ExpandableListView) contacts.findViewById(R.id.contact_list_listview);
		settle(() -> lv.getExpandableListAdapter() != null);
		ExpandableListAdapter ca = lv.getExpandableListAdapter();
		assertEquals(1, ca.getGroupCount());
		assertEquals("A", ((TextView) ca.getGroupView(0, true, null, lv).findViewById(R.id.name)).getText().toString());
		View child = ca.getChildView(0, 0, true, null, lv);
		child.findViewById(R.id.contact_layout).performClick();
		Intent user = shadowOf(contacts).getNextStartedActivity();
		assertEquals(HeTargetListActivity.class.getName(), user.getComponent().getClassName());

		contacts.findViewById(R.id.contact_list_add_contact_layout).performClick();
		final AddContactUserActivity add = open(AddContactUserActivity.class, shadowOf(contacts).getNextStartedActivity());
		final ExpandableListView phones = (ExpandableListView) add.findViewById(R.id.add_contact_listview);
		settle(() -> phones.getExpandableListAdapter() != null && phones.getExpandableListAdapter().getGroupCount() == 3);
		ExpandableListAdapter pa = phones.getExpandableListAdapter();
		// Amy is followed already; Bob is a member: follow him; Carl is not: invite by SMS.
		assertEquals("已是好友", ((TextView) pa.getChildView(0, 0, true, null, phones).findViewById(R.id.invite)).getText().toString());
		assertEquals("其他", ((TextView) pa.getGroupView(2, true, null, phones).findViewById(R.id.name)).getText().toString());
		View bobRow = pa.getChildView(2, 0, true, null, phones);
		assertEquals("Bob", ((TextView) bobRow.findViewById(R.id.contact_name)).getText().toString());
		assertEquals("+关注", ((TextView) bobRow.findViewById(R.id.invite)).getText().toString());
		View carlRow = pa.getChildView(1, 0, true, null, phones);
		assertEquals("Carl", ((TextView) carlRow.findViewById(R.id.contact_name)).getText().toString());
		assertEquals("短信邀请", ((TextView) carlRow.findViewById(R.id.invite)).getText().toString());
		carlRow.findViewById(R.id.invite).performClick();
		Intent sms = shadowOf(add).getNextStartedActivity();
		assertEquals("smsto:13900000009", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("目标"));
		bobRow.findViewById(R.id.invite).performClick();
		settle(() -> phones.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals(2, phones.getExpandableListAdapter().getGroupCount());
		ContactlistActivity again = open(ContactlistActivity.class, null);
		final ExpandableListView followed = (ExpandableListView) again.findViewById(R.id.contact_list_listview);
		settle(() -> followed.getExpandableListAdapter() != null);
		assertEquals("Amy(Amy姐)", ((TextView) followed.getExpandableListAdapter().getChildView(0, 0, true, null, followed)
				.findViewById(R.id.name_txt)).getText().toString());
	}

	/** A pull gesture on a pull-to-refresh list: down at the top (reload) or up at the end (next page). */
	private static void pull(View view, boolean up) throws Exception {
		float[] ys = up ? new float[] { 300, 250, -1500, -1500 } : new float[] { 100, 150, 2500, 2500 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, ys[i], 0));
		}
	}

	private static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** One of the lists of notices on me: rows, opening the first, deleting one by long press, clearing all. */
	private static void noticeList(Activity a, int listId, int clearId, int deleteButton, int rows, Class<?> opens) throws Exception {
		final ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		settle(() -> rows(lv) == rows);
		assertEquals(rows, rows(lv));
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		assertEquals(opens.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		settle(() -> false);
		final int left = rows(lv);
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0);
		ShadowDialog.getLatestDialog().findViewById(deleteButton).performClick();
		settle(() -> rows(lv) < left);
		assertEquals(left - 1, rows(lv));
		a.findViewById(clearId).performClick();
		settle(() -> rows(lv) == 0);
		assertEquals(0, rows(lv));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tips_ll).getVisibility());
	}

	@Test
	public void likesCommentsAndNoticesOnMeFromOtherMembers() throws Exception {
		final long me = logIn("13800000001", "Ann");
		long target = server.publishTarget(me, "run 5 km", "2030-01-01 00:00:00", "", "");
		for (int i = 0; i < 21; i++) {
			long m = server.addMember("139000000" + (10 + i), "secret", "M" + i);
			call(server, m, "/target/like", "targetId", "" + target);
			if (i < 2) {
				call(server, m, "/target/supervise/request", "targetId", "" + target, "type", "1", "remark", "我来");
			}
		}
		long bob = server.addMember("13800000002", "secret", "Bob");
		call(server, bob, "/target/comment", "targetId", "" + target, "content", "加油", "type", "1");
		call(server, bob, "/target/comment", "targetId", "" + target, "content", "坚持", "type", "1");
		call(server, bob, "/target/supervise/request", "targetId", "" + target, "type", "1", "remark", "我来");

		AtmeLikeMsgActivity likes = open(AtmeLikeMsgActivity.class, null);
		final PullToRefreshListView likeList = (PullToRefreshListView) likes.findViewById(R.id.atme_msg_Listview);
		final ListView lv = likeList.getRefreshableView();
		settle(() -> rows(lv) == 20);
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		pull(likeList, true);
		settle(() -> rows(lv) == 21);
		assertEquals(21, rows(lv));
		// Opened again, the screen starts from the first page.
		final ListView again = ((PullToRefreshListView) open(AtmeLikeMsgActivity.class, null).findViewById(R.id.atme_msg_Listview)).getRefreshableView();
		settle(() -> rows(again) == 20);
		assertEquals(20, rows(again));
		for (int i = 0; i < 20; i++) {
			lv.scrollListBy(-300);
		}
		shadowOf(Looper.getMainLooper()).idle();
		pull(likeList, false);
		settle(() -> rows(lv) == 20);
		assertEquals(20, rows(lv));
		noticeList(likes, R.id.atme_msg_Listview, R.id.right_Btn, R.id.btn_right, 20, HeTargetDetailActivity.class);

		noticeList(open(CommentMeMsgActivity.class, null), R.id.listview, R.id.right, R.id.btn_left, 2, HeTargetDetailActivity.class);
		noticeList(open(MyAboutActivity.class, null), R.id.msg_list, R.id.right_text, R.id.btn_left, 3, RequestJudgeActivity.class);
	}

	/** Answers a result the chat started for: the screen it opened is built, clicked by one of its onClick names, and its result goes back. */
	private static Activity answer(Activity from, String onClick) throws Exception {
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		Activity menu = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
		menu.getClass().getMethod(onClick, View.class).invoke(menu, (View) null);
		shadowOf(from).receiveResult(started, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		return menu;
	}

	@Test
	public void chatHistoryVoiceImageMenuAndBlock() throws Exception {
		final long bob = server.addMember("13800000002", "secret", "Bob");
		long carl = server.addMember("13800000003", "secret", "Carl");
		final long me = logIn("13800000001", "Ann");
		for (int i = 0; i < 25; i++) {
			deliver("vvli__" + bob, "vvli__" + me, "m" + i);
		}
		File voice = File.createTempFile("voice", ".amr");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		EMMessage v = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		v.addBody(new VoiceMessageBody(voice, 3));
		v.setFrom("vvli__" + bob);
		v.setReceipt("vvli__" + me);
		EMChatManager.getInstance().sendMessage(v, null);
		settle(() -> false);
		EMChatManager.getInstance().loadAllConversations();

		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "vvli__" + bob));
		ListView list = (ListView) chat.findViewById(R.id.list);
		assertEquals(20, list.getCount());
		// Older history when the list stops at its top.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(26, list.getCount());
		assertEquals("m0", ((TextView) row(list, 0).findViewById(R.id.tv_chatcontent)).getText().toString());

		// Voice: playing it marks it listened.
		View voiceRow = row(list, 25);
		assertEquals(View.VISIBLE, voiceRow.findViewById(R.id.iv_unread_voice).getVisibility());
		voiceRow.findViewById(R.id.bubble).performClick();
		assertTrue(VoicePlayClickListener.isPlaying);
		assertTrue(((EMMessage) list.getAdapter().getItem(25)).isListened());
		assertEquals(View.INVISIBLE, voiceRow.findViewById(R.id.iv_unread_voice).getVisibility());

		// Image from the gallery: sent with its progress, then shown big.
		File png = File.createTempFile("pic", ".png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		chat.findViewById(R.id.btn_picture).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(27, list.getCount());
		View image = row(list, 26);
		assertEquals("0%", ((TextView) image.findViewById(R.id.percentage)).getText().toString());
		settle(() -> false);
		assertEquals(View.GONE, image.findViewById(R.id.percentage).getVisibility());
		assertEquals(EMMessage.Status.SUCCESS, ((EMMessage) list.getAdapter().getItem(26)).status);
		image.findViewById(R.id.bubble).performClick();
		ShowBigImage big = open(ShowBigImage.class, shadowOf(chat).getNextStartedActivity());
		assertTrue(((ImageView) big.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);

		// Long press: copy, delete, forward.
		row(list, 0).findViewById(R.id.bubble).performLongClick();
		answer(chat, "copy");
		ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("m0", clip.getText().toString());
		row(list, 0).findViewById(R.id.bubble).performLongClick();
		answer(chat, "delete");
		assertEquals(26, list.getCount());
		assertEquals("m1", ((TextView) row(list, 0).findViewById(R.id.tv_chatcontent)).getText().toString());
		server.follow(me, carl);
		row(list, 0).findViewById(R.id.bubble).performLongClick();
		answer(chat, "forward");
		ForwardMessageActivity forward = open(ForwardMessageActivity.class, shadowOf(chat).getNextStartedActivity());
		ListView picks = (ListView) forward.findViewById(R.id.list);
		settle(() -> picks.getCount() == 1);
		assertEquals("Carl", ((TextView) row(picks, 0).findViewById(R.id.name)).getText().toString());
		picks.performItemClick(null, 0, 0);
		answer(forward, "ok");
		ChatActivity toCarl = open(ChatActivity.class, shadowOf(forward).getNextStartedActivity());
		assertTrue(chat.isFinishing());
		ListView carlList = (ListView) toCarl.findViewById(R.id.list);
		assertEquals("m1", ((TextView) row(carlList, 0).findViewById(R.id.tv_chatcontent)).getText().toString());

		// Block Bob: his later messages don't arrive.
		ChatActivity again = open(ChatActivity.class, new Intent().putExtra("userId", "vvli__" + bob));
		again.findViewById(R.id.add_to_blacklist).performClick();
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(again.getString(R.string.Add_into_blacklist), ShadowToast.getTextOfLatestToast());
		int before = ((ListView) again.findViewById(R.id.list)).getCount();
		deliver("vvli__" + bob, "vvli__" + me, "still there?");
		settle(() -> false);
		assertEquals(before, ((ListView) again.findViewById(R.id.list)).getCount());
	}
}
