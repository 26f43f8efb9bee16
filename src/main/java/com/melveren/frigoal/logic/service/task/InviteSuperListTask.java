/*
 * Fetches, for one target id, a list from the supervise request endpoint and hands it to the
 * listener as an array. run() sends targetId as a GET parameter with the session's auth headers.
 * From finally, code 0 turns the reply's obj field into a JSON array and posts its elements as an
 * Object[]. A missing code posts failure with -1, and any other code posts failure with the
 * reply's msg and code.
 */
package com.melveren.frigoal.logic.service.task;

import com.alibaba.fastjson.JSON;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class InviteSuperListTask
  implements Runnable
{
  final AsyncServiceImpl service;
  private final ServiceListener listener;
  private final long targetId;
  
  InviteSuperListTask(AsyncServiceImpl service, ServiceListener listener, long targetId)
  {
    this.service = service;
    this.listener = listener;
    this.targetId = targetId;
  }
  
  @Override
  public final void run()
  {
    // Stays null when the request fails; the response is handled in finally either way
    String response = null;
    try
    {
      Map headers = this.service.buildAuthHeaders(this.service.session);
      ArrayList params = new ArrayList();
      AsyncServiceImpl.addParam(params, "targetId", new StringBuilder(String.valueOf(this.targetId)).toString());
      response = HttpUtils.get(headers, AsyncServiceImpl.toPairArray(params), "https://mapi.app.example/target/supervise/request");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      String code = JsonUtils.getString(response, "code");
      if (code == null) {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.GET_INVATE_SUPER_LIST, null, -1);
      } else if (Integer.parseInt(code) == 0) {
        // The payload holds fastjson's own element objects rather than typed beans, so receivers
        // must read fields out of them themselves.
        this.service.postSuccess(this.listener, ServiceListener.ActionTypes.GET_INVATE_SUPER_LIST, null, JSON.parseArray(JsonUtils.getString(response, "obj")).toArray());
      } else {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.GET_INVATE_SUPER_LIST, JsonUtils.getString(response, "msg"), Integer.parseInt(code));
      }
    }
  }
}
