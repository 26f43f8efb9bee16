/*
 * Orders the time-and-conversation pairs built in getConversations so that the latest last-message
 * time comes first.
 */
package com.melveren.frigoal.module.main.fragment;

import android.util.Pair;

import java.util.Comparator;

/**
 * 
 * 自定义比较器，按照最后一条聊天的时间降序排
 * 
 * 
 */
final class ConversationTimeComparator implements Comparator {
	final ConversationListFragment fragment;

	ConversationTimeComparator(ConversationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Object obj, Object obj1) {
		Pair pair = (Pair) obj;
		Pair pair1 = (Pair) obj1;
		int k;
		if (((Long) pair.first).longValue() == ((Long) pair1.first).longValue())
			k = 0;
		else {
			// A larger time sorts first: comparing 200 with 100 gives -1, putting 200 ahead, and
			// equal times give 0.
			int i = ((Long) pair1.first).longValue() <= ((Long) pair.first)
					.longValue() ? -1 : 1;
			k = i;
		}
		return k;
	}
}
