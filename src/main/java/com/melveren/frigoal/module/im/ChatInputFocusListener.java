/*
 * Swaps ChatActivity's input background between the focused and plain drawables whenever the text
 * field gains or loses focus.
 */
package com.melveren.frigoal.module.im;

import android.view.View;

import com.melveren.frigoal.R;

final class ChatInputFocusListener implements View.OnFocusChangeListener {
	
	final ChatActivity activity;
	
	ChatInputFocusListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.inputBackground.setBackgroundResource(R.drawable.pp_pc_chat_input_focus);
		}else{
			activity.inputBackground.setBackgroundResource(R.drawable.pp_pc_chat_input);
		}
	}
	
}
