package com.melveren.frigoal.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melveren.frigoal.VvliApplication;

/**
 * The app's small saved values (session flags, red points, register form, share texts), kept in
 * one SharedPreferences file so that every instance sees the same values.
 */
public class PreferenceStore {

	private SharedPreferences preferences() {
		return VvliApplication.applicationContext.getSharedPreferences("vvli_store", Context.MODE_PRIVATE);
	}

	private boolean getBoolean(String key) {
		return preferences().getBoolean(key, false);
	}

	private void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	/** Whether the app went to the background since it was last shown. */
	public boolean isActive() {
		return getBoolean("active");
	}

	public void setActive(boolean active) {
		put("active", active);
	}

	public void setLaunchState(boolean launched) {
		put("launchState", launched);
	}

	public boolean isFirstStartTracked() {
		return getBoolean("firstStartTracked");
	}

	public void setFirstStartTracked(boolean tracked) {
		put("firstStartTracked", tracked);
	}

	public void setTimestamp(long timestamp) {
		put("timestamp", timestamp);
	}

	public long getTargetId() {
		return preferences().getLong("targetId", 0L);
	}

	public void setTargetId(long targetId) {
		put("targetId", targetId);
	}

	public boolean hasTarget() {
		return getBoolean("hasTarget");
	}

	public void setHasTarget(boolean hasTarget) {
		put("hasTarget", hasTarget);
	}

	public boolean isShowSystemMsgRedPoint() {
		return getBoolean("systemRedPoint");
	}

	public void setShowSystemMsgRedPoint(boolean show) {
		put("systemRedPoint", show);
	}

	public boolean isShowCommentMsgRedPoint() {
		return getBoolean("commentRedPoint");
	}

	public void setShowCommentMsgRedPoint(boolean show) {
		put("commentRedPoint", show);
	}

	public boolean isShowLikeMsgRedPoint() {
		return getBoolean("likeRedPoint");
	}

	public void setShowLikeMsgRedPoint(boolean show) {
		put("likeRedPoint", show);
	}

	public long getNotiflySystemMsgMaxId() {
		return preferences().getLong("systemMaxId", 0L);
	}

	public void setNotiflySystemMsgMaxId(long id) {
		put("systemMaxId", id);
	}

	public long getNotiflyLikeMaxId() {
		return preferences().getLong("likeMaxId", 0L);
	}

	public void setNotiflyLikeMaxId(long id) {
		put("likeMaxId", id);
	}

	public long getNotiflyCommentMaxId() {
		return preferences().getLong("commentMaxId", 0L);
	}

	public void setNotiflyCommentMaxId(long id) {
		put("commentMaxId", id);
	}

	public int getJudgeCount() {
		return preferences().getInt("judgeCount", 0);
	}

	public void setJudgeCount(int count) {
		put("judgeCount", count);
	}

	public int getSuperviseDailyMaxCount() {
		return preferences().getInt("superviseDailyMaxCount", 0);
	}

	public void setSuperviseDailyMaxCount(int count) {
		put("superviseDailyMaxCount", count);
	}

	public boolean isUserConfig() {
		return getBoolean("userConfig");
	}

	public void setUserConfig(boolean checkin) {
		put("userConfig", checkin);
	}

	public String getPhoneNumber() {
		return preferences().getString("phoneNumber", null);
	}

	public void setPhoneNumber(String phoneNumber) {
		put("phoneNumber", phoneNumber);
	}

	public String getCode() {
		return preferences().getString("code", null);
	}

	public void setCode(String code) {
		put("code", code);
	}

	public String getPwd() {
		return preferences().getString("pwd", null);
	}

	public void setPwd(String pwd) {
		put("pwd", pwd);
	}

	public String getShareTargetTitle() {
		return preferences().getString("shareTargetTitle", "${target_content}");
	}

	public String getShareTargetContent() {
		return preferences().getString("shareTargetContent", "${target_content}");
	}

	public String getShareTargetIcon() {
		return preferences().getString("shareTargetIcon", "${system_icon}");
	}

	public void setShareTargetContent(String text) {
		put("shareTargetContent", text);
	}

	public void setShareTargetIcon(String text) {
		put("shareTargetIcon", text);
	}

	public void setShareTargetTitle(String text) {
		put("shareTargetTitle", text);
	}

	public void setShareTargetMyselfContent(String text) {
		put("shareTargetMyselfContent", text);
	}

	public void setShareTargetMyselfIcon(String text) {
		put("shareTargetMyselfIcon", text);
	}

	public void setShareTargetMyselfTitle(String text) {
		put("shareTargetMyselfTitle", text);
	}
}
