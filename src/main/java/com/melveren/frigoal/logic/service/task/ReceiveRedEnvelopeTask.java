/*
 * Claims the red envelope on one target by posting its targetId and reports the result under
 * RECEIVE_RED. From finally, code 0 asks the session to refresh and then posts success with the
 * target id and the reply's obj field as raw text. Any other outcome is a failure: with no code it
 * carries a fixed message and -1, otherwise the reply's msg and numeric code.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class ReceiveRedEnvelopeTask
  implements Runnable
{
  final AsyncServiceImpl service;
  private final ServiceListener listener;
  private final long targetId;
  
  ReceiveRedEnvelopeTask(AsyncServiceImpl service, ServiceListener listener, long targetId)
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
      response = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params), "https://mapi.app.example/target/redenvelope/receive");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      String code = JsonUtils.getString(response, "code");
      // The null check comes first so parseInt never sees a missing code; e.g. code "0" succeeds
      // and "5" fails with code 5.
      if (code != null && Integer.parseInt(code) == 0)
      {
        String obj = JsonUtils.getString(response, "obj");
        this.service.session.notifyRefresh();
        // obj is passed on unparsed, so decoding it is left to the listener.
        this.service.postSuccess(this.listener, ServiceListener.ActionTypes.RECEIVE_RED, Long.valueOf(this.targetId), obj);
      }
      else
      {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.RECEIVE_RED, code == null ? "服务器链接失败" : JsonUtils.getString(response, "msg"), code == null ? -1 : Integer.parseInt(code));
      }
    }
  }
}
