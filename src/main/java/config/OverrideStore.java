package config;

import android.content.Context;

/**
 * Keeps the server URL typed into the debug menu, in its own shared preferences file. A new value
 * replaces the previous one.
 */
public abstract class OverrideStore {
    private static final String PREFS_NAME = "debug_override_prefs";
    private static final String KEY_URL = "override_url";

    public static void save(Context context, String url) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_URL, url)
                .apply();
    }
}
