/*
 * Loads judging results for one supervised target by targetId. An authenticated GET returns "obj",
 * which is parsed into a JudgeDetailList. A second pass turns its nested raw fields into typed
 * lists: not-yet-judged members become User objects, and succeeded and failed entries become
 * JudgeDetail objects. Each entry's member info is then parsed into its judge User. Success is
 * posted keyed by targetId. A missing code gives failure -1 with no message, and any other nonzero
 * code passes on the reply's "msg".
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.JudgeDetail;
import com.melveren.frigoal.common.bean.JudgeDetailList;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据监督目标Id获取评审结果详情
 */
final class JudgeDetailTask implements Runnable {
    
    final AsyncServiceImpl service;
    
    private final ServiceListener listener;
    
    private final long targetId;
    
    JudgeDetailTask(AsyncServiceImpl service, ServiceListener listener, long targetId) {
        this.service = service;
        this.listener = listener;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        String body = null;
        String code = null;
        try {
            Map headers = service.buildAuthHeaders(service.session);
            List params = new ArrayList();
            service.addParam(params, "targetId", targetId + "");
            body = HttpUtils.get(headers, service.toPairArray(params), "https://mapi.tracker.example/target/supervise/judge");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            code = JsonUtils.getString(body, "code");
            // Checking null first means parseInt is only reached when a code was read.
            if (code == null) {
                service.postFailure(listener, ActionTypes.JUDGE_RESULT_DETAIL, null, -1);
            } else if (Integer.parseInt(code) == 0) {
                // If parsing yields null, the block below is skipped and success is still posted
                // with a null list.
                JudgeDetailList list = JsonUtils.parseObject(JsonUtils.getString(body, "obj"), JudgeDetailList.class);
                if (list != null) {
                    // These lists must be stored before the loops below, because the loops read
                    // them back through getSuccList and getFailList.
                    list.setNotList(JsonUtils.parseList(list.getNotToJudgMembers(), User.class));
                    list.setSuccList(JsonUtils.parseList(list.getJudgeSuccList(), JudgeDetail.class));
                    list.setFailList(JsonUtils.parseList(list.getJudgeFailList(), JudgeDetail.class));
                    // Each entry gets its judge User parsed from memberNameInfo. set(i, detail)
                    // writes back the same object that was fetched.
                    for (int i = 0; i < list.getSuccList().size(); i++) {
                        JudgeDetail detail = list.getSuccList().get(i);
                        detail.setJudgeUser(JsonUtils.parseObject(detail.getMemberNameInfo(), User.class));
                        list.getSuccList().set(i, detail);
                    }
                    for (int i = 0; i < list.getFailList().size(); i++) {
                        JudgeDetail detail = list.getFailList().get(i);
                        detail.setJudgeUser(JsonUtils.parseObject(detail.getMemberNameInfo(), User.class));
                        list.getFailList().set(i, detail);
                    }
                }
                // The result is keyed by targetId so the listener can match it to the request.
                service.postSuccess(listener, ActionTypes.JUDGE_RESULT_DETAIL, targetId, list);
            } else {
                service.postFailure(listener, ActionTypes.JUDGE_RESULT_DETAIL,
                        JsonUtils.getString(body, "msg"), Integer.parseInt(code));
            }
        }
    }

}
