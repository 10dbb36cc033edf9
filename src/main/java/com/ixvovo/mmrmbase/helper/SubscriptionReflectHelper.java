/*
 * Lazily creates one shared instance that loads a subscription module class by name through
 * reflection and forwards page-opening calls to it. When the class cannot be loaded, the delegate
 * stays null and each call does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

import timber.log.Timber;

public class SubscriptionReflectHelper {

    private BaseSubscriptionReflectHelper mBaseSubscriptionReflectHelper;

    private static volatile SubscriptionReflectHelper sInstance;

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the instance is
     * published, and the second null check inside the lock stops two racing threads from both
     * constructing it.
     */
    public static SubscriptionReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (SubscriptionReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new SubscriptionReflectHelper();
                }
            }
        }
        return sInstance;
    }

    private SubscriptionReflectHelper() {
        try {
            // BaseMyApplication's context must be ready, since the class name comes from a string
            // resource. The class needs an accessible no-argument constructor and must extend
            // BaseSubscriptionReflectHelper; otherwise the exception is caught and logged.
            mBaseSubscriptionReflectHelper = (BaseSubscriptionReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringIds.subscriptionClassName)).newInstance();
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void openSubscriptionPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openSubscriptionPage(context);
        }
    }

    public void openSubscriptionMyOrderHistoryPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openSubscriptionMyOrderHistoryPage(context);
        }
    }

    public void openMySubscriptionPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(context, "");
        }
    }

    public void openMySubscriptionPage(Context context, String subscriptionPath) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(context, subscriptionPath);
        }
    }
}
