/*
 * Lazily created singleton that forwards push token registration and removal, notification channel
 * setup, notification tap intents and message handler lookup to a push handler class loaded by
 * name. When loading fails, the handler stays null. The void methods then do nothing, and both
 * getters return null.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;

import java.util.Collections;
import java.util.List;

public class PushModuleReflectHelper {

    /** single object */
    private static volatile PushModuleReflectHelper sInstance;

    /** reflex object */
    private BasePushModuleReflectHandler mBaseReflectHandler;

    private PushModuleReflectHelper() {
        try {
            //反射加載類
            final String reflectClassName = BaseMyApplication.getContext().getString(StringIds.push_reflect_class);
            // Any failure to load or cast the named class is ignored, leaving the handler null.
            mBaseReflectHandler = (BasePushModuleReflectHandler) Class.forName(reflectClassName).newInstance();
        } catch (Exception ignore) {
            
        }
    }

    public static PushModuleReflectHelper getInstance() {
        if (sInstance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (PushModuleReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushModuleReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 註冊推播
     * */
    public void registerPushToken(Context context) {
        if (mBaseReflectHandler != null) {
            mBaseReflectHandler.registerPushToken(context);
        }
    }

    /**
     * 取消註冊推播
     * */
    public void deregisterPushToken(Context context) {
        if (mBaseReflectHandler != null) {
            mBaseReflectHandler.deregisterPushToken(context);
        }
    }

    /**
     * 註冊推播通道
     * */
    public void registerChannel(Context context) {
        if (mBaseReflectHandler != null) {
            mBaseReflectHandler.registerChannel(context);
        }
    }

    /**
     * 取得推播的點擊事件 Intent
     * */
    public Intent getMMRMNotificationIntent(Context context, RemoteMessage remoteMessage) {
        if (mBaseReflectHandler != null) {
            return mBaseReflectHandler.getMMRMNotificationIntent(context, remoteMessage);
        }

        // Null when no handler loaded, so callers must check before using the intent.
        return null;
    }

    /**
     * Returns null when no handler loaded, an empty list when the handler returns null, and
     * otherwise the handler's list.
     */
    public List<BasePushMessageHandler> getPushMessageHandler() {
        if (mBaseReflectHandler != null) {
            if (mBaseReflectHandler.getPushMessageHandler() != null) {
                return mBaseReflectHandler.getPushMessageHandler();
            }

            // Collections.emptyList is immutable, so adding to the returned list throws
            // UnsupportedOperationException.
            return Collections.emptyList();
        }

        return null;
    }
}
