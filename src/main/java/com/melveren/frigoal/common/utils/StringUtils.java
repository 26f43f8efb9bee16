package com.melveren.frigoal.common.utils;

/**
 * String helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Keeps only the decimal digits of text, e.g. "2016 年" gives "2016"; null gives "".
	 */
	public static String extractDigits(CharSequence text) {
		StringBuilder digits = new StringBuilder();
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c >= '0' && c <= '9') {
					digits.append(c);
				}
			}
		}
		return digits.toString();
	}

	/**
	 * The number text holds, or fallback when it holds none (e.g. "" or ".").
	 */
	public static double parseDouble(String text, double fallback) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
