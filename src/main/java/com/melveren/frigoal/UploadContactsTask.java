package com.melveren.frigoal;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.melveren.frigoal.logic.LogicManager;

/**
 * 上传通讯录: reads the phone book ("name####phone" lines) off the main thread, then sends it with
 * the main screen as listener.
 */
final class UploadContactsTask extends AsyncTask<Void, Void, String> {
	final MainActivity activity;

	UploadContactsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		StringBuilder contacts = new StringBuilder();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				contacts.append(cursor.getString(0)).append("####").append(cursor.getString(1)).append("\n");
			}
		} catch (Exception e) {
			// No permission to read the phone book: nothing is read.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts.toString();
	}

	@Override
	protected void onPostExecute(String contacts) {
		LogicManager.getInstance().getContactManager().getUserService().uploadUserContacts(contacts, activity);
	}
}
