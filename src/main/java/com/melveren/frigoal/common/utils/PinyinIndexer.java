package com.melveren.frigoal.common.utils;

import com.easemob.util.HanziToPinyin;

/**
 * Groups names by their index letter: "A".."Z" from the first letter of the name's pinyin, "?" for
 * an entry marked "?<id>|" (a phone contact who is a member), "#" for anything else.
 */
public final class PinyinIndexer implements KeyExtractor {

	private final GroupedList helper = new GroupedList(this);

	/**
	 * The index letter of s, e.g. "Z" for "张三", "A" for "ann", "#" for "123".
	 */
	public static String getFirstLetter(String s) {
		if (s == null || s.length() == 0 || Character.isDigit(s.charAt(0))) {
			return "#";
		}
		if (s.charAt(0) == '?') {
			return "?";
		}
		String letter = HanziToPinyin.getInstance().get(s.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
		char c = letter.charAt(0);
		return (c < 'A' || c > 'Z') ? "#" : letter;
	}

	@Override
	public Object getKey(Object object) {
		return getFirstLetter(object.toString());
	}

	public final GroupedList getHelper() {
		return helper;
	}
}
