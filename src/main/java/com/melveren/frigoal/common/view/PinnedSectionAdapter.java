package com.melveren.frigoal.common.view;

import android.widget.ListAdapter;

/**
 * An adapter that tells which items are pinned sections.
 */
public interface PinnedSectionAdapter extends ListAdapter {
	/**
	 * @param position position of item which type is checked
	 * @return <code>true</code> if item is pinned section view false otherwise
	 */
	boolean isItemPinned(int position);
}
