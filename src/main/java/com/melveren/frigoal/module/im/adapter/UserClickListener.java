/*
 * Opens HeTargetListActivity for the user shown in a contact row when that row is clicked.
 */
package com.melveren.frigoal.module.im.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

final class UserClickListener
  implements View.OnClickListener
{
  final ContactsExpandableAdapter adapter;
  private final User user;

  UserClickListener(ContactsExpandableAdapter adapter, User user)
  {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public final void onClick(View v)
  {
    // The adapter's context must be an Activity, or this cast throws ClassCastException.
    HeTargetListActivity.startWithUser((Activity)this.adapter.mContext, this.user);
  }
}
