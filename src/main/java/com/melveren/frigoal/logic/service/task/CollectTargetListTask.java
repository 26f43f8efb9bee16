/*
 * Fetches one page of the logged-in member's collected targets with an authenticated GET and
 * reports the parsed list to the listener under COLLECT_TARGET_LIST through TargetServiceImpl,
 * which builds the headers, packs the parameters, parses the targets and posts the result. The
 * page is chosen by currentId and limit. A currentId of 0 marks the first page, for which a
 * per-member cache file is read and posted before the request goes out. Each successful response
 * is written back to that same file.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs once per page request; currentId and limit are fixed at construction and sent unchanged as
 * request parameters.
 */
final class CollectTargetListTask implements Runnable {
	private final long currentId;

	private final ServiceListener listener;
	private final int limit;

	final TargetServiceImpl service;
	CollectTargetListTask(TargetServiceImpl targetServiceImpl, ServiceListener serviceListener, long j, int i) {
        this.service = targetServiceImpl;
        this.listener = serviceListener;
        this.currentId = j;
        this.limit = i;
    }
	@Override
	public final void run() {
        String readFile = null;
        List targets;
        try {
            Map headers = this.service.buildAuthHeaders(this.service.session);
            ArrayList params = new ArrayList();
            TargetServiceImpl.addParam(params, "currentId", new StringBuilder(String.valueOf(this.currentId)).toString());
            TargetServiceImpl.addParam(params, "limit", new StringBuilder(String.valueOf(this.limit)).toString());
            // On the first page the cached list is shown before the request
            if (this.currentId == 0) {
                this.service.session.getSessionManager();
                // The cache path joins saveDir, "/", the logged-in member id and a fixed suffix,
                // so member 42 reads saveDir + "/42_my_collect_target.cry".
                String cached = StorageManager.readFile(new StringBuilder(String.valueOf(StorageManager.saveDir)).append("/").append(this.service.session.getSessionManager().getLoginUser().getMemberId()).append("_my_collect_target.cry").toString());
                if (!TextUtils.isEmpty(cached)) {
                    targets = TargetServiceImpl.parseTargetsWithEvidences(this.service, cached);
                    // The cached delivery passes Integer 0 as the extra value, while the network
                    // result passes null, so a listener can tell the two apart on a first page
                    // that gets two successes.
                    this.service.postSuccess(this.listener, ActionTypes.COLLECT_TARGET_LIST, Integer.valueOf(0), targets);
                }
            }
            readFile = HttpUtils.get(headers, TargetServiceImpl.toPairArray(params), "https://mapi.service.example/target/follow");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The result is reported even when the request failed, then from an empty response
            String code = JsonUtils.getString(readFile, "code");
            // TextUtils.isEmpty treats both null and "" as a missing code, which maps to status -1
            // and takes the failure branch.
            int status = TextUtils.isEmpty(code) ? -1 : Integer.parseInt(code);
            if (status == 0) {
                this.service.session.getSessionManager();
                // The raw response body is saved before parsing, to the path built the same way as
                // the one read above.
                StorageManager.writeFile(readFile, new StringBuilder(String.valueOf(StorageManager.saveDir)).append("/").append(this.service.session.getSessionManager().getLoginUser().getMemberId()).append("_my_collect_target.cry").toString());
                targets = TargetServiceImpl.parseTargetsWithEvidences(this.service, readFile);
                this.service.postSuccess(this.listener, ActionTypes.COLLECT_TARGET_LIST, null, targets);
            } else {
                this.service.postFailure(this.listener, ActionTypes.COLLECT_TARGET_LIST, JsonUtils.getString(readFile, "msg"), status);
            }
        }
    }
}
