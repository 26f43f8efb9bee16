/*
 * Handles a click on a phone contact row. If the number is not already a friend, it records an
 * invite through AddContactUserActivity and opens an SMS app addressed to that number with the
 * invite text filled in. contact[1] holds the phone number.
 */
package com.melveren.frigoal.module.im.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melveren.frigoal.module.im.AddContactUserActivity;
import com.melveren.frigoal.R;

final class InviteSmsClickListener
  implements View.OnClickListener
{
  private final String[] contact;
  final PhoneContactsAdapter helper;

  InviteSmsClickListener(PhoneContactsAdapter adapter, String[] contact)
  {
    this.helper = adapter;
    this.contact = contact;
  }

  @Override
  public final void onClick(View v)
  {
    // A click on a number that is already a friend does nothing.
    if (!this.helper.isFriend(this.contact[1]))
    {
      AddContactUserActivity.handleInvite(this.helper.mContext, 2001);
      // The smsto: URI sets the recipient. The sms_body extra fills in the message, with the app
      // name put into the invite string's format placeholder.
      Uri smsUri = Uri.parse("smsto:" + this.contact[1]);
      Intent intent = new Intent("android.intent.action.SENDTO", smsUri);
      intent.putExtra("sms_body", String.format(this.helper.mContext.getResources().getString(R.string.invite_sms_body), new Object[] { this.helper.mContext.getResources().getString(R.string.app_name) }));
      this.helper.mContext.startActivity(intent);
    }
  }
}
