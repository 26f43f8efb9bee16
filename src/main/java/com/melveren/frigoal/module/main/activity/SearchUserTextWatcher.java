package com.melveren.frigoal.module.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchUserTextWatcher implements TextWatcher {

    public SearchUserTextWatcher(SearchUserActivity searchuseractivity) {
        activity = searchuseractivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int j, int k) {
        // Every keystroke starts a new search from the first page with no delay, with the value 20
        // and the activity as the listener.
        SearchUserActivity.lastUserId = 0;
        activity.appLogic.getContactManager().getTargetService().searchUser(s.toString(), 0, 20, activity);
    }

    final SearchUserActivity activity;
}
