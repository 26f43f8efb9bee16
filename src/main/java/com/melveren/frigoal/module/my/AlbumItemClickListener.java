/*
 * Handles a tap on a selected-image thumbnail by deselecting that image.
 */
package com.melveren.frigoal.module.my;

import android.view.View;
import android.widget.CheckBox;

final class AlbumItemClickListener implements View.OnClickListener {
    final AlbumSelectionListener listener;
    private final CheckBox checkBox;
    private final String path;

    AlbumItemClickListener(AlbumSelectionListener listener, CheckBox checkBox, String path){
        this.listener = listener;
        this.checkBox = checkBox;
        this.path = path;
    }

    @Override
    public final void onClick(View view)
    {
        // The grid checkbox is unchecked before the path is removed, so the grid and the thumbnail
        // strip both stop showing the image as selected.
        checkBox.setChecked(false);
        this.listener.activity.removePath(path);
    }
}
