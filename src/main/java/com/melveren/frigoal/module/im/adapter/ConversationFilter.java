/*
 * Filters ConversationAdapter's conversations by a name prefix. performFiltering builds the
 * matches off the UI thread, and publishResults copies them into the adapter's conversationList
 * and refreshes the list.
 */
package com.melveren.frigoal.module.im.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

final class ConversationFilter extends Filter {
    final ConversationAdapter adapter;
	List conversations = null;
	
	public ConversationFilter(ConversationAdapter adapter,List conversations) {
	    super();
	    this.adapter = adapter;
		this.conversations = conversations;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		
		// A null list is replaced with an empty one, so a non-empty prefix then yields no matches.
		if(conversations == null){
		    conversations = new ArrayList<EMConversation>();
		}
		
		// An empty prefix restores every conversation from adapter.allConversations.
		if (prefix == null || prefix.length() == 0) {
			results.values = adapter.allConversations;
			results.count = adapter.allConversations.size();
		}else {
			String prefixString = prefix.toString();
			
			final int count = conversations.size();
			final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();
			
			for (int i = 0; i < count; i++) {
				final EMConversation value = (EMConversation)conversations.get(i);
				String group = value.getUserName();
				// Group conversations are matched by group name, others by user name.
				EMGroup g = EMGroupManager.getInstance().getGroup(group);
				
				if(g != null){
				    group = g.getGroupName();
				}
				
				// The match is case-sensitive, on the whole name or on any space-separated word:
				// for "Team Blue" the prefix "Bl" fails the first test but matches the word
				// "Blue".
				if (group.startsWith(prefixString)){
				    newValues.add(value);
				}else {
					final String[] words = group.split(" ");
					final int wordCount = words.length;
					
					for (int k = 0; k < wordCount; k++) {
						if (words[k].startsWith(prefixString)) {
							newValues.add(value);
							break;
						}
					}
				}
			}
			
			results.values = newValues;
			results.count = newValues.size();
		}
		
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
	    adapter.conversationList.clear();
	    adapter.conversationList.addAll((List<EMConversation>) results.values);
		// Only a non-empty result marks the adapter as filtered; with no matches the list view is
		// invalidated instead.
		if (results.count > 0) {
		    
		    ConversationAdapter.setFilterActive(adapter, true);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
