/*
 * Keeps the five guide indicator dots in step with the ViewPager. On each selected page it paints
 * the dot for that position orange and the other four gray, looking the views up on the owning
 * activity every time. Scroll callbacks are ignored.
 */
package com.melveren.frigoal;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Held so the dot views can be found with findViewById on each page change; the listener does
     * not cache them.
     */
    final GuidePageActivity activity;

    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 高亮当前页对应的指示点
    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 4 map to dots 1 to 5. Any other position changes nothing and leaves the
        // previously highlighted dot as it is.
        switch (position) {
            case 0:
                // Each ternary has a constant condition: true selects circle_orange and false
                // selects circle_gray.
                this.activity.findViewById(R.id.guide_point_1).setBackgroundResource(true ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_2).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_3).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_4).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                // The fifth dot's ternary swaps both the branches and the condition, so !false
                // still gives circle_gray, the same result as the other inactive dots.
                this.activity.findViewById(R.id.guide_point_5).setBackgroundResource(!false ? R.drawable.circle_gray : R.drawable.circle_orange);
                // Each case returns right after painting, so no case falls into the next.
                return;
            case 1:
                this.activity.findViewById(R.id.guide_point_1).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                // Page 1 highlights only dot 2; the other four dots are set gray again because
                // earlier pages may have left one of them orange.
                this.activity.findViewById(R.id.guide_point_2).setBackgroundResource(true ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_3).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_4).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_5).setBackgroundResource(!false ? R.drawable.circle_gray : R.drawable.circle_orange);
                return;
            case 2:
                this.activity.findViewById(R.id.guide_point_1).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_2).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_3).setBackgroundResource(true ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_4).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_5).setBackgroundResource(!false ? R.drawable.circle_gray : R.drawable.circle_orange);
                return;
            case 3:
                this.activity.findViewById(R.id.guide_point_1).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_2).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_3).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_4).setBackgroundResource(true ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_5).setBackgroundResource(!false ? R.drawable.circle_gray : R.drawable.circle_orange);
                return;
            case 4:
                this.activity.findViewById(R.id.guide_point_1).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_2).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_3).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                this.activity.findViewById(R.id.guide_point_4).setBackgroundResource(false ? R.drawable.circle_orange : R.drawable.circle_gray);
                // Here !true is false, so the fifth dot gets circle_orange. Selecting page 4
                // leaves dots 1 to 4 gray and dot 5 orange.
                this.activity.findViewById(R.id.guide_point_5).setBackgroundResource(!true ? R.drawable.circle_gray : R.drawable.circle_orange);
                return;
            default:
                return;
        }
    }
}
