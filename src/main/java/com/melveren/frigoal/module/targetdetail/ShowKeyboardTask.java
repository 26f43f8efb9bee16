/*
 * Timer task that gets the input method service from the context of the activity's static comment
 * input and asks it to show the soft keyboard for that view.
 */
package com.melveren.frigoal.module.targetdetail;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
   final HeTargetDetailActivity activity;

   ShowKeyboardTask(HeTargetDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      InputMethodManager inputManager = (InputMethodManager)HeTargetDetailActivity.commentInput.getContext().getSystemService("input_method");
      inputManager.showSoftInput(HeTargetDetailActivity.commentInput, 0);
   }
}
