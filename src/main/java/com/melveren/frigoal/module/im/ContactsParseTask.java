/*
 * Parses the cached address book into AddContactUserActivity.contacts in the background. On the UI
 * thread it then shows the list and registers the activity as a message store listener. If the
 * cache yields nothing, it also starts ContactsRefreshTask to rebuild the list.
 */
package com.melveren.frigoal.module.im;

import android.os.AsyncTask;

import com.melveren.frigoal.common.bean.ContactsInfo;
import com.melveren.frigoal.common.utils.ContactExporter;

/**
 * 读取缓存中的通讯录
 *  
 */

final class ContactsParseTask extends AsyncTask<Void, Void, Void> {
	
	final AddContactUserActivity activity;

	ContactsParseTask(AddContactUserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		// 读取缓存中的通讯录
		String contacts = ContactExporter.readContactCache();
		
		String[] contactArray = contacts.split("\\n");
		for (String contact : contactArray) {
			ContactsInfo contactsInfo = new ContactsInfo();
			
			String[] row = contact.split("####");
			// Each cached line must be id####name####phone. For example, "7####x####123" adds one
			// entry, while lines with any other field count are skipped. An id that is not numeric
			// makes parseInt throw.
			if (row.length == 3) {
				contactsInfo.setId(Integer.parseInt(row[0]));
				contactsInfo.setName(row[1]);
				contactsInfo.setPhone(row[2]);

				activity.contacts.add(contactsInfo);
			}
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		
		// 如果没有读取到缓存的通讯录，则去刷新通讯录表
		if (activity.contacts.isEmpty()) {
			activity.contactsState = 1;
			
			// 重新读取通讯录
			new ContactsRefreshTask(activity).execute();
		}
		
		activity.refreshAdapter(activity.contacts, false);
		activity.appLogic.getMessageStore().addListener(activity);
	}
	
}
