/*
 * Passes messages to TLog; the two-argument form logs only when show is true.
 */
package com.lanvinia.adwlf.util;

/**
 * 日志, written through TLog.
 */
public class EshareLoger {

	public static void logI(String message) {
		TLog.log(message);
	}

	public static void logI(boolean show, String message) {
		if (show) {
			TLog.log(message);
		}
	}
}
