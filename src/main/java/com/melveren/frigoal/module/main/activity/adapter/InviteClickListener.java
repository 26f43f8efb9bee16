/*
 * Handles a contact row's button: in invite mode it shows a loading dialog and sends the invite
 * with the adapter as listener, otherwise it opens a chat.
 */
package com.melveren.frigoal.module.main.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.melveren.frigoal.common.base.BaseActivity;
import com.melveren.frigoal.module.im.ChatActivity;

final class InviteClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		if (owner.targetId != 0L) {
			((BaseActivity) owner.mContext).showLoadingDialog("邀请中...");
			owner.service.getContactManager().getTargetService()
					.inviteSuperUser(owner.targetId, 0, Long.parseLong(contactParts[1]), null, owner);
		} else {
			Intent intent = new Intent(owner.mContext, ChatActivity.class);
			// The chat target is that same user id with a fixed prefix added in front.
			intent.putExtra("userId", (new StringBuilder("vvli__")).append(
					contactParts[1]).toString());
			owner.mContext.startActivity(intent);
		}
	}

	final ContactInviteAdapter owner;
	private final String contactParts[];

	InviteClickListener(ContactInviteAdapter contactinviteadapter,
			String as[]) {
		owner = contactinviteadapter;
		contactParts = as;
	}
}
