package com.lanvinia.adwlf.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/** True for null, "" and blank text. */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
