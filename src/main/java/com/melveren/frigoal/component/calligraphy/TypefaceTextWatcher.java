/*
 * Text watcher that spans the whole text with one typeface after every edit, so text added at the
 * ends of an earlier span still gets the font. The other two callbacks do nothing.
 */
package com.melveren.frigoal.component.calligraphy;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

final class TypefaceTextWatcher implements TextWatcher {
    private final Typeface typeface;

    TypefaceTextWatcher(Typeface theTypeface) {
        typeface = theTypeface;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Do nothing.
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // An Editable is Spannable, so applyTypeface sets the span on it in place and its return
        // value is not needed.
        CalligraphyUtils.applyTypeface(s, typeface);
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Do nothing.
    }
}
