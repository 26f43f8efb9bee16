/*
 * Loads one page of the user's own targets from target/my and adds two synthetic TaskTarget
 * entries to the parsed "obj" list before delivering it. The first page (currentId 0) is delivered
 * twice: first from the per-member "_mytarget_12.cry" cache through postCallback, then from the
 * network through postSuccess. Every successful response overwrites that cache with the raw JSON.
 * An entry with id -100004, filled from targetData when it is given, goes at index 0 only on the
 * first page, and an entry with id -100001 is appended to every delivered list. Non-zero codes
 * report the server's message and code, and no response reports -1.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.MytargetData;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class MyTargetLoader implements Runnable {
	MyTargetLoader(TargetServiceImpl context, MytargetData mytargetData,
			long currentId, ServiceListener serviceListener, int limit) {
		this.client = context;
		this.targetData = mytargetData;
		this.currentId = currentId;
		this.listener = serviceListener;
		this.limit = limit;
	}

	final TargetServiceImpl client;
	private final ServiceListener listener;
	private final long currentId;
	private final int limit;
	/**
	 * These optional totals are copied into the id -100004 entry; when they are null, that entry
	 * is still added but without these fields set.
	 */
	private final MytargetData targetData;

	@Override
	public final void run() {
		String json = null;
		try {
			Map<String, String> headers = client.buildAuthHeaders(client.session);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			client.addParam(params, "currentId", currentId + "");
			client.addParam(params, "limit", limit + "");
			if (currentId == 0) {
				// deliver the cached first page before the request finishes
				String content = client.session.getSessionManager().readFile(new StringBuilder(
								String.valueOf(StorageManager.saveDir))
						.append("/")
						.append(client.session.getSessionManager().getLoginUser().getMemberId())
						.append("_mytarget_12.cry").toString());
				if (!TextUtils.isEmpty(content)) {
					String jsonText = JsonUtils.getString(content, "obj");
					List<TaskTarget> targets = JsonUtils.parseList(jsonText,
							TaskTarget.class);
					// A missing or empty "obj" yields a fresh list, so an empty cached page still
					// delivers two entries: id -100004, then id -100001.
					if ((targets == null) || (targets.isEmpty())) {
						targets = new ArrayList<TaskTarget>();
					}
					TaskTarget axnTaskTarget = new TaskTarget();
					axnTaskTarget.setTargetId(-100004L);
					if (targetData != null) {
						// The same five-field mapping is repeated in the network branch below;
						// change both places together.
						axnTaskTarget.setPayStatus(targetData
								.getTargetTotalCount());
						axnTaskTarget.setBalance(targetData
								.getTargetTotalBalance());
						axnTaskTarget.setStatus(targetData.getWaitingForJudge());
						axnTaskTarget.setJudgeCount(targetData
								.getReceiveEnvelopeTotalBalance());
						axnTaskTarget.setRewardRecordCount(targetData
								.getNotReceiveEnvelopeCount());
					}
					targets.add(0, axnTaskTarget);
					TaskTarget footerTarget = new TaskTarget();
					footerTarget.setTargetId(-100001L);
					targets.add(footerTarget);
					client.postCallback(listener, ActionTypes.MYSELF_MYTARGET_LIST,
							0, targets);
				}
			}
			json = HttpUtils.get(headers,
					client.toPairArray(params),
					"https://api.service.example/target/my");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// json stays null when the request failed
			String code = JsonUtils.getString(json, "code");
			if (TextUtils.isEmpty(code)) {
				client.postFailure(listener,
						ActionTypes.MYSELF_MYTARGET_LIST, null, -1);
			} else if (Integer.parseInt(code) == 0) {
				// The raw JSON is cached, not the decorated list, so the synthetic entries are
				// added again each time the cache is read.
				client.session
						.getSessionManager()
						.writeFile(
								json,
								new StringBuilder(
										String.valueOf(StorageManager.saveDir))
										.append("/")
										.append(client.session
												.getSessionManager()
												.getLoginUser().getMemberId())
										.append("_mytarget_12.cry").toString());
				String objJson = JsonUtils.getString(json, "obj");
				List<TaskTarget> targets = JsonUtils.parseList(objJson,
						TaskTarget.class);
				if ((targets == null) || (targets.isEmpty())) {
					targets = new ArrayList<TaskTarget>();
				}
				TaskTarget summaryTarget = new TaskTarget();
				summaryTarget.setTargetId(-100004L);
				if (targetData != null) {
					summaryTarget.setPayStatus(targetData
							.getTargetTotalCount());
					summaryTarget.setBalance(targetData.getTargetTotalBalance());
					summaryTarget.setStatus(targetData.getWaitingForJudge());
					summaryTarget.setJudgeCount(targetData
							.getReceiveEnvelopeTotalBalance());
					summaryTarget.setRewardRecordCount(targetData
							.getNotReceiveEnvelopeCount());
				}
				// Later pages get no -100004 entry, only the trailing -100001 one; for example, 3
				// server targets become 4 entries, or 5 on the first page.
				if (currentId == 0) {
					targets.add(0, summaryTarget);
				}
				TaskTarget taskTarget = new TaskTarget();
				taskTarget.setTargetId(-100001L);
				targets.add(taskTarget);
				client.postSuccess(listener,
						ActionTypes.MYSELF_MYTARGET_LIST, null,targets);
			} else {
				client.postFailure(listener,
						ActionTypes.MYSELF_MYTARGET_LIST, JsonUtils.getString(
								json, "msg"), Integer.parseInt(code));
			}
		}
	}
}
