/*
 * Supplies MainTabsFragment's pager. The page count and titles come from the titles array, and
 * each page is the prebuilt fragment at the same index in the host's fragments array, so both
 * arrays must be the same length.
 */
package com.melveren.frigoal.module.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * tab条的适配器
 * 
 *
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
  
	String[] tabTitles;
	
	final MainTabsFragment fragment;

    public TabPagerAdapter(MainTabsFragment main,FragmentManager fm,String[] tabTiltes) {
        super(fm);
		this.tabTitles = tabTiltes;
		this.fragment = main;
    }
 
    @Override
    public int getCount() {
        return tabTitles.length;
    }
    
    @Override
    public Fragment getItem(int position) {
        // Returns a prebuilt instance instead of creating a new one; a position at or beyond the
        // array length throws.
        return fragment.fragments[position];
    }
    
	@Override
    public CharSequence getPageTitle(int position) {
		return tabTitles[position];
    }
    
    
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentPagerAdapter#instantiateItem(android.view.ViewGroup, int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The returned fragment may be one the fragment manager already holds rather than the
		// array entry. Its arguments bundle is given that fragment's class loader, so Parcelable
		// values inside can be unmarshalled.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		Bundle b = fragment.getArguments();
		if(b!=null){
			ClassLoader cl = fragment.getClass().getClassLoader();
			b.setClassLoader(cl);
		}
		return fragment;
	}
    
}
