package com.normevo.common.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * Null-like: null, blank, or the text "null".
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	/**
	 * True when none of the arguments is null-like.
	 */
	public static boolean isNotNull(String... strs) {
		for (String str : strs) {
			if (isNull(str)) {
				return false;
			}
		}
		return true;
	}
}
