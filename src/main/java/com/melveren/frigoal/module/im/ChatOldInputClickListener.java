package com.melveren.frigoal.module.im;

import android.view.View;

import com.melveren.frigoal.R;

final class ChatOldInputClickListener implements View.OnClickListener {
	
	final ChatOldActivity activity;

	ChatOldInputClickListener(ChatOldActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A tap always switches to text mode. emoticonsCheckedButton is INVISIBLE rather than GONE,
		// so it keeps its space in the layout.
		activity.inputBackground.setBackgroundResource(R.drawable.pp_pc_chat_input_focus);
		activity.emojiPanel.setVisibility(View.GONE);
		activity.emoticonsNormalButton.setVisibility(View.VISIBLE);
		activity.emoticonsCheckedButton.setVisibility(View.INVISIBLE);
		activity.moreMenu.setVisibility(View.GONE);
		activity.moreButtonsContainer.setVisibility(View.GONE);
	}
	
}
