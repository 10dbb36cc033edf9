/*
 * Stores one integer walkthrough version under the key "version" in the "walkthrough_pref" file.
 * The getter returns 0 until a version has been set.
 */
package com.ixvovo.mmrmbase.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class WalkthroughPrefs {
    public static void setWalkthroughVersion(Context context, int version) {
        SharedPreferences.Editor editor = context.getSharedPreferences("walkthrough_pref", Context.MODE_PRIVATE).edit();
        editor.putInt("version",version);
        editor.apply();
    }

    public static int getWalkthroughVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("walkthrough_pref", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("version", 0);
    }
}
