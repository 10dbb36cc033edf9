/*
 * Formats a countdown given in whole seconds as a localized string. It picks one of four string
 * resources by size: day/hour/minute, hour/minute/second, minute/second, or seconds only.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import config.AppConfigManager;

import android.content.Context;

public class CouponActivityCountdownTimeParser {

	private static final int DAY_SECONDS = 86400;
	private static final int HOUR_SECONDS = 3600;
	private static final int MIN_SECONDS = 60;

	/**
	 * Each branch takes the largest unit by integer division and passes the remainder on to the
	 * next unit. For example, 90061 gives 1 day, 1 hour and 1 minute; the leftover second is not
	 * shown in the day format.
	 */
	public static String getTime(Context context, int allSecond) {

		if (allSecond >= DAY_SECONDS) {
			//大於等於1天
			int day = allSecond / DAY_SECONDS;
			int hour = (allSecond - (DAY_SECONDS * day)) / HOUR_SECONDS;
			// Seconds are not computed here because the day format has only three placeholders.
			int min = (allSecond - (DAY_SECONDS * day) - (HOUR_SECONDS * hour)) / MIN_SECONDS;
			return context.getString(AppConfigManager.getInstance()
							.getStringResId("couponactivitylist_dayhourmin"),
					day, hour, min);
		} else if (allSecond < DAY_SECONDS && allSecond >= HOUR_SECONDS) {
			//小於1天且大於等於1小時
			int hour = allSecond / HOUR_SECONDS;
			int min = (allSecond - (HOUR_SECONDS * hour)) / MIN_SECONDS;
			// Example: 3725 gives hour 1; the remaining 125 seconds give min 2 and then sec 5.
			int sec = allSecond - (HOUR_SECONDS * hour) - (MIN_SECONDS * min);
			return context.getString(AppConfigManager.getInstance()
							.getStringResId("couponactivitylist_hourminsec"),
					hour, min, sec);
		} else if (allSecond < HOUR_SECONDS && allSecond >= MIN_SECONDS) {
			//小於1小時且大於等於1分鐘
			int min = allSecond / MIN_SECONDS;
			int sec = allSecond - (MIN_SECONDS * min);
			return context.getString(AppConfigManager.getInstance()
							.getStringResId("couponactivitylist_minsec"),
					min, sec);
		} else if (allSecond < MIN_SECONDS) {
			//小於1分
			return context.getString(AppConfigManager.getInstance()
					.getStringResId("couponactivitylist_sec"),
					allSecond);
		}

		return "";
	}
}
