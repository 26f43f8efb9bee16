package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.module.im.AddContactUserActivity;
import com.melveren.frigoal.module.im.ChatActivity;
import com.melveren.frigoal.module.im.ContactlistActivity;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;
import com.melveren.frigoal.module.my.MyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChatTest extends AppTest {

	private static void settle(java.util.concurrent.Callable<Boolean> cond) throws Exception {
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
		VvliApplication.setUserName("vvli__" + id);
		return id;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void deliver(String from, String to, String text) {
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.addBody(new TextMessageBody(text));
		m.setFrom(from);
		m.setReceipt(to);
		EMChatManager.getInstance().sendMessage(m, null);
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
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
			String[][] rows = { { "1", "Bob", "+86 138-0000-0002" }, { "2", "Carl", "13900000009" } };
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
		settle(() -> phones.getExpandableListAdapter() != null && phones.getExpandableListAdapter().getGroupCount() == 2);
		ExpandableListAdapter pa = phones.getExpandableListAdapter();
		// Bob is a member: follow him; Carl is not: invite by SMS.
		assertEquals("其他", ((TextView) pa.getGroupView(1, true, null, phones).findViewById(R.id.name)).getText().toString());
		View bobRow = pa.getChildView(1, 0, true, null, phones);
		assertEquals("Bob", ((TextView) bobRow.findViewById(R.id.contact_name)).getText().toString());
		assertEquals("+关注", ((TextView) bobRow.findViewById(R.id.invite)).getText().toString());
		View carlRow = pa.getChildView(0, 0, true, null, phones);
		assertEquals("Carl", ((TextView) carlRow.findViewById(R.id.contact_name)).getText().toString());
		assertEquals("短信邀请", ((TextView) carlRow.findViewById(R.id.invite)).getText().toString());
		carlRow.findViewById(R.id.invite).performClick();
		Intent sms = shadowOf(add).getNextStartedActivity();
		assertEquals("smsto:13900000009", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("目标"));
		bobRow.findViewById(R.id.invite).performClick();
		settle(() -> phones.getExpandableListAdapter().getGroupCount() == 1);
		assertEquals(1, phones.getExpandableListAdapter().getGroupCount());
	}
}
