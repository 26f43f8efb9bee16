/*
 * Registers a bank account for the logged-in session. run() builds auth headers from the service's
 * session and posts type, name and account as form pairs. It then maps the reply's code field to
 * exactly one listener callback: code 0 reports success with the code string itself as the
 * payload, a missing code reports failure with no message and -1, and any other code reports
 * failure with the reply's msg and that code. The outcome is posted from finally, so a result is
 * sent even when the request throws.
 */
package com.melveren.frigoal.logic.service.task;

import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.Map;

final class AddBankTask
  implements Runnable
{
  /**
   * Supplies the session, the auth headers and the posting of results back to the listener.
   */
  final AsyncServiceImpl service;
  private final String account;
  private final ServiceListener listener;
  private final String name;
  private final int type;
  
  AddBankTask(AsyncServiceImpl service, ServiceListener listener, int type, String name, String account)
  {
    this.service = service;
    this.listener = listener;
    this.type = type;
    this.name = name;
    this.account = account;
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
      // type is sent as its decimal text, e.g. 3 becomes "3".
      AsyncServiceImpl.addParam(params, "type", new StringBuilder(String.valueOf(this.type)).toString());
      AsyncServiceImpl.addParam(params, "name", this.name);
      AsyncServiceImpl.addParam(params, "account", this.account);
      response = HttpUtils.post(headers, AsyncServiceImpl.toPairArray(params), "https://mapi.app.example/wallet/mybank");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      String code = JsonUtils.getString(response, "code");
      if (code == null)
      {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.ADD_BANK, null, -1);
      }
      else if (Integer.parseInt(code) == 0)
      {
        this.service.postSuccess(this.listener, ServiceListener.ActionTypes.ADD_BANK, null, code);
      }
      else
      {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.ADD_BANK, JsonUtils.getString(response, "msg"), Integer.parseInt(code));
      }
    }
  }
}
