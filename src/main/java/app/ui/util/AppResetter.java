package app.ui.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Debug reset: wipes all of this app's data, the same as "Clear storage" in the system settings.
 * The system then stops the app.
 */
public abstract class AppResetter {
    public static void reset(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.clearApplicationUserData();
    }
}
