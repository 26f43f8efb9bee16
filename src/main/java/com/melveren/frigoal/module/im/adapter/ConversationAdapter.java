package com.melveren.frigoal.module.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.component.utils.CommonUtils;
import com.easemob.component.utils.SmileUtils;
import com.easemob.component.utils.UserUtils;
import com.melveren.frigoal.R;
import com.melveren.frigoal.common.view.XCRoundImageView;
import com.melveren.frigoal.module.im.ChatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话列表：对方、最后一条消息、时间、未读数。
 */
public final class ConversationAdapter extends ArrayAdapter<EMConversation> {

	List<EMConversation> conversationList;
	List<EMConversation> allConversations;
	private ConversationFilter filter;
	private boolean filterActive;
	private final LayoutInflater inflater;

	public ConversationAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
		conversationList = objects;
		allConversations = new ArrayList<EMConversation>();
		allConversations.addAll(objects);
		inflater = LayoutInflater.from(context);
	}

	static void setFilterActive(ConversationAdapter adapter, boolean active) {
		adapter.filterActive = active;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
			holder = new ChatViewHolder();
			holder.rootView = convertView;
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.contentView = (TextView) convertView.findViewById(R.id.message);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (XCRoundImageView) convertView.findViewById(R.id.avatar);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		EMConversation conversation = getItem(position);
		String username = conversation.getUserName();
		holder.titleView.setText(ChatActivity.displayName(username));
		UserUtils.setUserAvatar(getContext(), username, holder.avatarView);

		int unread = conversation.getUnreadMsgCount();
		if (unread > 0) {
			holder.countView.setText(String.valueOf(unread));
			holder.countView.setVisibility(View.VISIBLE);
		} else {
			holder.countView.setVisibility(View.INVISIBLE);
		}

		EMMessage lastMessage = conversation.getLastMessage();
		if (lastMessage != null) {
			holder.contentView.setText(SmileUtils.getSmiledText(getContext(), CommonUtils.getMessageDigest(lastMessage, getContext())),
					TextView.BufferType.SPANNABLE);
			holder.timeView.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(lastMessage.getMsgTime())));
		} else {
			holder.contentView.setText("");
			holder.timeView.setText("");
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ConversationFilter(this, conversationList);
		}
		return filter;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (!filterActive) {
			allConversations.clear();
			allConversations.addAll(conversationList);
		}
	}
}
