package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Implemented by the point module and loaded by PointReflectHelper from the class name in a
 * string resource.
 */
public abstract class BasePointReflectHelper {

    /**
     * Opens the point list, or the detail page when that is the better target. The listener does
     * the actual navigation.
     */
    public abstract void openMyPointPage(Context context, OnOpenMyPointPageListener listener);

    public interface OnOpenMyPointPageListener {
        void openMyPoint(Context context);

        void openMyPointDetail(Context context, int point_id);
    }
}
