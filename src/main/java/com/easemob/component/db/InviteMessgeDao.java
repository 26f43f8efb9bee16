package com.easemob.component.db;

import android.content.ContentValues;
import android.content.Context;

import com.easemob.component.domain.InviteMessage;

/**
 * Stores contact invitations in the IM helper's database.
 */
public class InviteMessgeDao {

	private DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put(DbOpenHelper.COLUMN_NAME_FROM, message.getFrom());
		values.put(DbOpenHelper.COLUMN_NAME_TIME, message.getTime());
		values.put(DbOpenHelper.COLUMN_NAME_REASON, message.getReason());
		values.put(DbOpenHelper.COLUMN_NAME_STATUS, message.getStatus().ordinal());
		dbHelper.getWritableDatabase().insert(DbOpenHelper.INVITE_MESSAGE_TABLE, null, values);
	}

	/**
	 * Removes every invitation from this IM user.
	 */
	public void deleteMessage(String from) {
		dbHelper.getWritableDatabase().delete(DbOpenHelper.INVITE_MESSAGE_TABLE,
				DbOpenHelper.COLUMN_NAME_FROM + " = ?", new String[] { from });
	}
}
