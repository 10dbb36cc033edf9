package config;

import android.content.Context;

/**
 * Keeps the server URL typed into the debug menu, in its own shared preferences file. A new value
 * replaces the previous one, and the API clients move to it at once (a debug build's
 * AppConfigManager.getServerUrl answers it).
 */
public abstract class OverrideStore {
    private static final String PREFS_NAME = "debug_override_prefs";
    private static final String KEY_URL = "override_url";

    public static void save(Context context, String url) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_URL, url)
                .apply();
        AppConfigManager.getInstance().notifyConfigChange();
    }

    /** The saved URL, or null when none was saved. */
    public static String get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_URL, null);
    }
}
