/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page's view also serves as its own key
 * object, which ties instantiateItem to isViewFromObject.
 */
package com.melveren.frigoal.module.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class PagerViewAdapter extends PagerAdapter
{
  private List<View> pages;

  public PagerViewAdapter(List<View> pages)
  {
    this.pages = pages;
  }

  @Override
  public final void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView(this.pages.get(position));
  }

  @Override
  public final int getCount()
  {
    return this.pages.size();
  }

  @Override
  public final Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView(this.pages.get(position));
    // Returning the view itself as the key is what lets isViewFromObject match by identity.
    return this.pages.get(position);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
