/*
 * Static logging helpers that share one logger named after LoggerUtil.
 */
package com.yx.tcbj.center.biz.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.NonNull;
import org.springframework.lang.Nullable;

interface LoggerUtil {
	Logger logger = LoggerFactory.getLogger(LoggerUtil.class);
	
	public static void printLog(@NonNull final String message, @Nullable Level level) {
		// Only Level.error logs at error level; info and null both log at info.
		if (Level.error.equals(level)) {
			logger.error(message);
		} else {
			logger.info(message);
		}
	}
	
	public static void printLog(@NonNull final String message) {
		printLog(message, Level.info);
	}
	
	public enum Level {
		info, error;
	}
}
