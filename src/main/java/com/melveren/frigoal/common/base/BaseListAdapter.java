/*
 * Backs a list view with one shared mutable list: replaceItems and appendItems fill it, getCount
 * and getItem read it for the adapter, and each row's position doubles as its id.
 */
package com.melveren.frigoal.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	public List items;
	public Context mContext;

	public BaseListAdapter(final Context mContext) {
		super();
		items = new ArrayList();
		this.mContext = mContext;
	}

	/**
	 * Clears first, so a null argument leaves the list empty rather than unchanged.
	 */
	public final void replaceItems(final List items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}

	public final void appendItems(final List items2) {
		if (items2 != null) {
			items.addAll(items2);
		}
	}

	public final List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

}
