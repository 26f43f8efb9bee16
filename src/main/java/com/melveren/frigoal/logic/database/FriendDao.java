/*
 * Stores the friend list in the user_friend table and rebuilds Friend objects from it. replaceAll
 * wipes the table and inserts each friend through insert. findByUserId and getAll read rows back
 * by column position and rebuild the member User from the JSON kept in memberBaseInfo. Errors are
 * printed and swallowed, so callers get null, an empty or partial list, or a skipped write instead
 * of an exception.
 */
package com.melveren.frigoal.logic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melveren.frigoal.common.bean.Friend;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.LogicManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FriendDao extends BaseDao {
	private LogicManager context;
	private DatabaseManager databaseManager = null;

	public FriendDao(LogicManager context) {
		this.context = context;
		this.databaseManager = DatabaseManager.getInstance();
	}

	/**
	 * Writes one row. userid comes from the friend's member user, so a friend without one throws
	 * inside the try and is skipped. A null friend is ignored.
	 */
	private synchronized void insert(Friend friend) {
		if (friend != null) {
			try {
				SQLiteDatabase database = databaseManager.getDatabase();
				ContentValues values = new ContentValues();
				values.put("name", friend.getName());
				values.put("userid", friend.getMemeberUser().getId());
				values.put("memberBaseInfo", friend.getMemberNameInfo());
				values.put("phoneNumber", friend.getPhoneNumber());
				values.put("pinyin", friend.getPinyin());
				database.insert("user_friend", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the first row whose userid equals the argument, or null when none matches or the
	 * query fails.
	 */
	public final Friend findByUserId(String frienduserId) {
		StringBuffer sqlStringBuffer = new StringBuffer();
		sqlStringBuffer.append(" select *  from " + "user_friend"
				+ " where userid = ?");

		Cursor cursor = null;
		SQLiteDatabase database = databaseManager.getDatabase();
		Friend friend = null;
		try {
			cursor = database.rawQuery(sqlStringBuffer.toString(), new String[] { frienduserId });
			if ((cursor != null) && (cursor.moveToFirst())) {
				friend = new Friend();
				// Indexes follow the user_friend layout: 0 _id, 1 name, 2 userid, 3
				// memberBaseInfo, 4 phoneNumber, 5 pinyin. The userid column itself is not read
				// back.
				friend.setName(cursor.getString(1));
				// memberBaseInfo holds the member as JSON
				friend.setMemberNameInfo(cursor.getString(3));
				friend.setPhoneNumber(cursor.getString(4));
				friend.setPinyin(cursor.getString(5));
				friend.setMemeberUser(JsonUtils.parseObject(cursor.getString(3), User.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
				// Nulling the cursor keeps the finally block from closing it a second time.
				cursor = null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return friend;
	}

	public final synchronized void clear() {
		try {
			SQLiteDatabase sqLiteDatabase = databaseManager.getDatabase();
			String sql = "DELETE FROM user_friend";
			sqLiteDatabase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized and reentrant, so clear and insert run under the same lock and other
	 * synchronized writers on this DAO cannot interleave. A null list leaves the table untouched,
	 * while an empty list just empties it.
	 */
	public final synchronized void replaceAll(List friends) {
		if (friends != null) {
			try {
				clear();
				Friend friend = null;
				Iterator it = friends.iterator();
				while (it.hasNext()) {
					friend = (Friend) it.next();
					insert(friend);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Walks every row in table order. If an exception occurs, the friends read so far are still
	 * returned.
	 */
	public final List getAll() {
		Cursor cursor = null;
		StringBuffer sqlStringBuffer = new StringBuffer();
		sqlStringBuffer.append(" select *  from " + "user_friend");

		List list = new ArrayList();
		SQLiteDatabase database = databaseManager.getDatabase();
		try {
			cursor = database.rawQuery(sqlStringBuffer.toString(), null);
			if ((cursor != null) && (cursor.moveToFirst())) {
				Friend friend;
				while (!cursor.isAfterLast()) {
					friend = new Friend();
					friend.setName(cursor.getString(1));
					friend.setMemberNameInfo(cursor.getString(3));
					friend.setPhoneNumber(cursor.getString(4));
					friend.setPinyin(cursor.getString(5));
					friend.setMemeberUser(JsonUtils.parseObject(cursor.getString(3), User.class));
					list.add(friend);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
