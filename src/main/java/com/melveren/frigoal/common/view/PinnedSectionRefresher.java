package com.melveren.frigoal.common.view;

/**
 * Posted to refresh the pinned section of the list view.
 */
final class PinnedSectionRefresher implements Runnable {
	
	final PinnedSectionListView listView;
	
	PinnedSectionRefresher(PinnedSectionListView listview) {
		this.listView = listview;
	}

	@Override
	public final void run() {
		listView.refreshPinnedSection();
	}
	
}
