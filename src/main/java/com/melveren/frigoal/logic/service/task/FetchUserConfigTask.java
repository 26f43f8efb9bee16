/*
 * Fetches the authenticated user's settings and stores the check-in flag plus two sets of share
 * icon, title and content values in PreferenceStore. It then hands the parsed UserConfig to the
 * listener under ActionTypes.USER_CONGIG. All preference writes happen before postSuccess is
 * called.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.UserConfig;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

final class FetchUserConfigTask implements Runnable {

    FetchUserConfigTask(AsyncServiceImpl api, ServiceListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void run() {
    	String result = null;
    	String error = null;
        try {
            Map<String, String> headers = api.buildAuthHeaders(api.session);
            result = HttpUtils.get(headers, null, "https://mapi.service.example/setting/config");
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	// Runs even when the request failed; result is then still null.
        	error = JsonUtils.getString(result, "code");
        	if (error != null && Integer.parseInt(error) == 0) {
        		String configStr = JsonUtils.getString(result, "obj");
        		// The check-in flag is read as text from the obj JSON; only the exact string
        		// "true" stores true, and any other value stores false.
        		String checkined = JsonUtils.getString(configStr, "checkin");
        		// The same obj field is parsed again, this time into a UserConfig bean, whose
        		// share getters feed the preferences below.
        		UserConfig config = JsonUtils.parseObject(JsonUtils.getString(result, "obj"), UserConfig.class);
        		PreferenceStore pf = new PreferenceStore();
        		if ("true".equals(checkined)) {
        			pf.setUserConfig(true);
        		} else {
        			pf.setUserConfig(false);
        		}
        		// Share values for the user's own target and for another target are stored as
        		// separate preference entries.
        		pf.setShareTargetMyselfIcon(config.getShare_target_myslef_icon());
        		pf.setShareTargetMyselfTitle(config.getShare_target_myslef_title());
        		pf.setShareTargetMyselfContent(config.getShare_target_myslef_content());

        		pf.setShareTargetIcon(config.getShare_target_icon());
        		pf.setShareTargetTitle(config.getShare_target_title());
        		pf.setShareTargetContent(config.getShare_target_content());
        		
        		api.postSuccess(listener, ActionTypes.USER_CONGIG, null, config);
        	} else {
        		api.postFailure(listener, ActionTypes.USER_CONGIG, JsonUtils.getString(result, "msg"), error == null ? -1 : Integer.parseInt(error));
        	}
        }
    }

    private final ServiceListener listener;

    /* package */final AsyncServiceImpl api;
}
