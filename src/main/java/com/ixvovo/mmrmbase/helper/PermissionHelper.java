/*
 * Decides whether and how to ask for the notification permission on Android 13 and above, then
 * reports through PermissionListener.onPermissionAskEnd. On older versions, or when the permission
 * is already granted, the listener is called at once. When it is denied, a preference flag tells
 * whether the user was ever asked. A first ask shows an explanatory dialog before the system
 * request. Later asks show that dialog only when the system says a rationale should be shown, and
 * otherwise end immediately. When a dialog is shown, the listener runs only after the system
 * request returns.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;

public class PermissionHelper {
    private static final String PERMISSION_PREFS = "permissions_prefs";
    private static final String NOTIFICATION_FIRST_ASK = "notification_first_ask";

    public static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public interface PermissionListener {
        void onPermissionAskEnd();
    }

    public void checkNotification(ComponentActivity componentActivity, PermissionListener permissionListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 13
            // A new launcher is registered on every call; AndroidX only allows registration before
            // the activity reaches STARTED, so checkNotification must be called early in the
            // activity's lifecycle on Android 13 and above.
            ActivityResultLauncher<String> requestLauncher = componentActivity.registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        // isGranted is not inspected; the listener ends the flow whether the user
                        // granted or denied.
                        showLog("shouldShowRequestPermissionRationale after permission ask: " + ActivityCompat.shouldShowRequestPermissionRationale(componentActivity, Manifest.permission.POST_NOTIFICATIONS));
                        permissionListener.onPermissionAskEnd();
                    }
            );

            if (ContextCompat.checkSelfPermission(componentActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                showLog("notification PERMISSION_DENIED");
                // The flag defaults to true, so a user never recorded as asked gets the
                // explanatory dialog first.
                if (isFirstAskNotification(componentActivity)) {
                    showLog("notification first ask");
                    Utility.showCommonDialog(componentActivity,
                            componentActivity.getString(AppConfigManager.getInstance().getStringResId("g_a_permission_notification_message")),
                            view -> {
                                // The flag is cleared only when the dialog button is tapped, just
                                // before the system request.
                                setIsFirstAskNotification(componentActivity, false);
                                requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                            }
                    );
                } else {
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(componentActivity, Manifest.permission.POST_NOTIFICATIONS);
                    showLog("shouldShowRequestPermissionRationale before permission ask: " + shouldShowRequestPermissionRationale);
                    // The system reports true after an earlier denial that can still be asked
                    // again; when it reports false, no dialog or request is made and the flow ends
                    // here.
                    if (shouldShowRequestPermissionRationale) {
                        Utility.showCommonDialog(componentActivity,
                                componentActivity.getString(AppConfigManager.getInstance().getStringResId("g_a_permission_notification_message")),
                                view -> requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        );
                    } else {
                        permissionListener.onPermissionAskEnd();
                    }
                }
            } else {
                showLog("notification PERMISSION_GRANTED");
                // Recording the user as asked here keeps the first-time dialog from appearing if
                // the permission is later revoked.
                setIsFirstAskNotification(componentActivity, false);
                permissionListener.onPermissionAskEnd();
            }
        } else {
            // Before Android 13 notifications need no runtime permission, so there is nothing to
            // ask.
            permissionListener.onPermissionAskEnd();
        }
    }

    /**
     * Returns true when the key has never been written.
     */
    public Boolean isFirstAskNotification(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        return preferences.getBoolean(NOTIFICATION_FIRST_ASK, true);
    }

    public void setIsFirstAskNotification(Context context, Boolean isFirstAsk) {
        SharedPreferences preferences = context.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NOTIFICATION_FIRST_ASK, isFirstAsk);
        // apply writes to disk in the background; the new value is readable from these preferences
        // right away.
        editor.apply();
    }

    /**
     * The body is empty, so every message passed here is discarded.
     */
    private void showLog(String message) {
    }
}
