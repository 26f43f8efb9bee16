/*
 * Background job that fetches one target's details with a GET and turns the JSON strings nested
 * inside it into objects before handing the result to the listener. The obj field becomes a
 * TaskTarget whose embedded strings for publisher, likes, supervisors, evidences and comments are
 * each parsed and stored back on that same object. A missing or nonzero code goes to postFailure
 * instead.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.ImageProve;
import com.melveren.frigoal.common.bean.TaskComment;
import com.melveren.frigoal.common.bean.TaskTarget;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 获取关注详情 **/
class TargetDetailTask implements Runnable {
	final TargetServiceImpl service;
	private final long targetId;
	private final ServiceListener listener;

	TargetDetailTask(TargetServiceImpl service, ServiceListener listener, final long targetId) {
		this.service = service;
		this.listener  = listener;
		this.targetId = targetId;
	}

	public void run() {
		String result = null;
		try {
			Map headers = service
					.buildAuthHeaders(service.session);
			String url = "https://mapi.app.example/target/detail";
			ArrayList params = new ArrayList();
			TargetServiceImpl.addParam(params, "targetId", targetId + "");
			result = HttpUtils.get(headers, TargetServiceImpl.toPairArray(params), url);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// 请求失败时 result 为 null
			String code = JsonUtils.getString(result, "code");
			// TextUtils.isEmpty treats both a null code, as left by a failed request, and an empty
			// one as failure with -1 and no message.
			if(TextUtils.isEmpty(code)) {
				service.postFailure(listener,
						ActionTypes.TARGET_DETAIL, null, -1);
			} else if(Integer.parseInt(code) == 0) {
				TaskTarget t = null;
				String obj = JsonUtils.getString(result, "obj");
				// An empty obj skips all parsing, so success is posted with a null target.
				if(!TextUtils.isEmpty(obj)) {
					t = JsonUtils.parseObject(obj, TaskTarget.class);
					// 解析发布者
					t.setPublisUser(JsonUtils.parseObject(t.getMemberBaseInfo(), User.class));
					// 解析觉得对的用户
					if(!TextUtils.isEmpty(t.getLikes())) {
						t.setUsers(JsonUtils.parseList(t.getLikes(), User.class));
					}
					
					if(!TextUtils.isEmpty(t.getSupervises())) {
						t.setSuperviseList(JsonUtils
								.parseList(t.getSupervises(), User.class));
					}
					
					if(!TextUtils.isEmpty(t.getEvidences())) {
						List<ImageProve> imageProves = JsonUtils.parseList(t.getEvidences(), ImageProve.class);
						// Each evidence's own likes string becomes its list of liking users, and
						// the set call writes the same object back to its slot.
						for(int i = 0; i < imageProves.size(); i++) {
							ImageProve p = imageProves.get(i);
							p.setLikeUsers(JsonUtils
									.parseList(p.getLikes(), User.class));
							imageProves.set(i, p);
						}
						t.setImageProves(imageProves);
					}
					
					if(!TextUtils.isEmpty(t.getComments())) {
						List<TaskComment> comments = JsonUtils.parseList(t.getComments(), TaskComment.class);
						for(int i = 0; i < comments.size(); i++) {
							TaskComment tc = comments.get(i);
							if(tc.getType() == 1) { // 楼中楼回复
								tc.setToMemberInfo(JsonUtils.parseObject(tc.getRefObj(), User.class));
							}
							// Every comment gets its author from memberNameInfo, while type 1
							// replies also get the replied-to user from refObj.
							tc.setMemberInfo(JsonUtils.parseObject(tc.getMemberNameInfo(), User.class));
							comments.set(i, tc);
						}
						t.setTaskComments(comments);
					}
				}
				// Here the third argument is null and the parsed target travels as the fourth.
				service.postSuccess(listener,
						ActionTypes.TARGET_DETAIL, null, t);
			} else {
				service.postFailure(listener,
						ActionTypes.TARGET_DETAIL, JsonUtils.getString(result, "msg"),
						Integer.parseInt(code));
			}
		}
	}
}
