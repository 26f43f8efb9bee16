package com.melveren.frigoal.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson helpers for the server's answers. A null or empty input gives null (or an empty list),
 * never an exception.
 */
public final class JsonUtils {

	private JsonUtils() {
	}

	/**
	 * The value under key as text: nested objects and arrays as JSON, numbers in decimal, booleans
	 * as true/false. Null when json is empty, not an object, or lacks the key.
	 */
	public static String getString(String json, String key) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			JSONObject object = JSON.parseObject(json);
			return object == null ? null : object.getString(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> T parseObject(String json, Class<T> clazz) {
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		return JSON.parseObject(json, clazz);
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		if (json == null || json.trim().length() == 0) {
			return new ArrayList<T>();
		}
		List<T> list = JSON.parseArray(json, clazz);
		return list == null ? new ArrayList<T>() : list;
	}
}
