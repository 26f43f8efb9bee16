/*
 * Holds an album cell's image and checkbox so ImageGridAdapter can rebind a recycled cell. The
 * two-argument constructor ignores its byte value.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

final class ImageGridViewHolder {
    public ImageView imageView;
    public CheckBox checkBox;
    
    final ImageGridAdapter adapter;
    
    private ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter=adapter;
    }
    
    ImageGridViewHolder(ImageGridAdapter adapter, byte convert) {
        this(adapter);
    }
}
