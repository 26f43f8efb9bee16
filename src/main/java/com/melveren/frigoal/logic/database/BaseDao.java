/*
 * Empty base type extended by FriendDao, LoginUserDao and UserDao2; it adds no members.
 */
package com.melveren.frigoal.logic.database;

public class BaseDao {
}
