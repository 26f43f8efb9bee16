/*
 * Defines the SQLite schema for the app's database file and migrates it between versions.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is below
 * DATABASE_VERSION. The DAOs read rows by column position, so the column order here must match the
 * indexes they use.
 */
package com.melveren.frigoal.logic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {
	final DatabaseManager manager;
	private static final String DATABASE_NAME = "VVLI.db";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on existing files.
	 */
	private static final int DATABASE_VERSION = 2;

	public DatabaseOpenHelper(DatabaseManager databaseManager, Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.manager = databaseManager;
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.beginTransaction();

		try {
			// The login_user columns, in this order, are indexes 0 to 15 as LoginUserDao reads
			// them; for example, token is column 3.
			database.execSQL("CREATE TABLE login_user(_id INTEGER PRIMARY KEY AUTOINCREMENT ,name TEXT ,hasPayPassword TEXT ,token TEXT ,icon TEXT ,sex TEXT ,birthday TEXT ,memberId TEXT ,balance TEXT ,superviseBalance TEXT ,phoneNumber TEXT ,loginType TEXT ,constellation TEXT ,signature TEXT ,followCount INTEGER ,fansCount INTEGER )");
			database.execSQL("CREATE TABLE user_friend(_id INTEGER PRIMARY KEY AUTOINCREMENT ,name TEXT ,userid TEXT ,memberBaseInfo TEXT ,phoneNumber TEXT ,pinyin TEXT)");
			database.execSQL("CREATE TABLE user_tab(_id INTEGER PRIMARY KEY AUTOINCREMENT ,name TEXT ,id TEXT ,icon TEXT ,sex TEXT ,birthday TEXT)");
		} catch (Exception e) {
			e.printStackTrace();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    	// Only a version 1 file is migrated. ALTER TABLE appends columns at the end, so
    	// constellation, signature, followCount and fansCount land at indexes 12 to 15, the same
    	// positions onCreate gives them.
    	if (oldVersion == 1 && newVersion > oldVersion) {
			database.execSQL("ALTER TABLE login_user ADD constellation TEXT;");	
			database.execSQL("ALTER TABLE login_user ADD signature TEXT;");	
			database.execSQL("ALTER TABLE login_user ADD followCount INTEGER;");	
			database.execSQL("ALTER TABLE login_user ADD fansCount INTEGER;");	
    	}
	}
}
