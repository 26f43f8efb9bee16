package com.melveren.frigoal.module.im;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ChatInputTextWatcher implements TextWatcher {
	
	final ChatActivity activity;
	
	ChatInputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Any non-empty text shows send in place of the more button. Clearing the field to empty
		// brings the more button back.
		if ( ! TextUtils.isEmpty(s)) {
			activity.moreButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		} else {
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {

	}
	
}
