/*
 * Loads older messages into ChatActivity when the list comes to rest with its first row visible.
 * It asks the conversation manager for up to 20 messages before the oldest one shown. It then
 * refreshes the adapter and updates the activity's has-more and loading flags.
 */
package com.melveren.frigoal.module.im;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

/**
* 向上滚动滚动监听，用以加载更多
*
*/
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	
	final ChatActivity activity;

	LoadMoreScrollListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case SCROLL_STATE_FLING:break;
			case SCROLL_STATE_IDLE: // 滚动停止
				if (view.getFirstVisiblePosition() == 0 && ! activity.loading && activity.hasMoreMessages) {
					activity.loadingProgress.setVisibility(View.VISIBLE);
					
					List<EMMessage> messages;
					try {
						// A chatType of 1 uses the one-to-one query, and any other value uses the
						// group query.
						if (activity.chatType == 1) {
							messages = activity.conversationManager.loadMoreMsgFromDB(activity.adapter.getMessage(0).getMsgId(), 20);
						} else {
							messages = activity.conversationManager.loadMoreGroupMsgFromDB(activity.adapter.getMessage(0).getMsgId(), 20);
						}
					} catch (Exception e1) {
						activity.loadingProgress.setVisibility(View.GONE);
						return;
					}
					
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
					}
					if (messages.size() != 0) {
						activity.adapter.notifyDataSetChanged();
						activity.listView.setSelection(messages.size() - 1);
						// Example: a batch of 12 selects row 11 and, being under 20, clears the
						// has-more flag so no further loads start. An empty batch clears it too.
						if (messages.size() != 20) {
							activity.setHasMore(false);
						}
					} else {
						activity.setHasMore(false);
					}
					
					activity.loadingProgress.setVisibility(View.GONE);
					activity.setLoading(false);
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL:break;
			default:break;
		}
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
}
