/*
 * Click handler that removes one stored path from the album activity and then makes its adapter
 * redraw the list.
 */
package com.melveren.frigoal.module.my;

import android.view.View;

final class AlbumDeleteListener implements View.OnClickListener {

    final AlbumActivity activity;

    @Override
    public final void onClick(final View v) {
        activity.removePath(path);
        activity.adapter.notifyDataSetChanged();
    }

    AlbumDeleteListener(final AlbumActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    private final String path;
}
