package com.melveren.frigoal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 主页四个tab的适配器: page i is MainActivity.fragments[i].
 */
final class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;

	MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments[position];
	}

	@Override
	public int getCount() {
		return activity.fragments.length;
	}
}
