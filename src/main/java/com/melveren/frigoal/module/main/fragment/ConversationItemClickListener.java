/*
 * Handles a tap on a conversation row. The conversation at the tapped position is looked up in the
 * fragment's adapter, and its user name is compared with the logged-in user's name taken from
 * VvliApplication.
 */
package com.melveren.frigoal.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.melveren.frigoal.VvliApplication;
import com.melveren.frigoal.module.im.ChatActivity;

/**
 * 
 * 即时通讯的点击列表监听器
 * 
 * 
 */
final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ConversationListFragment fragment;
	private final String st9;

	ConversationItemClickListener(ConversationListFragment fragment,String st9) {
		this.fragment = fragment;
		this.st9 = st9;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// 进入聊天页面
		EMConversation emconversation = fragment.conversationAdapter.getItem(i);
		String chatUserName = emconversation.getUserName();
		// 不能和自己聊天
		String userName = VvliApplication.getInstance().getUserName();
		// Tapping the user's own conversation only shows the st9 text as a short toast.
		if (chatUserName.equals(userName)){
			Toast.makeText(fragment.getActivity(), st9, 0).show();
		} else {
			Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
			// Any other conversation opens ChatActivity, with the peer's user name passed in the
			// userId extra.
			intent.putExtra("userId", chatUserName);
			fragment.startActivity(intent);
		}
	}

}
