package com.melveren.frigoal.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

final class PinCodeTextWatcher implements TextWatcher {

    private final Context context;
    final MyEditText textView;

    PinCodeTextWatcher(MyEditText view, Context context) {
        this.textView = view;
        this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if(s.toString().length() == 1) {
            if(textView.firstBox.isFocused()) {
                textView.firstBox.setFocusable(false);
                textView.secondBox.requestFocus();
            } else if(textView.secondBox.isFocused()){
                textView.secondBox.setFocusable(false);
                textView.thirdBox.requestFocus();
            } else if(textView.thirdBox.isFocused()) {
                textView.thirdBox.setFocusable(false);
                textView.fourthBox.requestFocus();
            } else if(textView.fourthBox.isFocused()) {
                textView.fourthBox.setFocusable(false);
                textView.fifthBox.requestFocus();
            } else if(textView.fifthBox.isFocused()) {
                textView.fifthBox.setFocusable(false);
                textView.sixthBox.requestFocus();
            } else if(textView.sixthBox.isFocused()) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.sixthBox.getWindowToken(), 0);

                textView.text = textView.getInput();

                Log.i("MainActivity", new StringBuilder(String.valueOf(textView.text.length())).toString());

                if(textView.inputCallback != null) {
                    PinCodeCallback inputCallback = textView.inputCallback;
                    String code = textView.text;
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() == 1) {
            if(textView.firstBox.isFocusable()) {
                textView.secondBox.setFocusable(true);
                textView.secondBox.setFocusableInTouchMode(true);
            } else if(textView.secondBox.isFocusable()){
                textView.thirdBox.setFocusable(true);
                textView.thirdBox.setFocusableInTouchMode(true);
            } else if(textView.thirdBox.isFocusable()) {
                textView.fourthBox.setFocusable(true);
                textView.fourthBox.setFocusableInTouchMode(true);
            } else if(textView.fourthBox.isFocusable()) {
                textView.fifthBox.setFocusable(true);
                textView.fifthBox.setFocusableInTouchMode(true);
            } else if(textView.fifthBox.isFocusable()) {
                textView.sixthBox.setFocusable(true);
                textView.sixthBox.setFocusableInTouchMode(true);
            }
        }
    }

}
