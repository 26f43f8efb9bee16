/*
 * Keeps the photo viewer's counter text in step with the pager. On each scroll callback it shows
 * the page as a 1-based position over the number of photos.
 */
package com.melveren.frigoal.module.targetdetail;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
   final ShowPhotosActivity activity;

   PhotoPageChangeListener(ShowPhotosActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Position 2 among 5 photos gives the text "3/5".
      this.activity.counterView.setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(this.activity.photos.size()).toString());
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}
