/*
 * Fetches the logged-in member's target data summary with an authenticated POST that has no body
 * parameters. On code 0 it saves the whole raw reply to a per-member file in the storage
 * directory, then parses the obj field into a MytargetData bean and posts it. Otherwise it posts
 * the reply's msg and code as a failure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.MytargetData;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.Map;

final class MytargetDataTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;

    MytargetDataTask(TargetServiceImpl service, ServiceListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String json = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);
            json = HttpUtils.post(headers, null,
                    "https://api.planner.example/target/my/data/desc");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs when the request failed, with json still null
            String codeString = JsonUtils.getString(json, "code");
            int code = codeString == null ? -1 : Integer.parseInt(codeString);
            if (code == 0) {
                service.session.getSessionManager();
                // The file name is the member id followed by _mydata.cry, so member 17 gives
                // 17_mydata.cry in saveDir. The full JSON is written, not just obj.
                StorageManager.writeFile(json, StorageManager.saveDir + "/"
                        + service.session.getSessionManager().getLoginUser().getMemberId() + "_mydata.cry");
                // Parsing comes after the file write, so the file is on disk before the listener
                // receives the bean.
                MytargetData o = JsonUtils.parseObject(JsonUtils.getString(json, "obj"),
                        MytargetData.class);
                service.postSuccess(listener, ActionTypes.MYTARGET_DATA_DESC, null, o);
            } else {
                String minfo = JsonUtils.getString(json, "msg");
                service.postFailure(listener, ActionTypes.MYTARGET_DATA_DESC, minfo, code);
            }
        }

    }

}
