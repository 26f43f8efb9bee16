/*
 * Feeds a ViewPager five full-screen guide images, all built once in the constructor. A page is
 * added to the pager when instantiated and removed when destroyed. The page View itself serves as
 * the page key. No state is saved or restored.
 */
package com.melveren.frigoal.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melveren.frigoal.R;

import java.util.ArrayList;

public final class GuidePagerAdapter extends PagerAdapter {
    /**
     * Page views in display order; list index equals pager position, so getCount returns five.
     */
    private ArrayList pages;
    private Activity activity;
    
    public GuidePagerAdapter(final Context context) {
        this.pages = new ArrayList();
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.pages.clear();
        // -1 is MATCH_PARENT for both width and height; one params object is shared by all five
        // images.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        final ImageView guideView1 = new ImageView(context);
        guideView1.setLayoutParams(layoutParams);
        guideView1.setBackgroundResource(R.drawable.guide1);
        this.pages.add(guideView1);
        final ImageView guideView2 = new ImageView(context);
        guideView2.setLayoutParams(layoutParams);
        guideView2.setBackgroundResource(R.drawable.guide2);
        this.pages.add(guideView2);
        final ImageView guideView3 = new ImageView(context);
        guideView3.setLayoutParams(layoutParams);
        guideView3.setBackgroundResource(R.drawable.guide3);
        this.pages.add(guideView3);
        final ImageView guideView4 = new ImageView(context);
        guideView4.setLayoutParams(layoutParams);
        guideView4.setBackgroundResource(R.drawable.guide4);
        this.pages.add(guideView4);
        final ImageView guideView5 = new ImageView(context);
        guideView5.setLayoutParams(layoutParams);
        guideView5.setBackgroundResource(R.drawable.guide5);
        this.pages.add(guideView5);
    }
    
    @Override
    public void destroyItem(final View container, final int position,
            final Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }
    
    @Override
    public void finishUpdate(final View container) {}
    
    @Override
    public int getCount() {
        return this.pages.size();
    }
    
    @Override
    public int getItemPosition(final Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages.
        return super.getItemPosition(object);
    }
    
    @Override
    public Object instantiateItem(final View container, final int position) {
        // The same View is reused each time; addView throws if it still has a parent, so it must
        // have been destroyed first.
        final View page = (View) this.pages.get(position);
        ((ViewPager) container).addView(page);
        return page;
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Identity works because the page View is returned as its own key.
        return view == object;
    }
    
    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {}
    
    @Override
    public Parcelable saveState() {
        return null;
    }
    
    @Override
    public void startUpdate(final View container) {}
}
