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

/**
 * Fixed five-page guide. The pages are built once and then only attached or detached, never
 * recreated.
 */
public final class GuidePagerAdapter extends PagerAdapter {
    private ArrayList pages;
    private Activity activity;
    
    public GuidePagerAdapter(final Context context) {
        this.pages = new ArrayList();
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        this.pages.clear();
        // -1 is MATCH_PARENT, so each image fills the pager. All five views share this one params
        // object.
        final ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
        final ImageView localImageView1 = new ImageView(context);
        localImageView1.setLayoutParams(localLayoutParams);
        localImageView1.setBackgroundResource(R.drawable.guide1);
        this.pages.add(localImageView1);
        final ImageView localImageView2 = new ImageView(context);
        localImageView2.setLayoutParams(localLayoutParams);
        localImageView2.setBackgroundResource(R.drawable.guide2);
        this.pages.add(localImageView2);
        final ImageView localImageView3 = new ImageView(context);
        localImageView3.setLayoutParams(localLayoutParams);
        localImageView3.setBackgroundResource(R.drawable.guide3);
        this.pages.add(localImageView3);
        final ImageView localImageView4 = new ImageView(context);
        localImageView4.setLayoutParams(localLayoutParams);
        localImageView4.setBackgroundResource(R.drawable.guide4);
        this.pages.add(localImageView4);
        final ImageView localImageView5 = new ImageView(context);
        localImageView5.setLayoutParams(localLayoutParams);
        localImageView5.setBackgroundResource(R.drawable.guide5);
        this.pages.add(localImageView5);
    }
    
    /**
     * Removes the same prebuilt view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(final View container, final int position,
            final Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }
    
    @Override
    public void finishUpdate(final View container) {}
    
    @Override
    public int getCount() {
        // Always 5, since pages is filled only in the constructor.
        return this.pages.size();
    }
    
    @Override
    public int getItemPosition(final Object object) {
        // The base returns POSITION_UNCHANGED, so notifyDataSetChanged never moves or drops pages.
        return super.getItemPosition(object);
    }
    
    @Override
    public Object instantiateItem(final View container, final int position) {
        // Returns the view itself as the page key, which is why isViewFromObject compares by
        // identity.
        final View localView = (View) this.pages.get(position);
        ((ViewPager) container).addView(localView);
        return localView;
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
    
    @Override
    public void restoreState(final Parcelable state, final ClassLoader loader) {}
    
    @Override
    public Parcelable saveState() {
        // Nothing is saved. Restoring always starts from the constructor's pages.
        return null;
    }
    
    @Override
    public void startUpdate(final View container) {}
}
