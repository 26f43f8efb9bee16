package com.melveren.frigoal.module.im.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.common.bean.User;
import com.melveren.frigoal.module.main.activity.HeTargetListActivity;

/**
 * Opens HeTargetListActivity for the user of the tapped row.
 */
final class UserClickListener
  implements View.OnClickListener
{
  final ContactsExpandableAdapter adapter;
  private final User user;

  UserClickListener(ContactsExpandableAdapter paramContactsExpandableAdapter, User paramUser)
  {
    this.adapter = paramContactsExpandableAdapter;
    this.user = paramUser;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The adapter's context must be an Activity, or this cast throws ClassCastException.
    HeTargetListActivity.startWithUser((Activity)this.adapter.mContext, this.user);
  }
}
