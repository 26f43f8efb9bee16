/*
 * Fetches one page of mixed activity entries, caches the raw response in local storage, and hands
 * the decoded list to the listener. The GET carries the progress filter, a cursor (currentId) and
 * a page size (limit). The results are read in the finally block, so a failed request still
 * reports back. Entries of type 0 have their embedded JSON decoded into an Active with its prize
 * list attached. The whole response is written to the same activeFile that FetchActivesTask reads
 * as its cache, so both tasks share that file.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.ActiveOrMo;
import com.melveren.frigoal.common.bean.Prize;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FetchActiveOrMoTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;

    private final String progress;

    /**
     * Paging cursor sent as currentId. FetchActivesTask treats 0 as the first page, but this task
     * has no special case for it.
     */
    private final long currentId;

    private final int limit;

    FetchActiveOrMoTask(TargetServiceImpl service,
                     ServiceListener listener, String progress, long currentId, int limit) {
        this.service = service;
        this.listener = listener;
        this.progress = progress;
        this.currentId = currentId;
        this.limit = limit;
    }

    @Override
    public final void run() {
        String response = null;
        try {
            Map<String, String> headers = service.buildAuthHeaders(service.session);
            List<String[]> params = new ArrayList<String[]>();
            TargetServiceImpl.addParam(params, "progress", progress);
            TargetServiceImpl.addParam(params, "currentId", currentId + "");
            TargetServiceImpl.addParam(params, "limit", limit + "");

            String url = "https://mapi.service.example/target/activity/v3";
            response = HttpUtils.get(headers, TargetServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is handled even when the request failed
            String strCode = JsonUtils.getString(response, "code");
            // A null code, from no response or no code field, is reported as failure -1 with no
            // message.
            if (strCode == null) {
                service.postFailure(listener, ServiceListener.ActionTypes.ACTIVE_LIST, null, -1);
            } else if (Integer.parseInt(strCode) == 0) {
                String strObtient = JsonUtils.getString(response,
                        "obj");
                List<ActiveOrMo> listObtient = JsonUtils.parseList(strObtient, ActiveOrMo.class);

                // 缓存当前请求到的数据
                service.session.getSessionManager();
                // Written before the entries are decoded, so the file holds the server body
                // exactly as received.
                StorageManager.writeFile(response, StorageManager.activeFile);
                for (int i = 0; i < listObtient.size(); i++) {
                    ActiveOrMo activeORMo = listObtient.get(i);
                    // Only type 0 entries are enriched: obj is parsed into an Active, and its
                    // prizes string into a Prize list. Other entries stay as parseList produced
                    // them.
                    if (activeORMo.getType() == 0) {
                        Active active = JsonUtils.parseObject(activeORMo.getObj(), Active.class);
                        List<Prize> prizes = JsonUtils.parseList(active.getPrizes(), Prize.class);
                        active.setPrizeList(prizes);
                        activeORMo.setActive(active);
                        listObtient.set(i, activeORMo);
                    } else if (activeORMo.getType() == 1) {
                    }
                }
                service.postSuccess(listener, ServiceListener.ActionTypes.ACTIVE_LIST, null, listObtient);
            } else {
                String strMsg = JsonUtils.getString(response, "msg");
                // Any nonzero code is passed on with the server's msg.
                service.postFailure(listener, ServiceListener.ActionTypes.ACTIVE_LIST,
                        strMsg, Integer.parseInt(strCode));
            }
        }
    }
}
