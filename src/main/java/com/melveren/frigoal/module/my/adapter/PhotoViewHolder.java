/*
 * Caches a PhotoGridAdapter cell's image view and its adapter so recycled cells can be reused.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.ImageView;

final class PhotoViewHolder {
    ImageView imageView;
    final PhotoGridAdapter adapter;
    
    PhotoViewHolder(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
