package com.melveren.frigoal.common.utils;

import com.easemob.util.HanziToPinyin;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Orders names and index letters by pinyin: names under the letters "A".."Z" first, then those
 * under "#" and "?"; within one letter by the whole name's pinyin. Works on the items' strings.
 */
public final class ContactComparator implements Comparator {

	private final HashMap pinyins = new HashMap();

	@Override
	public int compare(Object lhs, Object rhs) {
		String l = lhs.toString();
		String r = rhs.toString();
		String lLetter = PinyinIndexer.getFirstLetter(l);
		String rLetter = PinyinIndexer.getFirstLetter(r);
		if (!lLetter.equals(rLetter)) {
			boolean lIndexed = lLetter.charAt(0) >= 'A' && lLetter.charAt(0) <= 'Z';
			boolean rIndexed = rLetter.charAt(0) >= 'A' && rLetter.charAt(0) <= 'Z';
			if (lIndexed != rIndexed) {
				return lIndexed ? -1 : 1;
			}
			return lLetter.compareTo(rLetter);
		}
		return getPinyin(l).compareTo(getPinyin(r));
	}

	private String getPinyin(String s) {
		String pinyin = (String) pinyins.get(s);
		if (pinyin == null) {
			StringBuilder sb = new StringBuilder();
			for (Iterator i = HanziToPinyin.getInstance().get(s).iterator(); i.hasNext();) {
				sb.append(((HanziToPinyin.Token) i.next()).target);
			}
			pinyin = sb.toString();
			pinyins.put(s, pinyin);
		}
		return pinyin;
	}
}
