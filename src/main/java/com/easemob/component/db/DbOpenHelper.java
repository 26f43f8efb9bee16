package com.easemob.component.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM helper's own database: the contact invitations not yet handled.
 */
final class DbOpenHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static DbOpenHelper instance;

	static final String INVITE_MESSAGE_TABLE = "new_friends_msgs";
	static final String COLUMN_ID = "id";
	static final String COLUMN_NAME_FROM = "username";
	static final String COLUMN_NAME_TIME = "time";
	static final String COLUMN_NAME_REASON = "reason";
	static final String COLUMN_NAME_STATUS = "status";

	private DbOpenHelper(Context context) {
		super(context, "im_helper.db", null, DATABASE_VERSION);
	}

	static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + INVITE_MESSAGE_TABLE + " (" + COLUMN_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_NAME_FROM + " TEXT, "
				+ COLUMN_NAME_TIME + " INTEGER, " + COLUMN_NAME_REASON + " TEXT, "
				+ COLUMN_NAME_STATUS + " INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
