/*
 * Rebuilds AddContactUserActivity's contact list from the device off the UI thread. On the UI
 * thread it then either shows the list with contactsState 0, or sets contactsState to 1 and shows
 * the empty state.
 */
package com.melveren.frigoal.module.im;

import android.os.AsyncTask;

import com.melveren.frigoal.common.utils.ContactExporter;

final class ContactsRefreshTask extends AsyncTask<Void, Void, Void> {
	
	final AddContactUserActivity activity;

	ContactsRefreshTask(AddContactUserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		// 获得通讯录列表数据，不能在UI线程中执行
		activity.contacts = ContactExporter.exportContacts(activity);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		// 根据查询结果更新显示
		if(activity.contacts != null && activity.contacts.size() > 0) {
			activity.contactsState = 0;
			activity.refreshAdapter(activity.contacts, false);
		} else {
			activity.contactsState = 1;
			activity.showEmptyState();
		}
	}
	
}
