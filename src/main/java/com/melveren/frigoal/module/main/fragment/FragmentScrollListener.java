/*
 * Listens to scroll state changes of a target list and holds the fragment passed at construction.
 * Only a finger-driven scroll acts, hiding the activity-wide comment input.
 */
package com.melveren.frigoal.module.main.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.melveren.frigoal.MainActivity;

final class FragmentScrollListener implements OnScrollListener 
{
    /**
     * Set once in the constructor; neither callback here reads it.
     */
    final TargetListFragment fragment;

    FragmentScrollListener(final TargetListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Per-frame position updates are not needed here, so this stays empty.
     */
    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, 
                               final int visibleItemCount, final int totalItemCount)
    {}

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) 
    {
        // hide the comment input as soon as the user starts dragging the list
        switch (scrollState) 
        {
	        // Idle and fling leave the comment input as it was.
	        case OnScrollListener.SCROLL_STATE_IDLE:
        	case OnScrollListener.SCROLL_STATE_FLING:
                break;
	        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	        	MainActivity.hideCommentInput();
                break;
        }
    }
}
