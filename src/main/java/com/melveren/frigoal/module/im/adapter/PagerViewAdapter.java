package com.melveren.frigoal.module.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager over a fixed list of prebuilt views. Positions index straight into that list, so it must
 * not change while the pager is showing it.
 */
public final class PagerViewAdapter extends PagerAdapter
{
  private List<View> pages;

  public PagerViewAdapter(List<View> paramList)
  {
    this.pages = paramList;
  }

  @Override
  public final void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView(this.pages.get(paramInt));
  }

  @Override
  public final int getCount()
  {
    return this.pages.size();
  }

  @Override
  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView(this.pages.get(paramInt));
    // Using the view itself as the page key lets isViewFromObject match by identity.
    return this.pages.get(paramInt);
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
