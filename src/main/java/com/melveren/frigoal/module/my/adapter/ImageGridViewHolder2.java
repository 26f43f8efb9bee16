/*
 * Holds an album folder row's icon and title for ImageGridAdapter2. The package-visible
 * constructor ignores its byte argument and defers to the private one.
 */
package com.melveren.frigoal.module.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

    final class ImageGridViewHolder2 {
        public ImageView imageView;
        public TextView titleView;
        
        final ImageGridAdapter2 adapter;
        
        private ImageGridViewHolder2(ImageGridAdapter2 adapter) {
            this.adapter=adapter;
        }
        
        ImageGridViewHolder2(ImageGridAdapter2 adapter, byte convert) {
            this(adapter);
        }
    }
