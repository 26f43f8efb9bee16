/*
 * Hides the activity's comment input as soon as the user starts dragging a list with a finger;
 * fling, idle and per-frame scroll callbacks do nothing.
 */
package com.melveren.frigoal.module.main.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.melveren.frigoal.MainActivity;

final class ListScrollListener implements OnScrollListener{
	
	final TargetListFragment owner;
	
	ListScrollListener(TargetListFragment owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		 switch(scrollState) {  
         // Only a finger-driven drag hides the input. A fling that carries on after the finger
         // lifts does not call it again.
         case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:{
        	 MainActivity.hideCommentInput();
         }
           break;  
         case OnScrollListener.SCROLL_STATE_FLING:  
           break;  
         case OnScrollListener.SCROLL_STATE_IDLE:  
           break;  
       } 
	}

}
