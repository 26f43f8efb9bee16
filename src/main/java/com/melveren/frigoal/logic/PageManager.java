package com.melveren.frigoal.logic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open (activities and fragments register themselves while they live), so
 * that logging out can close them all.
 */
public final class PageManager {

    private final List pages = new ArrayList();

    public final void addListener(Object page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    public final void removeListener(Object page) {
        pages.remove(page);
    }

    public final void finishAll() {
        for (Object page : new ArrayList(pages)) {
            if (page instanceof Activity) {
                ((Activity) page).finish();
            }
        }
        pages.clear();
    }
}
