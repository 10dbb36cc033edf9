/*
 * Push contract: register or deregister the push token, register a notification channel, supply
 * the message handlers, and build the intent for a received Firebase RemoteMessage.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;

import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression", "WeakerAccess"})
public abstract class BasePushModuleReflectHandler {
    /**
     * 註冊 Push Token
     */
    public abstract void registerPushToken(Context context);

    /**
     * 解除註冊 Push Token
     */
    public abstract void deregisterPushToken(Context context);

    public abstract void registerChannel(Context context);

    // Returns the handlers for incoming push messages; which handlers and their order are left to
    // the subclass.
    public abstract List<BasePushMessageHandler> getPushMessageHandler();
    public abstract Intent getMMRMNotificationIntent(Context context, RemoteMessage remoteMessage);
}
