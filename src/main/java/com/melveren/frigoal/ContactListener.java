package com.melveren.frigoal;

import com.easemob.chat.EMContactListener;
import com.easemob.component.domain.InviteMessage;
import com.easemob.component.domain.InviteMessage.InviteMesageStatus;

import java.util.List;
import java.util.Map;

/**
 * 联系人变化监听: keeps the IM contact list and records invitations and their answers.
 */
final class ContactListener implements EMContactListener {
	final MainActivity activity;

	ContactListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContactAdded(List<String> usernames) {
		Map contacts = VvliApplication.getContactList();
		for (String username : usernames) {
			contacts.put(username, MainActivity.buildContactUser(username));
		}
	}

	@Override
	public void onContactDeleted(List<String> usernames) {
		Map contacts = VvliApplication.getContactList();
		for (String username : usernames) {
			contacts.remove(username);
			activity.inviteMessageDao.deleteMessage(username);
		}
	}

	@Override
	public void onContactInvited(String username, String reason) {
		InviteMessage message = new InviteMessage();
		message.setFrom(username);
		message.setTime(System.currentTimeMillis());
		message.setReason(reason);
		message.setStatus(InviteMesageStatus.BEINVITEED);
		MainActivity.notifyNewInviteMessage(activity, message);
	}

	@Override
	public void onContactAgreed(String username) {
		InviteMessage message = new InviteMessage();
		message.setFrom(username);
		message.setTime(System.currentTimeMillis());
		message.setStatus(InviteMesageStatus.BEAGREED);
		MainActivity.notifyNewInviteMessage(activity, message);
	}

	@Override
	public void onContactRefused(String username) {
	}
}
