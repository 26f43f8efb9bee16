package com.melveren.frigoal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the keyboard on the main screen's comment input.
 */
final class ShowKeyboardTask extends TimerTask {
	final MainActivity activity;

	ShowKeyboardTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(MainActivity.commentInput, 0);
	}
}
