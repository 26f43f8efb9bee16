/*
 * Loads one page of activities. For the first page it first replays the cached earlier result, so
 * the listener can get data before the network answers. When currentId is 0 and activeFile is
 * non-empty, its obj list is decoded, prizes are attached, and the list goes out through
 * postCallback with 0; the live GET then runs anyway. On code 0 the fresh response overwrites the
 * cache and the decoded list goes to postSuccess. Otherwise postFailure gets msg and the code, or
 * -1. A first-page load can therefore deliver two ACTIVE_LIST results to one listener, cached then
 * live.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.Active;
import com.melveren.frigoal.common.bean.Prize;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FetchActivesTask implements Runnable {
    final TargetServiceImpl service;
    private final ServiceListener listener;

    private final String progress;

    private final long currentId;

    private final int limit;

    FetchActivesTask(TargetServiceImpl service,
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

            // Only cursor 0 replays the cache; later pages go straight to the network.
            if (currentId == 0) {
                // 缓存之前数据
                service.session.getSessionManager();
                String cacheData = StorageManager.readFile(StorageManager.activeFile);
                // An empty or missing cache skips the replay. This code runs inside the try, so an
                // exception while parsing the cache also skips the GET and ends in failure -1.
                if (!TextUtils.isEmpty(cacheData)) {
                    String strObtient = JsonUtils.getString(cacheData,
                            "obj");
                    List<Active> listObtient = JsonUtils.parseList(strObtient, Active.class);
                    for (int i = 0; i < listObtient.size(); i++) {
                        Active active = listObtient.get(i);
                        List<Prize> prizes = JsonUtils.parseList(active.getPrizes(), Prize.class);
                        active.setPrizeList(prizes);
                        listObtient.set(i, active);
                    }
                    // The cached list goes through postCallback with 0, kept apart from the
                    // postSuccess call used for live data.
                    service.postCallback(listener, ServiceListener.ActionTypes.ACTIVE_LIST,
                            0, listObtient);
                }
            }

            String url = "https://mapi.service.example/target/activity";
            response = HttpUtils.get(headers, TargetServiceImpl.toPairArray(params), url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is handled even when the request failed
            String strCode = JsonUtils.getString(response, "code");
            if (strCode != null && Integer.parseInt(strCode) == 0) {
                String strObtient = JsonUtils.getString(response,
                        "obj");
                List<Active> listObtient = JsonUtils.parseList(strObtient, Active.class);

                // 缓存当前请求到的数据
                service.session.getSessionManager();
                // Overwrites the cache with the whole response body, which the next first-page
                // load reads back through readFile.
                StorageManager.writeFile(response, StorageManager.activeFile);
                for (int i = 0; i < listObtient.size(); i++) {
                    Active active = listObtient.get(i);
                    List<Prize> prizes = JsonUtils.parseList(active.getPrizes(), Prize.class);
                    active.setPrizeList(prizes);
                    listObtient.set(i, active);
                }
                service.postSuccess(listener, ServiceListener.ActionTypes.ACTIVE_LIST, null, listObtient);
            } else {
                String strMsg = JsonUtils.getString(response, "msg");
                // A null code, as when the request threw, is reported as -1.
                service.postFailure(listener, ServiceListener.ActionTypes.ACTIVE_LIST,
                        strMsg, strCode == null ? -1 : Integer.parseInt(strCode));
            }
        }
    }
}
