package com.melveren.frigoal.common.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.melveren.frigoal.common.bean.ContactsInfo;
import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.logic.LogicManager;
import com.melveren.frigoal.logic.StorageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the phone book into ContactsInfo and caches it, one contact a line as
 * "id####name####phone". A contact who is a member not yet followed (a friend from the contact
 * upload) is named "?<memberId>|<name>", so that the list offers to follow them.
 */
public final class ContactExporter {

	public static final String contactFile = StorageManager.saveDir + "/contacts.cry";

	/**
	 * The cached lines, or "" when nothing was cached yet.
	 */
	public static String readContactCache() {
		String cache = StorageManager.readFile(contactFile);
		return cache == null ? "" : cache;
	}

	/**
	 * Reads every phone number of the phone book (not on the UI thread), caches the result and
	 * returns it; empty when the phone book can't be read.
	 */
	public static List exportContacts(Activity activity) {
		List contacts = new ArrayList();
		List friends = LogicManager.getInstance().getTaskStore().getFriendRepository().getAll();
		StringBuilder cache = new StringBuilder();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(1);
				// Digits only, the last 11 of a number with a country code: "+86 138-0013-8000"
				// gives "13800138000".
				String phone = cursor.getString(2) == null ? "" : cursor.getString(2).replaceAll("\\D", "");
				if (phone.length() > 11) {
					phone = phone.substring(phone.length() - 11);
				}
				if (phone.length() == 0) {
					continue;
				}
				if (name == null || name.trim().length() == 0) {
					name = phone;
				}
				name = name.replace('\n', ' ');
				for (Iterator i = friends.iterator(); i.hasNext();) {
					Friend friend = (Friend) i.next();
					if (phone.equals(friend.getPhoneNumber()) && friend.getMemeberUser() != null && friend.getMemeberUser().getFollowStatus() == 0) {
						name = "?" + friend.getMemeberUser().getId() + "|" + name;
						break;
					}
				}
				ContactsInfo contactsInfo = new ContactsInfo();
				contactsInfo.setId((int) cursor.getLong(0));
				contactsInfo.setName(name);
				contactsInfo.setPhone(phone);
				contacts.add(contactsInfo);
				cache.append(contactsInfo.getId()).append("####").append(name).append("####").append(phone).append("\n");
			}
		} catch (Exception e) {
			// No permission to read the phone book: nothing is read.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (!contacts.isEmpty()) {
			StorageManager.writeFile(cache.toString(), contactFile);
		}
		return contacts;
	}
}
