/*
 * Stores the window's top and bottom inset values in a private SharedPreferences file, so any
 * screen can read them later with only a Context.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class StatusBarHelper {

    private static final String STATUS_BAR_PREF = "status_bar_prefs";
    private static final String INSETS_TOP = "insets_top";
    private static final String INSETS_BOTTOM = "insets_bottom";

    /**
     * Returns 0 until setInsetsBottom has stored a value, and getInsetsTop behaves the same way
     * for the top inset.
     */
    public static int getInsetsBottom(Context mContext) {
        SharedPreferences statusBarPreference = mContext.getSharedPreferences(STATUS_BAR_PREF, Context.MODE_PRIVATE);
        return statusBarPreference.getInt(INSETS_BOTTOM, 0);
    }

    public static void setInsetsBottom(Context mContext, int insets) {
        SharedPreferences statusBarPreference = mContext.getSharedPreferences(STATUS_BAR_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = statusBarPreference.edit();
        editor.putInt(INSETS_BOTTOM, insets);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after this sees the new value.
        editor.apply();
    }

    public static int getInsetsTop(Context mContext) {
        SharedPreferences statusBarPreference = mContext.getSharedPreferences(STATUS_BAR_PREF, Context.MODE_PRIVATE);
        return statusBarPreference.getInt(INSETS_TOP, 0);
    }

    public static void setInsetsTop(Context mContext, int insets) {
        SharedPreferences statusBarPreference = mContext.getSharedPreferences(STATUS_BAR_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = statusBarPreference.edit();
        editor.putInt(INSETS_TOP, insets);
        editor.apply();
    }
}
