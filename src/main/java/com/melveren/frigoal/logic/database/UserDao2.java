/*
 * Caches User profiles in user_tab, keyed by the id column. save deletes any row with the same id
 * before inserting, so repeated saves of one user keep a single row. findById rebuilds the User
 * from that row's columns by position.
 */
package com.melveren.frigoal.logic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.logic.LogicManager;

public final class UserDao2 extends BaseDao {
	private LogicManager context;
	private DatabaseManager databaseManager = null;

	public UserDao2(LogicManager context) {
		this.context = context;
		this.databaseManager = DatabaseManager.getInstance();
	}

	/**
	 * The numeric id is compared against the TEXT id column. It is called only from save, under
	 * the same lock.
	 */
	private synchronized void deleteById(long userId) {
		try {
			SQLiteDatabase database = databaseManager.getDatabase();
			String sql = "DELETE FROM user_tab" + " where id = " + userId;
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no row matches or the query fails. When several rows match, the first one
	 * wins.
	 */
	public final User findById(String id) {
		StringBuffer sqlStringBuffer = new StringBuffer();
		sqlStringBuffer.append(" select *  from " + "user_tab" + " where id = ?");

		Cursor cursor = null;
		SQLiteDatabase database = databaseManager.getDatabase();
		User user = null;

		try {
			cursor = database.rawQuery(sqlStringBuffer.toString(), new String[] { id });
			if ((cursor != null) && (cursor.moveToFirst())) {
				user = new User();
				user.setName(cursor.getString(1));
				// Indexes follow user_tab: 0 _id, 1 name, 2 id, 3 icon, 4 sex, 5 birthday. id and
				// birthday are parsed as longs and sex as an int.
				user.setId(cursor.getLong(2));
				user.setIcon(cursor.getString(3));
				user.setSex(cursor.getInt(4));
				user.setBirthday(cursor.getLong(5));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return user;
	}

	public final synchronized void save(User user) {
		if (user != null) {
			try {
				deleteById(user.getId());
				SQLiteDatabase database = this.databaseManager.getDatabase();
				ContentValues values = new ContentValues();
				values.put("name", user.getName());
				values.put("id", user.getId());
				values.put("icon", user.getIcon());
				values.put("sex", user.getSex());
				values.put("birthday", user.getBirthday());
				database.insert("user_tab", null, values);
				LogUtils.log();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
