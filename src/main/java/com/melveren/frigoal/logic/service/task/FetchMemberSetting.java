/*
 * Fetches the member's settings with an authenticated GET, saves parts of them to a
 * PreferenceStore, and reports the parsed settings to the listener. On a zero code it saves the
 * target flag and the daily supervise limit. It sets three red-point flags by comparing the
 * server's newest ids with the stored ones, then notifies the session of a user change before
 * posting success. Any other code, or none, is posted as failure with the server's msg and the
 * code or -1.
 */
package com.melveren.frigoal.logic.service.task;

import com.easemob.component.domain.User;
import com.melveren.frigoal.common.bean.UserSetting;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

final class FetchMemberSetting implements Runnable {

	private final ServiceListener listener;
	final AsyncServiceImpl service;

	FetchMemberSetting(AsyncServiceImpl service, ServiceListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void run() {
		String url = "https://api.service.example/member/setting";
		UserSetting setting;

		String responseString = null;

		try {
			Map<String, String> header = service.buildAuthHeaders(service.session);
			responseString = HttpUtils.get(header, null, url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// a failed request is evaluated with a null response
			String code = JsonUtils.getString(responseString, "code");

			if (code != null && Integer.parseInt(code) == 0) {
				setting = JsonUtils.parseObject(
						JsonUtils.getString(responseString, "obj"),
						UserSetting.class);

				PreferenceStore store = new PreferenceStore();
				store.setHasTarget(setting.isHasTarget());
				store.setSuperviseDailyMaxCount(setting.getSuperviseDailyMaxCount());
				// A red point is shown when the server's newest id is above the stored one. Server
				// 42 against stored 40 shows it, while 40 against 40 clears it.
				if (setting.getComprehensiveMaxId() > store.getNotiflySystemMsgMaxId()) {
					store.setShowSystemMsgRedPoint(true);
				} else {
					store.setShowSystemMsgRedPoint(false);
				}
				if (setting.getLikeMaxId() > store.getNotiflyLikeMaxId()) {
					store.setShowLikeMsgRedPoint(true);
				} else {
					store.setShowLikeMsgRedPoint(false);
				}
				if (setting.getCommentMaxId() > store.getNotiflyCommentMaxId()) {
					store.setShowCommentMsgRedPoint(true);
				} else {
					store.setShowCommentMsgRedPoint(false);
				}

				// This comes after the preference writes, so the store is already updated when the
				// session sends its change notice.
				service.session.notifyUserChanged((User) null);
				service.postSuccess(listener, ActionTypes.MEMBER_SETTING, null, setting);
			} else {
				service.postFailure(listener, ActionTypes.MEMBER_SETTING,
						JsonUtils.getString(responseString, "msg"),
						code == null ? -1 : Integer.parseInt(code));
			}
		}
	}
}
