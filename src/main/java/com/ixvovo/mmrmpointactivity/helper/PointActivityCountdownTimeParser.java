/*
 * Formats a duration in seconds as a localized countdown string, picking one of four
 * AppConfigManager format strings by size: day/hour/minute, hour/minute/second, minute/second or
 * seconds alone.
 */
package com.ixvovo.mmrmpointactivity.helper;

import config.AppConfigManager;

import android.content.Context;

public class PointActivityCountdownTimeParser {

    private static final int DAY_SECONDS = 86400;

    private static final int HOUR_SECONDS = 3600;

    private static final int MIN_SECONDS = 60;

    public static String getTime(Context context, int time) {
        String result = "";

        // From one day up the seconds are dropped: 90061 gives day 1, remainder 3661, hour 1,
        // remainder 61, min 1, shown as 1, 1, 1.
        if (time >= DAY_SECONDS) {
            int day = time / DAY_SECONDS;
            time -= day * DAY_SECONDS;
            int hour = time / HOUR_SECONDS;
            time -= hour * HOUR_SECONDS;
            int min = time / MIN_SECONDS;
            result = context.getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_dayhourmin"), day, hour, min);
        } else if (time < DAY_SECONDS && time >= HOUR_SECONDS) {
            int hour = time / HOUR_SECONDS;
            time -= hour * HOUR_SECONDS;
            int min = time / MIN_SECONDS;
            time -= min * MIN_SECONDS;
            int sec = time;
            result = context.getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_hourminsec"), hour, min, sec);
        } else if (time < HOUR_SECONDS && time >= MIN_SECONDS) {
            int min = time / MIN_SECONDS;
            time -= min * MIN_SECONDS;
            int sec = time;
            result = context.getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_minsec"), min, sec);
        } else if (time < MIN_SECONDS) {
            result = context.getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_sec"), time);
        }

        return result;
    }
}
