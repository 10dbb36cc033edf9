package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Implemented by the subscription module and loaded by SubscriptionReflectHelper from the class
 * name in a string resource.
 */
public abstract class BaseSubscriptionReflectHelper {

    public abstract void openSubscriptionPage(Context context);

    public abstract void openSubscriptionMyOrderHistoryPage(Context context);

    /**
     * subscriptionPath may be "" when the caller gives none.
     */
    public abstract void openMySubscriptionPage(Context context, String subscriptionPath);
}
