/*
 * Moves MainTabsFragment's ViewPager to the page that matches the checked radio button,
 * radio_button0 to radio_button3 mapping to pages 0 to 3. For example, checking radio_button2
 * shows page 2, the TaskTargetListFragment. A switch is skipped while the activity is missing or
 * finishing, or while the pager does not exist yet.
 */
package com.melveren.frigoal.module.main.fragment;

import android.widget.RadioGroup;

import com.melveren.frigoal.R;

/**
 * 
 * tab条的选择监听
 * 
 *
 */
class TabCheckChangeListener implements RadioGroup.OnCheckedChangeListener{

	final 	MainTabsFragment fragment;

	TabCheckChangeListener(MainTabsFragment main){
		this.fragment = main;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 // Any exception raised while switching is caught and ignored.
		 try {
         	// The id is read back from the group instead of using the checkedId argument, and an
         	// id other than the four buttons changes nothing.
         	if (group.getCheckedRadioButtonId() == R.id.radio_button0) {
             	if(fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.viewPager != null){
                 	fragment.viewPager.setCurrentItem(0);
 				}
             } else if (group.getCheckedRadioButtonId() == R.id.radio_button1) {
             	if(fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.viewPager != null){
                 	fragment.viewPager.setCurrentItem(1);
 				}
             } else if (group.getCheckedRadioButtonId() == R.id.radio_button2) {
             	if(fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.viewPager != null){
                 	fragment.viewPager.setCurrentItem(2);
 				}
             }else if (group.getCheckedRadioButtonId() == R.id.radio_button3) {
              	if(fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.viewPager != null){
                  	fragment.viewPager.setCurrentItem(3);
  				}
              }
         } catch (Exception npe) {
         }
	}
}
