/*
 * Touch listener for ChatActivity. It calls hidePanels, then collapses the emoji panel and the
 * more menu and resets the emoticon buttons to unchecked.
 */
package com.melveren.frigoal.module.im;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
	
	final ChatActivity activity;
	
	ChatTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hidePanels();
		
		activity.emojiPanel.setVisibility(View.GONE);
		activity.emoticonsNormalButton.setVisibility(View.VISIBLE);
		activity.emoticonsCheckedButton.setVisibility(View.INVISIBLE);
		activity.moreMenu.setVisibility(View.GONE);
		activity.moreButtonsContainer.setVisibility(View.GONE);
		// Returns false so the touched view still handles the event itself.
		return false;
	}
	
}
