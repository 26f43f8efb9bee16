package com.melveren.frigoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.melveren.frigoal.module.im.ChatActivity;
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
}
