/*
 * Orders File objects by last-modified time, oldest first; a non-File argument throws
 * ClassCastException.
 */
package com.melveren.frigoal.common.utils;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		File fa = (File)a;
		File fb = (File)b;
		Long ta = Long.valueOf(fa.lastModified());
		Long tb = Long.valueOf(fb.lastModified());
		return ta.compareTo(tb);
	}
}
