/*
 * Loads one page of another member's targets, selected by memberId, currentId and limit, with an
 * authenticated GET. On success it unpacks the response's "obj" into the member's base info, the
 * target list and two counters, then reports them under HE_TARGET_LIST. Failures carry the
 * response's "msg" and the numeric code, or -1 when no code is present.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MemberTargetListTask implements Runnable {
	private final long currentId;

	private final ServiceListener listener;
	private final long memberId;

	final TargetServiceImpl service;

	private final int limit;
	MemberTargetListTask(TargetServiceImpl targetServiceImpl, ServiceListener serviceListener, long j, long j2, int i) {
        this.service = targetServiceImpl;
        this.listener = serviceListener;
        this.memberId = j;
        this.currentId = j2;
        this.limit = i;
    }
    @Override
    public final void run() {
        String get = null;
        try {
            Map headers = this.service.buildAuthHeaders(this.service.session);
            ArrayList params = new ArrayList();
            TargetServiceImpl.addParam(params, "memberId", new StringBuilder(String.valueOf(this.memberId)).toString());
            TargetServiceImpl.addParam(params, "currentId", new StringBuilder(String.valueOf(this.currentId)).toString());
            TargetServiceImpl.addParam(params, "limit", new StringBuilder(String.valueOf(this.limit)).toString());
            get = HttpUtils.get(headers, TargetServiceImpl.toPairArray(params), "https://mapi.service.example/target/member");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed, then from an empty response
            String code = JsonUtils.getString(get, "code");
            int status = code == null ? -1 : Integer.parseInt(code);
            if (status == 0) {
                // Each field is read by pulling "obj" out of the full response again, once per
                // call; the four reads are independent of each other.
                String targetTotal = JsonUtils.getString(JsonUtils.getString(get, "obj"), "targetTotal");
                String targetSuccCount = JsonUtils.getString(JsonUtils.getString(get, "obj"), "targetSuccCount");
                User user = JsonUtils.parseObject(JsonUtils.getString(JsonUtils.getString(get, "obj"), "memberBaseInfo"), User.class);
                List targets = JsonUtils.parseList(JsonUtils.getString(JsonUtils.getString(get, "obj"), "targets"), TaskTarget.class);
                // The result map always holds exactly one entry, keyed by the member's User, with
                // that member's TaskTarget list as the value.
                Map result = new HashMap();
                result.put(user, targets);
                // The counters are joined as "total####successCount", so 12 targets with 5
                // succeeded gives "12####5". A missing counter is a null String, which
                // String.valueOf turns into the text "null".
                this.service.postSuccess(this.listener, ActionTypes.HE_TARGET_LIST, new StringBuilder(String.valueOf(targetTotal)).append("####").append(targetSuccCount).toString(), result);
            } else {
                this.service.postFailure(this.listener, ActionTypes.HE_TARGET_LIST, JsonUtils.getString(get, "msg"), status);
            }
        }
    }
}
