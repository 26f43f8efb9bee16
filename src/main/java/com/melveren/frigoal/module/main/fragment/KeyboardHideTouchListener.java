/*
 * Hides the soft keyboard when the conversation list is touched, using the fragment's
 * InputMethodManager.
 */
package com.melveren.frigoal.module.main.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 点击列表使键盘消失
 * 
 * 
 */
final class KeyboardHideTouchListener implements View.OnTouchListener {
	final ConversationListFragment fragment;

	KeyboardHideTouchListener(ConversationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Skipped when the window's soft input mode is 2 or no view has focus, because the window
		// token comes from the focused view.
		if (fragment.getActivity().getWindow().getAttributes().softInputMode != 2
				&& fragment.getActivity().getCurrentFocus() != null)
				fragment.inputMethodManager.hideSoftInputFromWindow(fragment
						.getActivity().getCurrentFocus().getWindowToken(), 2);
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles
		// clicks.
		return false;
	}

}
