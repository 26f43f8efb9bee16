package com.melveren.frigoal.common.utils;

/**
 * Gives the group key of an item of a GroupedList.
 */
public interface KeyExtractor {
	Object getKey(Object object);
}
