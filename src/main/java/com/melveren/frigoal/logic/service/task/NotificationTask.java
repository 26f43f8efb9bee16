/*
 * Loads one page of notifications and shows a cached copy first when the first page is requested.
 * run() builds an optional type plus the currentId and limit parameters. When currentId is 0 it
 * reads a per-type, per-member cache file and posts that file's entries through postCallback
 * before issuing the GET. In finally, a successful reply is written back to the same file, decoded
 * into MyAbout items whose sender is parsed from embedded JSON, and posted as success. A null
 * reply or a non-zero code posts failure instead.
 */
package com.melveren.frigoal.logic.service.task;

import android.text.TextUtils;

import com.melveren.frigoal.common.bean.MyAbout;
import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.common.utils.HttpUtils;
import com.melveren.frigoal.common.utils.JsonUtils;
import com.melveren.frigoal.logic.StorageManager;
import com.melveren.frigoal.logic.service.ServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NotificationTask
  implements Runnable
{
  final AsyncServiceImpl service;
  /**
   * -1 means no type filter; the value still becomes part of the cache file name.
   */
  private final int type;
  private final long currentId;
  private final int limit;
  private final ServiceListener listener;
  
  NotificationTask(AsyncServiceImpl service, int type, ServiceListener listener, long currentId, int limit)
  {
    this.service = service;
    this.type = type;
    this.listener = listener;
    this.currentId = currentId;
    this.limit = limit;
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
      // With type -1 the parameter is left out entirely, e.g. type -1, currentId 0 and limit 20
      // send only currentId=0 and limit=20.
      if (this.type != -1) {
        AsyncServiceImpl.addParam(params, "type", new StringBuilder(String.valueOf(this.type)).toString());
      }
      AsyncServiceImpl.addParam(params, "currentId", new StringBuilder(String.valueOf(this.currentId)).toString());
      AsyncServiceImpl.addParam(params, "limit", new StringBuilder(String.valueOf(this.limit)).toString());
      if (this.currentId == 0L)
      {
        // First page: deliver the cached notifications before the fresh ones arrive
        this.service.session.getSessionManager();
        // The cache path is saveDir/<type>_<memberId>_my_like_msg.cry, e.g. type 2 and member 15
        // give saveDir + "/2_15_my_like_msg.cry", so each type and user keep separate caches.
        String cached = StorageManager.readFile(String.valueOf(StorageManager.saveDir) + "/" + this.type + "_" + this.service.session.getSessionManager().getLoginUser().getMemberId() + "_my_like_msg.cry");
        if (!TextUtils.isEmpty(cached))
        {
          List cachedList = JsonUtils.parseList(JsonUtils.getString(cached, "obj"), MyAbout.class);
          for (int i = 0; i < cachedList.size(); i++)
          {
            MyAbout about = (MyAbout)cachedList.get(i);
            about.setFromUser(JsonUtils.parseObject(about.getFromMember(), User.class));
            cachedList.set(i, about);
          }
          // The cached list goes out through postCallback with 0, separately from the later
          // success post, so one first-page request can hand the listener two lists.
          this.service.postCallback(this.listener, ServiceListener.ActionTypes.NOTFILYTION, 0, cachedList);
        }
      }
      // If reading or parsing the cache throws, this GET is skipped, and the finally block sees a
      // null reply and posts failure.
      response = HttpUtils.get(headers, AsyncServiceImpl.toPairArray(params), "https://mapi.app.example/notification");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      String code = JsonUtils.getString(response, "code");
      // A null reply means the request failed or never ran; when a reply is present, its code is
      // parsed as a number.
      if (response == null)
      {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.NOTFILYTION, null, -1);
      }
      else if (Integer.parseInt(code) == 0)
      {
        this.service.session.getSessionManager();
        // The whole raw reply is stored on every success, whatever currentId was, so the cache
        // holds the most recently loaded page; the read above expects the list under obj.
        StorageManager.writeFile(response, String.valueOf(StorageManager.saveDir) + "/" + this.type + "_" + this.service.session.getSessionManager().getLoginUser().getMemberId() + "_my_like_msg.cry");
        List list = JsonUtils.parseList(JsonUtils.getString(response, "obj"), MyAbout.class);
        for (int i = 0; i < list.size(); i++)
        {
          MyAbout about = (MyAbout)list.get(i);
          // getFromMember holds the sender as JSON text, which is parsed into a User so listeners
          // receive a ready object.
          about.setFromUser(JsonUtils.parseObject(about.getFromMember(), User.class));
          list.set(i, about);
        }
        this.service.postSuccess(this.listener, ServiceListener.ActionTypes.NOTFILYTION, null, list);
      }
      else
      {
        this.service.postFailure(this.listener, ServiceListener.ActionTypes.NOTFILYTION, JsonUtils.getString(response, "msg"), Integer.parseInt(code));
      }
    }
  }
}
