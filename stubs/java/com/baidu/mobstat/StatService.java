/*
 * Stand-in for the analytics service (stubs/): it keeps the settings it is given and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {

	private static String appKey;
	private static String appChannel;
	private static int logSenderDelayed;
	private static SendStrategyEnum sendStrategy;

	private StatService() {
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static void setAppChannel(Context context, String channel, boolean withPreference) {
		appChannel = channel;
	}

	public static void setLogSenderDelayed(int seconds) {
		logSenderDelayed = seconds;
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval,
			boolean onlyWifi) {
		sendStrategy = strategy;
	}
}
