/*
 * Process-wide static holder for two Rc strings, an enabled flag, a SpecialRCListener and an
 * application context, all set together by init and read through static getters. Until init runs,
 * the getters return null or false.
 */
package app.store.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public abstract class SpecialRcHolder {

    private static String rcPrimary;
    private static String rcSecondary;
    private static boolean rcEnabled;
    private static SpecialRCListener specialRcListener;
    private static Context appContext;

    public static String getRcPrimary() {
        return rcPrimary;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getRcSecondary() {
        return rcSecondary;
    }

    public static SpecialRCListener getSpecialRcListener() {
        return specialRcListener;
    }

    public static void init(Context context, String primary, String secondary, boolean enabled, SpecialRCListener listener) {
        // Keeping the application context rather than the one passed in stops a static field from
        // holding on to an Activity.
        appContext = context.getApplicationContext();
        rcPrimary = primary;
        rcSecondary = secondary;
        specialRcListener = listener;
        rcEnabled = enabled;
    }

    public static boolean isRcEnabled() {
        return rcEnabled;
    }

    public static void setRcPrimary(String value) {
        rcPrimary = value;
    }
}
