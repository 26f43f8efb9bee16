/*
 * Loads a page of reward records for one target with an authenticated POST carrying targetId,
 * currentId and limit. On code 0 the obj field is parsed into Reward beans. Each reward's
 * memberNameInfo string is then parsed again into a User and attached to that reward before the
 * whole list is posted. Other codes post the reply's msg and code as a failure.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.Reward;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RewardListTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;
    private final long targetId;
    private final long currentId;
    private final int limit;

    RewardListTask(TargetServiceImpl service, ServiceListener listener, long targetId,
            long currentId, int limit) {
        this.service = service;
        this.listener = listener;
        this.targetId = targetId;
        this.currentId = currentId;
        this.limit = limit;
    }

    @Override
    public final void run() {
        String json = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);

            List<NameValuePair> map = new ArrayList<NameValuePair>();
            TargetServiceImpl.addParam(map, "targetId", targetId + "");
            TargetServiceImpl.addParam(map, "currentId", currentId + "");
            TargetServiceImpl.addParam(map, "limit", limit + "");

            json = HttpUtils.post(headers, TargetServiceImpl.toPairArray(map),
                    "https://api.planner.example/target/reward");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs when the request failed, with json still null
            String codeString = JsonUtils.getString(json, "code");
            int code = codeString == null ? -1 : Integer.parseInt(codeString);
            if (code == 0) {
                // The obj field holds the array of rewards, and each element is enriched by the
                // loop below before posting.
                List<Reward> rewardList = JsonUtils.parseList(
                        JsonUtils.getString(json, "obj"), Reward.class);
                // The loop walks indexes 0 to size - 1, so a list of three rewards gets three User
                // parses. An empty list skips the loop and is posted empty.
                for (int i = 0; i < rewardList.size(); i++) {
                    Reward o = rewardList.get(i);
                    // memberNameInfo is a nested JSON string, so it needs its own parse into a
                    // User bean.
                    User user = JsonUtils.parseObject(o.getMemberNameInfo(),
                            User.class);
                    o.setUser(user);
                    rewardList.set(i, o);
                }
                // The same list object that came from parseList is posted, now holding users.
                service.postSuccess(listener, ActionTypes.TARGET_PAY_PERSON_LIST, null, rewardList);
            } else {
                String minfo = JsonUtils.getString(json, "msg");
                service.postFailure(listener, ActionTypes.TARGET_PAY_PERSON_LIST, minfo, code);
            }
        }
    }
}
