/*
 * Context wrapper that hands out a font-applying layout inflater in place of the platform one.
 * Every other system service name passes straight through to the base context.
 */
package com.melveren.frigoal.component.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

public final class CalligraphyContextWrapper extends ContextWrapper {
    private LayoutInflater mInflater;

    private final int attributeId;

    public CalligraphyContextWrapper(final Context base) {
        super(base);
        this.attributeId = FontConfig.getInstance().getAttributeId();
    }

    @Override
    public final Object getSystemService(String name) {
        Object service;

        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mInflater == null) {
                // Built from the base context, because LayoutInflater.from(this) would call this
                // method again and loop. The inflater is created once per wrapper and then reused.
                mInflater = new CalligraphyLayoutInflater(LayoutInflater.from(getBaseContext()), this, attributeId);
            }

            service = mInflater;
        } else {
            service = super.getSystemService(name);
        }

        return service;
    }
}
