/*
 * Lazily created singleton that opens bundle detail and order history pages through a class loaded
 * by name from a string resource. Load failures are logged at debug level and leave the handler
 * null, so both open methods then do nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

import timber.log.Timber;

public class RegularReflectHelper {

    /** single object */
    private static volatile RegularReflectHelper sInstance;

    /** reflex object */
    private BaseRegularReflectHelper mBaseRegularReflectHelper;

    private RegularReflectHelper() {
        // The configured class name is logged at error level once, when the singleton is built.
        // Here the resource is read outside the try, so a missing string resource propagates out
        // of getInstance.
        Timber.e(BaseMyApplication.getContext().getString(StringIds.regular_reflect_class));
        //反射加載類
        final String reflectClassName = BaseMyApplication.getContext().getString(StringIds.regular_reflect_class);
        try {
            mBaseRegularReflectHelper = (BaseRegularReflectHelper) Class.forName(reflectClassName).newInstance();
        } catch (Exception e) {
            // Only the class lookup, construction and cast failures are caught and logged here.
            Timber.d(e);
        }
    }

    public static RegularReflectHelper getInstance() {
        if (sInstance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (RegularReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new RegularReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public void openBundleDetailPage(Context context, String packid) {
        if (mBaseRegularReflectHelper != null) {
            mBaseRegularReflectHelper.openBundleDetailPage(context, packid);
        }
    }

    public void openOrderHistoryPage(Context context) {
        if (mBaseRegularReflectHelper != null) {
            mBaseRegularReflectHelper.openOrderHistoryPage(context);
        }
    }

}
