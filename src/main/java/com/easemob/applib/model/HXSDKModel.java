package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * The message notification settings (notify at all, with sound, with vibration): saved in
 * SharedPreferences and kept in step with the IM SDK's EMChatOptions. All are on until set off.
 */
public class HXSDKModel {

	static final String PREFS_NAME = "hx_settings";
	static final String KEY_NOTIFICATION = "setting_msg_notification";
	static final String KEY_SOUND = "setting_msg_sound";
	static final String KEY_VIBRATE = "setting_msg_vibrate";

	private final SharedPreferences preferences;

	public HXSDKModel(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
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
