/*
 * Lets a tap on an album image act like a tap on its checkbox: the box is toggled, the new state
 * is reported, and the grid is redrawn.
 */
package com.melveren.frigoal.module.my.adapter;

import android.view.View;
import android.widget.CheckBox;

final class ImageClickListener implements View.OnClickListener {
    private CheckBox checkBox;
    private ImageGridViewHolder holder;
    final ImageGridAdapter adapter;
    
    public ImageClickListener(final ImageGridAdapter adapter,final CheckBox checkBox, final ImageGridViewHolder holder) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View v) {
        // The tag holds the row position that ImageGridAdapter.getView stored on the checkbox.
        final int intValue = (Integer)this.checkBox.getTag();
        this.checkBox.setChecked(!this.checkBox.isChecked());
        // If paths is null, no listener is set, or the position is out of range, the box still
        // flips but nothing is reported or redrawn.
        if (this.adapter.paths != null && this.adapter.checkListener != null && intValue < this.adapter.paths.size()) {
            this.adapter.checkListener.onItemChecked(this.checkBox, (String)this.adapter.paths.get(intValue), this.checkBox.isChecked());
            this.adapter.notifyDataSetChanged();
        }
    }
}
