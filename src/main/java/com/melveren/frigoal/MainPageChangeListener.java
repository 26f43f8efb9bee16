/*
 * Keeps the bottom tabs and activity state in step when the main ViewPager selects a page. It
 * records the index, checks the radio button at the same child position, hides the comment input,
 * then runs the side effect for that page. Scroll callbacks are ignored.
 */
package com.melveren.frigoal;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.melveren.frigoal.common.utils.ActivityUtils;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex holds the index of the selected page.
        this.activity.currentIndex = position;
        ((RadioButton) MainActivity.tabGroup.getChildAt(position)).setChecked(true);
        MainActivity.hideCommentInput();
        switch (position) {
            case 1:
                // Page 1 records event 1001. Page 2 refreshes only once
                // notifyFragment exists.
                ActivityUtils.onEvent(this.activity, 1001);
                break;
            case 2:
                if (this.activity.notifyFragment != null) {
                    this.activity.notifyFragment.onUserSelected(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
