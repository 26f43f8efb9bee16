package com.melveren.frigoal.common.view;

import android.view.KeyEvent;
import android.view.View;

final class PinCodeKeyListener implements View.OnKeyListener {

    final MyEditText textView;

    PinCodeKeyListener(MyEditText view) {
        this.textView = view;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_DEL) {
            textView.count ++;
            if(textView.count >= 2) {
                textView.count = 0;
                textView.text = "";
                if(textView.sixthBox.isFocused()) {
                    textView.fifthBox.setFocusableInTouchMode(true);
                    if(textView.sixthBox.getText().toString().length() == 1) {
                        textView.sixthBox.getText().clear();
                        textView.sixthBox.requestFocus();
                        handled = true;
                    } else {
                        textView.sixthBox.clearFocus();
                        textView.fifthBox.getText().clear();
                        textView.sixthBox.setFocusable(false);
                        textView.fifthBox.requestFocus();
                    }
                } else if(textView.fifthBox.isFocused()) {

                    textView.fifthBox.clearFocus();
                    textView.fifthBox.setFocusable(false);
                    textView.fourthBox.setFocusableInTouchMode(true);
                    textView.fourthBox.getText().clear();
                    textView.fourthBox.requestFocus();

                } else if(textView.fourthBox.isFocused()) {

                    textView.fourthBox.clearFocus();
                    textView.fourthBox.setFocusable(false);
                    textView.thirdBox.setFocusableInTouchMode(true);
                    textView.thirdBox.getText().clear();
                    textView.thirdBox.requestFocus();

                } else if(textView.thirdBox.isFocused()) {

                    textView.thirdBox.clearFocus();
                    textView.thirdBox.setFocusable(false);
                    textView.secondBox.setFocusableInTouchMode(true);
                    textView.secondBox.getText().clear();
                    textView.secondBox.requestFocus();

                } else if(textView.secondBox.isFocused()) {

                    textView.secondBox.clearFocus();
                    textView.secondBox.setFocusable(false);
                    textView.firstBox.setFocusableInTouchMode(true);
                    textView.firstBox.getText().clear();
                    textView.firstBox.requestFocus();

                }
            }
        }
        return handled;
    }

}
