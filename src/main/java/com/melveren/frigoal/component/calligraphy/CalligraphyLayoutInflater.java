/*
 * LayoutInflater that installs a CalligraphyFactory on itself, and does the same for every copy
 * that cloneInContext makes, passing the attribute id along.
 */
package com.melveren.frigoal.component.calligraphy;

import android.content.Context;
import android.view.LayoutInflater;

final class CalligraphyLayoutInflater extends LayoutInflater {
    private final int attributeId;

    protected CalligraphyLayoutInflater(final LayoutInflater inflater, final Context newContext, final int attrId) {
        super(inflater, newContext);

        this.attributeId = attrId;

        // The copy constructor takes over the source inflater's factory, so a clone already holds
        // a CalligraphyFactory, and this check stops it from being wrapped twice.
        if (!(getFactory() instanceof CalligraphyFactory)) {
            setFactory(new CalligraphyFactory(getFactory(), attrId));
        }
    }

    @Override
    public final LayoutInflater cloneInContext(Context newContext) {
        return new CalligraphyLayoutInflater(this, newContext, attributeId);
    }
}
