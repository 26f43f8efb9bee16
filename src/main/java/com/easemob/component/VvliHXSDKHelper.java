package com.easemob.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.component.domain.User;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's side of the IM SDK: starts it, keeps the IM account (user name and password) and the
 * contact list. The account and the chat settings are kept in the default SharedPreferences.
 */
public class VvliHXSDKHelper {

	private static final String PREF_USERNAME = "username";
	private static final String PREF_PWD = "pwd";
	private static final String SHARED_KEY_SETTING_NOTIFICATION = "shared_key_setting_notification";
	private static final String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
	private static final String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";
	private static final String SHARED_KEY_SETTING_SPEAKER = "shared_key_setting_speaker";

	private Context appContext;
	private String hxId;
	private Map<String, User> contactList;

	/**
	 * Starts the IM SDK and gives it the chat settings saved by the user.
	 */
	public void onInit(Context context) {
		appContext = context;
		EMChat.getInstance().init(context);
		SharedPreferences preferences = preferences();
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(preferences.getBoolean(SHARED_KEY_SETTING_NOTIFICATION, true));
		options.setNoticeBySound(preferences.getBoolean(SHARED_KEY_SETTING_SOUND, true));
		options.setNoticedByVibrate(preferences.getBoolean(SHARED_KEY_SETTING_VIBRATE, true));
		options.setUseSpeaker(preferences.getBoolean(SHARED_KEY_SETTING_SPEAKER, true));
		EMChatManager.getInstance().setChatOptions(options);
	}

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(appContext);
	}

	/**
	 * The IM contacts by user name; it always holds the entry "item_new_friends" for the
	 * invitations.
	 */
	public Map<String, User> getContactList() {
		if (contactList == null) {
			contactList = new Hashtable<String, User>();
			User newFriends = new User("item_new_friends");
			newFriends.setNick("申请与通知");
			newFriends.setHeader("");
			contactList.put("item_new_friends", newFriends);
		}
		return contactList;
	}

	public String getHXId() {
		if (hxId == null) {
			hxId = preferences().getString(PREF_USERNAME, null);
		}
		return hxId;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
		preferences().edit().putString(PREF_USERNAME, hxId).commit();
	}

	public void setPassword(String password) {
		preferences().edit().putString(PREF_PWD, password).commit();
	}

	/**
	 * Logs the IM account out and forgets its password and contacts; callback may be null.
	 */
	public void logout(EMCallBack callback) {
		setPassword(null);
		contactList = null;
		EMChatManager.getInstance().logout(callback);
	}
}
