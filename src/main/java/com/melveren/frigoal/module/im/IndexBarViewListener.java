package com.melveren.frigoal.module.im;

import com.melveren.frigoal.common.utils.PinyinIndexer;
import com.melveren.frigoal.common.view.AssortView;

/**
 * Letter bar: touching a letter scrolls the contact list to that letter's group.
 */
final class IndexBarViewListener implements AssortView.OnTouchAssortListener {

	final ContactlistActivity activity;

	IndexBarViewListener(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouchAssortListener(String letter) {
		if (activity.contactAdapter == null || letter == null) {
			return;
		}
		PinyinIndexer groups = activity.contactAdapter.getGroups();
		for (int i = 0, n = activity.contactAdapter.getGroupCount(); i < n; i++) {
			Object first = groups.getHelper().getGroup(i).get(0);
			if (first != null && letter.equals(PinyinIndexer.getFirstLetter(first.toString()))) {
				activity.contactListView.setSelectedGroup(i);
				return;
			}
		}
	}

	@Override
	public final void onTouchAssortUP() {
	}
}
