package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Implemented by the regular-order module and loaded by RegularReflectHelper from the class name
 * in a string resource.
 */
public abstract class BaseRegularReflectHelper {

    public abstract void openBundleDetailPage(Context context, String packid);

    public abstract void openOrderHistoryPage(Context context);
}
