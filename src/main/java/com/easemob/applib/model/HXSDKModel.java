package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * The message notification settings (notify at all, with sound, with vibration): saved in the
 * default SharedPreferences under the keys VvliHXSDKHelper reads at start, and kept in step with
 * the IM SDK's EMChatOptions. All are on until set off.
 */
public class HXSDKModel {

	static final String KEY_NOTIFICATION = "shared_key_setting_notification";
	static final String KEY_SOUND = "shared_key_setting_sound";
	static final String KEY_VIBRATE = "shared_key_setting_vibrate";

	private final SharedPreferences preferences;

	public HXSDKModel(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(getSettingMsgNotification());
		options.setNoticeBySound(getSettingMsgSound());
		options.setNoticedByVibrate(getSettingMsgVibrate());
		EMChatManager.getInstance().setChatOptions(options);
	}

	public boolean getSettingMsgNotification() {
		return preferences.getBoolean(KEY_NOTIFICATION, true);
	}

	public void setSettingMsgNotification(boolean enabled) {
		preferences.edit().putBoolean(KEY_NOTIFICATION, enabled).commit();
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(enabled);
		EMChatManager.getInstance().setChatOptions(options);
	}

	public boolean getSettingMsgSound() {
		return preferences.getBoolean(KEY_SOUND, true);
	}

	public void setSettingMsgSound(boolean enabled) {
		preferences.edit().putBoolean(KEY_SOUND, enabled).commit();
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNoticeBySound(enabled);
		EMChatManager.getInstance().setChatOptions(options);
	}

	public boolean getSettingMsgVibrate() {
		return preferences.getBoolean(KEY_VIBRATE, true);
	}

	public void setSettingMsgVibrate(boolean enabled) {
		preferences.edit().putBoolean(KEY_VIBRATE, enabled).commit();
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNoticedByVibrate(enabled);
		EMChatManager.getInstance().setChatOptions(options);
	}
}
