/*
 * Hosts a search button and a ViewPager of four tab pages, switched by a RadioGroup. The four
 * child fragments are created once, when this fragment is constructed, and held in the fragments
 * array. TabPagerAdapter indexes that array by page position, so its order must match tabTitles
 * and the radio buttons. The root view is inflated once and reused, and it is detached from its
 * parent on view destruction so it can be attached again.
 */
package com.melveren.frigoal.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melveren.frigoal.R;
import com.melveren.frigoal.common.base.BaseFragment;
import com.melveren.frigoal.common.utils.ActivityUtils;
import com.melveren.frigoal.common.utils.LogUtils;
import com.melveren.frigoal.logic.service.ServiceListener;
import com.melveren.frigoal.logic.service.ServiceListener.ActionTypes;
import com.melveren.frigoal.module.main.activity.SearchUserActivity;

public final class MainTabsFragment extends BaseFragment implements ServiceListener {

	//title
	private TextView searchButton;

	//tab条的标题
	String[] tabTitles = {"最新","精选","关注","活动"};
	/**
	 * Package-visible so TabCheckChangeListener can switch pages, and null until onCreateView
	 * first runs.
	 */
	ViewPager viewPager;
	/** tab按钮组 */
	private RadioGroup tabRadioGroup;
	
	/**
	 * Pages 0 and 1 are TargetListFragment instances that differ only by the newInstance argument,
	 * page 2 is TaskTargetListFragment and page 3 is ActiveListFragment.
	 */
	private TargetListFragment targetListFragment = TargetListFragment.newInstance(0);
	private TargetListFragment hotTargetListFragment = TargetListFragment.newInstance(1);
	private TaskTargetListFragment taskTargetListFragment = new TaskTargetListFragment();
	private ActiveListFragment activeListFragment = new ActiveListFragment();
	public Fragment[] fragments = new Fragment[]{targetListFragment,hotTargetListFragment,taskTargetListFragment,activeListFragment};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Reports event 11005 before opening SearchUserActivity.
			ActivityUtils.onEvent(getActivity(), 11005);
			startActivity(new Intent(getActivity(),
					SearchUserActivity.class));
			break;
		}
	}
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	// Only the first call inflates and wires the views. Later calls return the kept view, with
    	// its adapter and listener still set.
    	if(rootView == null){
			rootView = inflater.inflate(R.layout.main_fragment_tabs, container,false);
			//标题
			this.searchButton = (TextView)findViewById(R.id.btn_search);
            this.searchButton.setOnClickListener(this);
            //tab
            this.viewPager = (ViewPager)findViewById(R.id.view_pager);
            tabRadioGroup = (RadioGroup)findViewById(R.id.tab_button);

    		// This fragment's child fragment manager is used here. FragmentPagerAdapter reuses a fragment
    		// already registered for the same pager id and position, and calls getItem only when
    		// none exists.
    		viewPager.setAdapter(new TabPagerAdapter(this,getChildFragmentManager(),tabTitles));
    		tabRadioGroup.setOnCheckedChangeListener(new TabCheckChangeListener(this));
    	}
    	return rootView;
	}
    @Override
    public void serviceCallback(ActionTypes type, int statusCode, Object data) {
   
    }
    @Override
    public void serviceSuccess(ActionTypes type, Object data, Object attach) {
		
	}
	@Override
	public void serviceFailure(ActionTypes type, Object data, int statusCode) {
	}
	@Override
	public void onDestroyView() {
		LogUtils.d(TAG, "-->onDestroyView");
		super.onDestroyView();
		if(rootView != null){
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
}
