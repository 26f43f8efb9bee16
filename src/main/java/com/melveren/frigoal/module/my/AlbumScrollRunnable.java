/*
 * Scrolls the thumbnail strip to its right end so the newest thumbnail is visible.
 */
package com.melveren.frigoal.module.my;

final class AlbumScrollRunnable implements Runnable{
    final AlbumSelectionListener listener;

    AlbumScrollRunnable(AlbumSelectionListener listener){
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // The overflow width is the scroll target, e.g. 900 - 720 = 180 scrolls to x=180; a result
        // of zero or less means the strip fits and no scroll happens.
        int i = this.listener.activity.thumbnailContainer.getMeasuredWidth() - this.listener.activity.scrollView.getWidth();
        if (i > 0) {
            this.listener.activity.scrollView.smoothScrollTo(i, 0);
        }
    }
}
