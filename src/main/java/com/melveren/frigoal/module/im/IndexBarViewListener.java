package com.melveren.frigoal.module.im;

import com.melveren.frigoal.common.view.AlbumGroupSelectCallback;

/**
 * Letter bar: touching a letter scrolls the contact list to that letter's group.
 */
final class IndexBarViewListener implements AlbumGroupSelectCallback {

	final ContactlistActivity activity;

	IndexBarViewListener(ContactlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupSelected(String letter) {
		if (activity.contactAdapter == null) {
			return;
		}
		int i = activity.contactAdapter.getGroups().getHelper().indexOfKey(letter);
		if (i != -1) {
			activity.contactListView.setSelectedGroup(i);
		}
	}
}
