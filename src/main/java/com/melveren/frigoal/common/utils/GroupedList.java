/*
 * Groups added objects into lists keyed by what the KeyExtractor returns, keeping keys in
 * first-seen order so a group is addressed by index. sortGroups reorders only the key list, and
 * each group keeps its items in insertion order.
 */
package com.melveren.frigoal.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class GroupedList {
	private List keys = new ArrayList();
	private HashMap groups = new HashMap();
	private KeyExtractor keyExtractor;

	public GroupedList(KeyExtractor ke) {
		this.keyExtractor = ke;
	}

	public final Object getItem(int group, int pos) {
		List g = getGroup(group);
		return g.get(pos);
	}

	public final List getGroup(int i) {
		Object key = keys.get(i);
		List g = (List)groups.get(key);
		return g;
	}

	public final void sortGroups(Comparator comparator) {
		Collections.sort(keys, comparator);
	}

	public final boolean add(Object object) {
		Object key = keyExtractor.getKey(object);
		if (!groups.containsKey(key)) {
			List lst = new ArrayList();
			lst.add(object);
			keys.add(key);
			groups.put(key, lst);
		} else {
			List g = (List) groups.get(key);
			g.add(object);
		}
		// Returns false in every case, whether or not a new group was created.
		return false;
	}

	public final int indexOfKey(Object key) {
		return keys.indexOf(key);
	}

	public final int size() {
		return keys.size();
	}
}
