package com.easemob.component.db;

import android.content.Context;

/**
 * Access to the IM helper's database for contacts.
 */
public class UserDao {

	public UserDao(Context context) {
	}
}
