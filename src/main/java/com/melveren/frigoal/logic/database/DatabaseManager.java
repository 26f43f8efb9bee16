/*
 * Lazily creates one manager and one open SQLite connection for the app. Callers go through
 * getInstance and then getDatabase, which opens the database on first use and again after close
 * has dropped it.
 */
package com.melveren.frigoal.logic.database;

import android.database.sqlite.SQLiteDatabase;

import com.melveren.frigoal.VvliApplication;

public final class DatabaseManager {
	private DatabaseOpenHelper openHelper = null;
	private SQLiteDatabase database = null;
	public static DatabaseManager instance;

	private DatabaseManager() {
	}

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			instance = new DatabaseManager();
		}

		return instance;
	}

	/**
	 * Synchronized, so concurrent getDatabase calls open the database only once. It returns the
	 * same connection until close is called.
	 */
	public final synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			open();
		}

		return database;
	}

	public final void close() {
		if (database != null) {
			database.close();
			database = null;
		}

		if (openHelper != null) {
			openHelper = null;
		}
	}

	/**
	 * Each call builds a new helper bound to the application context. getWritableDatabase creates
	 * or upgrades the database file when needed.
	 */
	public final void open() {
		openHelper = new DatabaseOpenHelper(DatabaseManager.this,
				VvliApplication.getInstance());
		database = openHelper.getWritableDatabase();
	}
}
