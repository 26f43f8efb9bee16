/*
 * Handles service results for the follow-user action (ATTENTION_USER) and ignores every other
 * action. A failure shows the error in a toast. A success reads the followed user's id from the
 * request, finds the contact that encodes that id in the list reached through the held
 * InviteClickListener's adapter, removes it and refreshes the list.
 */
package com.melveren.frigoal.module.im.adapter;

import com.melveren.frigoal.common.bean.ContactsInfo;
import com.melveren.frigoal.common.view.ToastUtils;
import com.melveren.frigoal.logic.service.ServiceListener;

final class ContactServiceListener
  implements ServiceListener
{
  final InviteClickListener view;

  ContactServiceListener(InviteClickListener listener)
  {
    this.view = listener;
  }

  /**
   * Does nothing, whatever the action.
   */
  @Override
  public final void serviceCallback(ServiceListener.ActionTypes actionType, int requestId, Object data)
  {
  }

  @Override
  public final void serviceFailure(ServiceListener.ActionTypes actionType, Object error, int errorCode)
  {
    switch (actionType)
    {
    case ATTENTION_USER:
    {
      // The error object is passed to the toast unchanged.
      ToastUtils.show(error);
      break;
    }
    default:
      break;
    }
  }

  @Override
  public final void serviceSuccess(ServiceListener.ActionTypes actionType, Object request, Object result)
  {
    switch (actionType)
    {
    case ATTENTION_USER:
    {
      // The request text is split on "####", and its first piece is the followed user's id as a
      // number. For example, "42####x" gives 42.
      String[] arrayOfString1 = request.toString().split("####");
      // Find the contact whose name has the form "?<id>|..." with the followed user's id
      int i = 0;
      while (true)
      {
        if (i >= this.view.adapter.contacts.size())
        {
          // -1 means no contact matched, so the removal below is skipped.
          i = -1;
          break;
        }
        ContactsInfo contact = (ContactsInfo)this.view.adapter.contacts.get(i);
        // Only names starting with "?" are checked. The id is the text between "?" and the first
        // "|", e.g. "?42|Ann" gives 42.
        if (contact.getName().indexOf("?") == 0)
        {
          String[] arrayOfString2 = contact.getName().split("\\|");
          if (Long.parseLong(arrayOfString2[0].substring(1, arrayOfString2[0].length())) == Long.parseLong(arrayOfString1[0]))
            break;
        }
        i++;
      }
      // Only the first matching contact is removed. The adapter is then told to redraw.
      if (i >= 0)
      {
        this.view.adapter.contacts.remove(i);
        this.view.adapter.notifyDataSetChanged();
      }
      break;
    }
    default:
      break;
    }
  }
}
