package com.ixvovo.mmrmbase.model.local;

import java.util.Calendar;

/**
 * A date of the search config, given as years, months and days from today (negative for the past).
 * All zero, or unset, means today.
 */
public class DateOption {
    private int year;
    private int month;
    private int day;

    /**
     * A new Calendar on each call: now, moved by the configured offsets.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }
}
