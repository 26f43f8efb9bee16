/*
 * Sends a yes/no judgement on one target to the supervise judge endpoint and reports the outcome
 * under CHECK_TARGET_RESULT. run() posts targetId and result as form pairs. The reply is judged in
 * finally inside its own try, so an absent or non-numeric code, or any other error while decoding,
 * ends in a failure with a fixed message and code 1 rather than escaping. On code 0 the session is
 * told to refresh, and then success is posted with the target id.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class JudgeTargetTask
  implements Runnable
{
  final AsyncServiceImpl service;
  private final ServiceListener listener;
  private final boolean result;
  private final long targetId;
  
  JudgeTargetTask(AsyncServiceImpl service, ServiceListener listener, long targetId, boolean result)
  {
    this.service = service;
    this.listener = listener;
    this.targetId = targetId;
    this.result = result;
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
      // result is sent as the text "true" or "false".
      AsyncServiceImpl.addParam(params, "result", new StringBuilder(String.valueOf(this.result)).toString());
      response = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params), "https://mapi.app.example/target/supervise/judge");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        String code = JsonUtils.getString(response, "code");
        // Integer.parseInt(null) throws NumberFormatException, so a missing code is not checked
        // here but falls through to the catch below.
        if (Integer.parseInt(code) == 0)
        {
          this.service.session.notifyRefresh();
          this.service.postSuccess(this.listener, ServiceListener.ActionTypes.CHECK_TARGET_RESULT, Long.valueOf(this.targetId), code);
        }
        else
        {
          this.service.postFailure(this.listener, ServiceListener.ActionTypes.CHECK_TARGET_RESULT, JsonUtils.getString(response, "msg"), Integer.parseInt(code));
        }
      }
      catch (Exception e)
      {
        // Unlike the sibling tasks, a missing or unreadable reply reports code 1 here, not -1.
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.CHECK_TARGET_RESULT, "服务器链接失败", 1);
      }
    }
  }
}
