package com.melveren.frigoal.module.im.adapter;

import android.widget.Filter;

import com.easemob.component.domain.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters contacts by user name prefix; an empty prefix restores the adapter's backup list.
 */
final class ContactFilter extends Filter {
	final ContactAdapter adapter;
	List sourceList;

	ContactFilter(ContactAdapter adapter, List sourceList) {
		this.adapter = adapter;
		this.sourceList = sourceList;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		if (prefix == null || prefix.length() == 0) {
			results.values = new ArrayList(adapter.backupList);
			results.count = adapter.backupList.size();
		} else {
			String prefixString = prefix.toString();
			List<User> newValues = new ArrayList<User>();
			for (Object o : adapter.backupList) {
				User user = (User) o;
				String username = user.getUsername();
				if (username != null && username.startsWith(prefixString)) {
					newValues.add(user);
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		sourceList.clear();
		sourceList.addAll((List) results.values);
		if (results.count > 0) {
			adapter.filterActive = true;
			adapter.notifyDataSetChanged();
			adapter.filterActive = false;
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
