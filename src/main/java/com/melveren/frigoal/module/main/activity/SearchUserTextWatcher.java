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
        // Every keystroke starts a search with no delay. It passes the static lastUserId, the
        // value 20 and the activity as the listener.
        activity.appLogic.getContactManager().getTargetService().searchUser(s.toString(), SearchUserActivity.lastUserId, 20, activity);
    }

    final SearchUserActivity activity;
}
