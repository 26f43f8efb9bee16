package com.melveren.frigoal.common.view;

public interface PinnedSectionCallback {
	void onSectionPinned();

	void onSectionUnpinned();
}
