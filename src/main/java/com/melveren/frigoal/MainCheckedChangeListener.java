/*
 * Turns a tab radio-button change into the matching ViewPager page: target 0, story 1, notify 2,
 * discover 3. It hides the comment input first. Each page switch is skipped while the activity is
 * finishing or has no pager, and any exception thrown in the handler is swallowed.
 */
package com.melveren.frigoal;

import android.widget.RadioGroup;

final class MainCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainCheckedChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            MainActivity.hideCommentInput();
            if (group.getCheckedRadioButtonId() == R.id.rb_tab_target) {
                if (!this.activity.isFinishing() && this.activity.viewPager != null) {
                    this.activity.viewPager.setCurrentItem(0);
                }
            } else if (group.getCheckedRadioButtonId() == R.id.rb_tab_story) {
                if (!this.activity.isFinishing() && this.activity.viewPager != null) {
                    this.activity.viewPager.setCurrentItem(1);
                }
            } else if (group.getCheckedRadioButtonId() == R.id.rb_tab_notify) {
                if (!this.activity.isFinishing() && this.activity.viewPager != null) {
                    this.activity.viewPager.setCurrentItem(2);
                }
                // Selecting the notify tab also refreshes the fragment, even
                // when the page was not changed.
                if (this.activity.notifyFragment != null) {
                    this.activity.notifyFragment.onUserSelected(null);
                }
            } else if (group.getCheckedRadioButtonId() == R.id.rb_tab_discover && !this.activity.isFinishing() && this.activity.viewPager != null) {
                this.activity.viewPager.setCurrentItem(3);
            }
        } catch (Exception e) {
        }
    }
}
