package com.melveren.frigoal.common.view;

import android.view.View;

final class ListItemRecord {
	public int position;
	public long id;
	public View view;
}
