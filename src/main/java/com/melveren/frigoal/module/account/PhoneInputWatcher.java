/*
 * Watches the phone field of PhoneLoginOrRegActivity: before each edit it resets the hint view's
 * background, and on each change it clears the password field.
 */
package com.melveren.frigoal.module.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.melveren.frigoal.R;

final class PhoneInputWatcher implements TextWatcher {

	final PhoneLoginOrRegActivity activity;

	PhoneInputWatcher(PhoneLoginOrRegActivity activity) {
		this.activity = activity;
	}

    @Override
    public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
        activity.hintView.setBackgroundResource(R.drawable.tip);
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
        // This runs on every change, deletions included, so any edit to the phone number forces
        // the password to be typed again.
        activity.passwordEdit.setText(null);
	}
}
