/*
 * Fetches the details of the red envelope on one target and delivers them as a RedPackageDetail.
 * run() sends targetId by GET. In finally, code 0 with a non-empty obj is parsed into the detail,
 * whose receives field (itself a JSON string) is expanded into ReceiveDetail items, each given a
 * User parsed from its member JSON. Code 0 with an empty obj still counts as success, but with a
 * null payload. Any other outcome posts failure with the reply's msg and the code, or -1 when no
 * code was present.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.ReceiveDetail;
import com.melveren.frigoal.common.bean.RedPackageDetail;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RedEnvelopeTask
  implements Runnable
{
  final AsyncServiceImpl service;
  private final ServiceListener listener;
  private final long targetId;
  
  RedEnvelopeTask(AsyncServiceImpl service, ServiceListener listener, long targetId)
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
      response = HttpUtils.get(headers, AsyncServiceImpl.toPairArray(params), "https://mapi.app.example/target/redenvelope");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      String code = JsonUtils.getString(response, "code");
      if (code != null && Integer.parseInt(code) == 0)
      {
        String obj = JsonUtils.getString(response, "obj");
        // Code 0 with an empty or null obj takes the else branch below and reports success with a
        // null payload, so listeners must handle null.
        if (!TextUtils.isEmpty(obj))
        {
          RedPackageDetail detail = JsonUtils.parseObject(obj, RedPackageDetail.class);
          // When receives is empty, the detail is posted without setReceiveDetail being called
          // here.
          if (!TextUtils.isEmpty(detail.getReceives()))
          {
            List receives = JsonUtils.parseList(detail.getReceives(), ReceiveDetail.class);
            for (int i = 0; i < receives.size(); i++)
            {
              ReceiveDetail receive = (ReceiveDetail)receives.get(i);
              // getMemberNameInfo holds the receiver as JSON text, which is turned into a User for
              // the listener.
              receive.setMemberInfo(JsonUtils.parseObject(receive.getMemberNameInfo(), User.class));
              receives.set(i, receive);
            }
            detail.setReceiveDetail(receives);
          }
          this.service.postSuccess(this.listener, ServiceListener.ActionTypes.GET_REDENVELOPE, null, detail);
        }
        else
        {
          this.service.postSuccess(this.listener, ServiceListener.ActionTypes.GET_REDENVELOPE, null, null);
        }
      }
      else
      {
        // code may be null here, so it maps to -1 instead of being parsed.
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.GET_REDENVELOPE, JsonUtils.getString(response, "msg"), code == null ? -1 : Integer.parseInt(code));
      }
    }
  }
}
