package com.melveren.frigoal.module.my.adapter;

import android.widget.ImageView;

/**
 * Row view cache for PhotoGridAdapter, holding only the photo view.
 */
final class ProveViewHolder {
    ImageView photoView;
    final PhotoGridAdapter adapter;
    
    ProveViewHolder(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
