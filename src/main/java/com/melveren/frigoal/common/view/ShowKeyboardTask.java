package com.melveren.frigoal.common.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

    final MyEditText textView;

    ShowKeyboardTask(MyEditText view) {
        this.textView = view;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textView.firstBox, 0);
    }

}
