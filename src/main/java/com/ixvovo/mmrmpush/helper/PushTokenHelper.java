/*
 * Keeps the push token in a private SharedPreferences file under one key and creates the app's
 * four notification channels. getPushToken returns an empty string when nothing has been saved,
 * and callers treat that as no token.
 */
package com.ixvovo.mmrmpush.helper;

import app.resources.ids.StringIds;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PushTokenHelper {
    private static final String PUSH_TOKEN_PREF = "push_token_pref";
    private static final String PUSH_TOKEN = "push_token";
    public static String getPushToken(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PUSH_TOKEN_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PUSH_TOKEN, "");
    }

    /**
     * TargetApi only silences lint for the API 26 channel classes and adds no runtime version
     * check, so the caller decides when this runs.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void setNotificationChannelForAndroid8(Context activity) {
        try {

            // The default channel uses its id string as its visible name, while the other three
            // have separate name strings. All four use high importance with lights and vibration.
            NotificationChannel notificationChannel = new NotificationChannel(activity.getString(StringIds.defaultChannelId), activity.getString(StringIds.defaultChannelId),
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            NotificationChannel guestChannel = new NotificationChannel(activity.getString(StringIds.publicMessageChannelId), activity.getString(StringIds.publicMessageChannelName),
                    NotificationManager.IMPORTANCE_HIGH);

            guestChannel.enableLights(true);
            guestChannel.enableVibration(true);

            NotificationChannel memberNotificationChannel = new NotificationChannel(activity
                    .getString(StringIds.memberMessageChannelId), activity.getString(StringIds.memberMessageChannelName),
                    NotificationManager.IMPORTANCE_HIGH);

            memberNotificationChannel.enableLights(true);
            memberNotificationChannel.enableVibration(true);

            NotificationChannel memberNotificationCenterChannel = new NotificationChannel(activity
                    .getString(StringIds.memberNotificationChannelId), activity.getString(StringIds.memberNotificationChannelName),
                NotificationManager.IMPORTANCE_HIGH);

            memberNotificationCenterChannel.enableLights(true);
            memberNotificationCenterChannel.enableVibration(true);

            NotificationManager notificationManager = (NotificationManager) activity.
                    getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists is allowed, and the system keeps
            // user-changed settings such as importance, so this can run on every start.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.createNotificationChannel(guestChannel);
            notificationManager.createNotificationChannel(memberNotificationChannel);
            notificationManager.createNotificationChannel(memberNotificationCenterChannel);

        } catch (Exception e) {
            // Any exception is printed and swallowed; channels after the failing call are not
            // created.
            e.printStackTrace();
        }
    }

    public static void setPushToken(Context context, String firebaseToken) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences(PUSH_TOKEN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUSH_TOKEN, firebaseToken);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getPushToken call straight after sees the new token.
        editor.apply();
    }
}
