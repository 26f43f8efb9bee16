/*
 * Runnable that loads the file at the activity's imagePath with its Picasso instance into
 * pictureView, resized to one dimension resource for both sides.
 */
package com.melveren.frigoal.module.main.activity;

import java.io.File;

final class PublishImageLoader implements Runnable {

    PublishImageLoader(PublishTargetActivity publishtargetactivity) {
        activity = publishtargetactivity;
    }

    @Override
    public void run() {
        activity.picasso.load(new File(activity.imagePath)).resizeDimen(0x7f07001d, 0x7f07001d).into(activity.pictureView);
    }

    final PublishTargetActivity activity;
}
