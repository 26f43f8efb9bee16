/*
 * Opens the photo viewer on the tapped proof photo of a PhotoGridAdapter. It passes every item
 * except the last as the photo list, and the tapped position as the start index.
 */
package com.melveren.frigoal.module.my.adapter;

import android.app.Activity;
import android.view.View;

import com.melveren.frigoal.module.targetdetail.ShowPhotosActivity;

import java.util.ArrayList;

final class PhotoClickListener implements View.OnClickListener {
    private final int position;
    final PhotoGridAdapter adapter;
    
    PhotoClickListener(final PhotoGridAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < this.adapter.items.size(); ++i) {
            // The last item is left out. With four items, indices 0 to 2 are copied; with one
            // item, the list is empty.
            if (i < this.adapter.items.size() - 1) {
                list.add((String)this.adapter.items.get(i));
            }
        }
        ShowPhotosActivity.launch((Activity)this.adapter.mContext, list, "provetemp", this.position);
    }
}
