package com.melveren.frigoal.component.calligraphy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Creates the views of a layout (through the wrapped factory first, then the framework's widget
 * packages) and gives every TextView the configured font: its own fontPath attribute, else the
 * default font.
 */
final class CalligraphyFactory implements LayoutInflater.Factory {

    private static final String[] PREFIXES = { "android.widget.", "android.webkit.", "android.view." };

    private final LayoutInflater.Factory factory;
    private final int attributeId;

    CalligraphyFactory(LayoutInflater.Factory factory, int attributeId) {
        this.factory = factory;
        this.attributeId = attributeId;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = factory == null ? null : factory.onCreateView(name, context, attrs);
        if (view == null && name.indexOf('.') < 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; view == null && i < PREFIXES.length; i++) {
                try {
                    view = inflater.createView(name, PREFIXES[i], attrs);
                } catch (ClassNotFoundException e) {
                    view = null;
                }
            }
        }
        if (view instanceof TextView) {
            String path = CalligraphyUtils.getNonEmptyAttribute(context, attrs, attributeId);
            CalligraphyUtils.applyFontToView(context, (TextView) view, FontConfig.getInstance(), path, false);
        }
        return view;
    }
}
