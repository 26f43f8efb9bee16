/*
 * Watches the signature input, showing how many characters remain and trimming text that grows
 * past the activity's maxLength.
 */
package com.melveren.frigoal.module.my;

import android.text.Editable;
import android.text.TextWatcher;

final class SignLengthWatcher implements TextWatcher {

    final UpdateSignActivity activity;

    @Override
    public final void afterTextChanged(final Editable s) {
        int len = s.length();
        // Goes negative over the limit: maxLength 30 with 31 characters gives -1, shown until the
        // trim below runs.
        int canInput = activity.maxLength - len;
        activity.countHint.setText((new StringBuilder("您还可以输入")).append(canInput).append("个字符").toString());
        selectionStart = activity.signInput.getSelectionStart();
        selectionEnd = activity.signInput.getSelectionEnd();
        // Over the limit, removes the character just before the cursor and puts the cursor where
        // that character was.
        if(lastText.length() > activity.maxLength)
        {
            int curSelection = selectionStart - 1;
            // With a range selected, this removes the range plus the character before it, not just
            // one character.
            s.delete(selectionStart - 1, selectionEnd);
            // Setting the text again fires this watcher once more, which refreshes the count hint
            // for the trimmed text.
            activity.signInput.setText(s);
            activity.signInput.setSelection(curSelection);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // onTextChanged runs before afterTextChanged, so lastText already holds the new text when
        // its length is checked.
        lastText = s;
    }

    SignLengthWatcher(final UpdateSignActivity activity) {
        this.activity = activity;
    }

    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;
}
