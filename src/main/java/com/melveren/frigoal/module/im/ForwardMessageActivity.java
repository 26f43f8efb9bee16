/*
 * Forwards a chat message to a contact the user picks. onCreate reads the message id.
 * onContactPicked saves the chosen user and asks for confirmation through AlertDialog with request
 * code 1. When the dialog returns RESULT_OK, a new ChatActivity is opened for that user with the
 * message id, and this screen closes.
 */
package com.melveren.frigoal.module.im;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.component.domain.User;
import com.melveren.frigoal.R;

/**
 * 转发消息到个人的界面 
 *
 */
public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

	private User currentUser;
	private String forwardMsgId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			try {
				// The open chat screen is closed first; any exception, for example when no
				// instance exists, is ignored so the forward still goes ahead.
				ChatActivity.activityInstance.finish();
			} catch (Exception e) {
			}

			Intent intent = new Intent(this, ChatActivity.class);
			// With no user picked, the method returns at this point and super.onActivityResult is
			// never called.
			if(currentUser == null)
				return;
			intent.putExtra("userId", currentUser.getUsername());
            intent.putExtra("forward_msg_id", forwardMsgId);
			startActivity(intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
	}
	
	@Override
	protected final void onContactPicked(int position) {
		currentUser = contactAdapter.getUser(position);
		Intent intent = new Intent(this, AlertDialog.class);
		intent.putExtra("cancel", true);
		intent.putExtra("titleIsCancel", true);
		intent.putExtra("msg", getString(R.string.confirm_forward_to, currentUser.getUsername()));
		startActivityForResult(intent, 1);
	}
}
