/*
 * Keeps a JSON list of notification ids for each message type, in a SharedPreferences file whose
 * name AppConfigManager prefixes. Adding reads the current list, appends the new id and writes the
 * list back. Removing drops the whole list for that type.
 */
package com.ixvovo.mmrmbase.prefs;

import config.AppConfigManager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationIdPrefs {
    @NonNull
    private static String getPrefsName() {
        return AppConfigManager.getInstance().getPrefixedName("notification_id_prefs");
    }

    /**
     * Duplicates are kept: adding id 7 twice for the same type stores [7,7]. logPrefs is not read.
     */
    public static void addNotificationId(@NonNull Context context ,@NonNull String messageType, int broadcastId, @NonNull String logPrefs) {
        SharedPreferences.Editor editor = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).edit();
        List<Integer> idList = getNotificationIds(context, messageType);
        idList.add(broadcastId);
        editor.putString(messageType, new Gson().toJson(idList));
        // apply writes asynchronously. A read right after it still sees the new value, because the
        // in-memory preferences are updated first.
        editor.apply();
    }

    public static void removeNotificationIds(@NonNull Context context ,@NonNull String messageType) {
        SharedPreferences.Editor editor = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).edit();
        editor.remove(messageType);
        editor.apply();
    }

    @NonNull
    public static List<Integer> getNotificationIds(@NonNull Context context ,@NonNull String messageType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // Gson returns null for the empty-string default when the key is absent. The null check
        // turns a missing key into an empty, mutable list that addNotificationId can append to.
        @Nullable List<Integer> idList = new Gson().fromJson(sharedPreferences.getString(messageType, ""),
                new TypeToken<List<Integer>>() {}.getType());
        if (idList==null) {
            idList = new ArrayList<>();
        }
        return idList;
    }
}
