package com.ixvovo.wmacommonkit.widget;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup shared by every screen. Activities call init from onCreate and fragments call
 * setup once their view exists; both do the same.
 */
public class WidgetHelper {

    /**
     * Keeps the soft keyboard hidden when the screen opens, and resizes the layout around the
     * keyboard once it shows.
     */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setup(Activity activity) {
        init(activity);
    }
}
