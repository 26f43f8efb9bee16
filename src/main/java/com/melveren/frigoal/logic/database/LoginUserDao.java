/*
 * Keeps the signed-in user as the single row of login_user. save clears the table before
 * inserting, so getLoginUser, which reads only the first row, returns the latest saved user, or
 * null when none is stored. All three methods are synchronized on the DAO, so a read through this
 * instance cannot see the table between a save's clear and its insert.
 */
package com.melveren.frigoal.logic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melveren.frigoal.common.bean.LoginUser;
import com.melveren.frigoal.logic.LogicManager;

public final class LoginUserDao extends BaseDao {
	private LogicManager context;
	private DatabaseManager databaseManager = null;

	public LoginUserDao(LogicManager context) {
		this.context = context;
		this.databaseManager = DatabaseManager.getInstance();
	}

	public final synchronized LoginUser getLoginUser() {
		StringBuffer sqlStringBuffer = new StringBuffer();
		sqlStringBuffer.append(" select *  from " + "login_user");

		Cursor cursor = null;
		SQLiteDatabase database = this.databaseManager.getDatabase();
		LoginUser user = null;
		
		try {
			cursor = database.rawQuery(sqlStringBuffer.toString(), null);
			if ((cursor != null) && (cursor.moveToFirst())) {
				user = new LoginUser();
				// Column indexes match the login_user layout from DatabaseOpenHelper. sex,
				// memberId and loginType sit in TEXT columns and are read back as numbers through
				// the cursor's conversion.
				user.setName(cursor.getString(1));
				user.setHasPayPassword(cursor.getString(2));
				user.setToken(cursor.getString(3));
				user.setIcon(cursor.getString(4));
				user.setSex(cursor.getInt(5));
				user.setBirthday(cursor.getString(6));
				user.setMemberId(cursor.getLong(7));
				user.setBalance(cursor.getString(8));
				user.setSuperviseBalance(cursor.getString(9));
				user.setPhoneNumber(cursor.getString(10));
				user.setLoginType(cursor.getInt(11));
				user.setConstellation(cursor.getString(12));
				user.setSignature(cursor.getString(13));
				user.setFollowCount(cursor.getInt(14));
				user.setFansCount(cursor.getInt(15));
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

	public final synchronized void save(LoginUser user) {
		// A null user changes nothing. Otherwise any previous login row is removed first, and
		// because clear catches its own errors, the insert still runs even if the delete failed.
		if (user != null) {
			try {
				clear();
				SQLiteDatabase database = databaseManager.getDatabase();
				ContentValues values = new ContentValues();
				values.put("name", user.getName());
				values.put("hasPayPassword", user.getHasPayPassword());
				values.put("token", user.getToken());
				values.put("icon", user.getIcon());
				values.put("sex", user.getSex());
				values.put("birthday", user.getBirthday());
				values.put("memberId", user.getMemberId());
				values.put("balance", user.getBalance());
				values.put("superviseBalance", user.getSuperviseBalance());
				values.put("phoneNumber", user.getPhoneNumber());
				values.put("loginType", user.getLoginType());
				values.put("constellation", user.getConstellation());
				values.put("signature", user.getSignature());
				values.put("followCount", user.getFollowCount());
				values.put("fansCount", user.getFansCount());
				database.insert("login_user", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes every row, so getLoginUser returns null until the next save.
	 */
	public final synchronized void clear() {
		try {
			SQLiteDatabase database = databaseManager.getDatabase();
			String sql = "DELETE FROM login_user";
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
