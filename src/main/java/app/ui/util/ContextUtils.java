package app.ui.util;

import android.content.Context;

/**
 * Context checks made before showing a dialog or starting a request.
 */
public abstract class ContextUtils {

    /**
     * True when the context is null or belongs to an activity that is finishing or destroyed.
     */
    public static boolean isFinishing(Context context) {
        return WebContentLoader.isContextInvalid(context);
    }

    public static boolean isActivityFinishing(Context context) {
        return isFinishing(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return WebContentLoader.isNetworkConnected(context);
    }
}
