/*
 * Edits an existing target by sending its id, content, end time, balance and images as query pairs
 * in an authenticated GET request. If the reply has code 0, the task flags the session for
 * refresh, records in preferences that the user has a target, and posts the id string from the
 * reply's obj field. Any other code posts the reply's msg and code as a failure. Both outcomes use
 * the PUBLISH_TASK_TARGET action type.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.common.utils.PreferenceStore;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class EditTargetTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;
    private final long id;
    private final String content;
    private final String endTime;
    private final String balance;
    private final String images;

    EditTargetTask(TargetServiceImpl service, ServiceListener listener, long id,
            String content, String endTime, String balance, String images) {
        this.service = service;
        this.listener = listener;
        this.id = id;
        this.content = content;
        this.endTime = endTime;
        this.balance = balance;
        this.images = images;
    }

    @Override
    public final void run() {
        String json = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);

            List<NameValuePair> map = new ArrayList<NameValuePair>();
            TargetServiceImpl.addParam(map, "id", id + "");
            // Only id goes through concatenation. The string fields are passed as they are.
            TargetServiceImpl.addParam(map, "content", content);
            TargetServiceImpl.addParam(map, "endTime", endTime);
            TargetServiceImpl.addParam(map, "balance", balance);
            TargetServiceImpl.addParam(map, "images", images);

            json = HttpUtils.get(headers, TargetServiceImpl.toPairArray(map),
                    "https://api.planner.example/target/edit");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs when the request failed, with json still null
            String codeString = JsonUtils.getString(json, "code");
            int code = codeString == null ? -1 : Integer.parseInt(codeString);
            if (code == 0) {
                // The obj field is read as a string and posted as it is, without being parsed into
                // a bean.
                String targetId = JsonUtils.getString(json, "obj");

                // The refresh notice is sent before the listener callback at the end of this
                // branch.
                service.session.notifyRefresh();

                PreferenceStore store = new PreferenceStore();
                // The flag is written only when it is not set yet, so repeated edits leave the
                // stored value alone.
                if (!store.hasTarget()) {
                    store.setHasTarget(true);
                }

                // This passes 0 as the third argument, where the other tasks pass null.
                service.postSuccess(listener, ActionTypes.PUBLISH_TASK_TARGET, 0, targetId);
            } else {
                String minfo = JsonUtils.getString(json, "msg");
                service.postFailure(listener, ActionTypes.PUBLISH_TASK_TARGET, minfo, code);
            }
        }

    }

}
