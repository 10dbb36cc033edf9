/*
 * Runs runtime permission checks for the camera and for gallery storage, with an explanatory
 * dialog shown before the system request. SharedPreferences records whether each permission set
 * has been asked about before. checkCamera and checkGallery store the caller's listener, then call
 * checkMultiplePermission, which either reports granted, reports denied, or shows a dialog whose
 * button launches the shared request launcher. registerPermissionResult must run on the activity
 * first so that this launcher exists. Its callback routes the result map to the stored camera or
 * gallery listener, and the single shared instance holds the launcher and both listeners.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;

import java.util.Map;

public class MemberPermissionHelper {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    public static volatile MemberPermissionHelper instance = null;

    private static final String[] cameraPermission = new String[]{android.Manifest.permission.CAMERA};
    /**
     * The result callback treats the two storage permissions as one gallery grant: both must be
     * granted.
     */
    private static final String[] galleryPermission = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set only by registerPermissionResult. The dialog actions in checkMultiplePermission call
     * launch on it, so it must be registered before a check can show a dialog.
     */
    private ActivityResultLauncher<String[]> multipleRequestResultLauncher;

    private static final String PERMISSION_PREFS = "permissions_prefs";

    /**
     * Kept so the asynchronous result callback can reach the caller. Each checkCamera or
     * checkGallery call replaces the previous listener of its kind.
     */
    private MemberPermissionListener cameraPermissionListener;
    private MemberPermissionListener galleryPermissionListener;

    /**
     * Missing keys default to true, so a permission that has never been recorded counts as a first
     * ask.
     */
    public Boolean isFirstAskPermission(Context context, String permission) {
        SharedPreferences shared = context.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        return (shared.getBoolean(permission, true));
    }

    public void setIsFirstAskPermission(Context context, String permission, Boolean isFirstAsk) {
        SharedPreferences shared = context.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(permission, isFirstAsk);
        editor.apply();
    }

    /**
     * The key joins the permissions with "_". For example, a one-element array {CAMERA} gives
     * "android.permission.CAMERA", the same key the single-String overload uses. The array must be
     * non-empty, because element 0 is read unconditionally.
     */
    public Boolean isFirstAskPermission(Context context, String[] permission) {
        String key = permission[0];
        for (int i = 1; i < permission.length; i++) {
            key += "_" + permission[i];
        }
        SharedPreferences shared = context.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        return (shared.getBoolean(key, true));
    }

    public void setIsFirstAskPermission(Context context, String[] permission, Boolean isFirstAsk) {
        // Builds the key exactly as the getter does; both must stay in step or the stored flag is
        // never found.
        String key = permission[0];
        for (int i = 1; i < permission.length; i++) {
            key += "_" + permission[i];
        }
        SharedPreferences shared = context.getSharedPreferences(PERMISSION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, isFirstAsk);
        editor.apply();
    }

    /**
     * Only the first permission that is not yet granted decides the outcome, because every branch
     * inside the loop returns. If all are granted, the loop ends, the set is marked as asked and
     * granted is reported at once.
     */
    private void checkMultiplePermission(ComponentActivity context, String[] specificPermissionList, String message, MemberPermissionListener memberPermissionListener) {
        for (String permission : specificPermissionList) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            // The first-ask flag is stored for the whole set, not for the single permission being
            // checked.
            if (!isFirstAskPermission(context, specificPermissionList)) {
                for (String permissionCe : specificPermissionList) {
                    // If any permission in the set wants a rationale, the dialog is shown again
                    // and its button re-launches the request for the whole set.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissionCe)) {
                        Utility.showCommonDialog(context, message, view -> multipleRequestResultLauncher.launch(specificPermissionList));
                        return;
                    }
                }
                // Already asked and no rationale wanted, so denial is reported without prompting
                // the user again.
                memberPermissionListener.onPermissionDenied();
            } else {
                Utility.showCommonDialog(context, message, view -> {
                    // The set is marked as asked only when the user presses the dialog button, not
                    // when the dialog is shown.
                    setIsFirstAskPermission(context, specificPermissionList, false);
                    multipleRequestResultLauncher.launch(specificPermissionList);
                });
                return;
            }

            return;
        }
        setIsFirstAskPermission(context, specificPermissionList, false);
        memberPermissionListener.onPermissionGranted();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static MemberPermissionHelper getInstance() {
        if (instance == null) {
            synchronized (MemberPermissionHelper.class) {
                if (instance == null) {
                    instance = new MemberPermissionHelper();
                }
            }
        }
        return instance;
    }

    public void checkCamera(ComponentActivity context, String dialogMessage, MemberPermissionListener permissionListener) {
        // The listener is stored before the check, so a result arriving later through the launcher
        // callback reaches this caller.
        this.cameraPermissionListener = permissionListener;

        checkMultiplePermission(context, cameraPermission, dialogMessage, permissionListener);
    }

    public void checkGallery(ComponentActivity context, String dialogMessage, MemberPermissionListener permissionListener) {
        this.galleryPermissionListener = permissionListener;

        checkMultiplePermission(context, galleryPermission, dialogMessage, permissionListener);
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, for example in onCreate. Calling this again replaces the launcher for all later
     * checks.
     */
    public void registerPermissionResult(AppCompatActivity context) {
        multipleRequestResultLauncher =
                context.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> isGranted) {
                                // The kind of request is inferred from which keys are in the
                                // result map: the camera key first, otherwise either storage key.
                                if (isGranted.containsKey(cameraPermission[0])) {
                                    if (cameraPermissionListener != null) {
                                        if (Boolean.TRUE.equals(isGranted.get(cameraPermission[0]))) {
                                            cameraPermissionListener.onPermissionGranted();
                                        } else {
                                            cameraPermissionListener.onPermissionDenied();
                                        }
                                    }
                                } else if (isGranted.containsKey(galleryPermission[0]) || isGranted.containsKey(galleryPermission[1])) {
                                    if (galleryPermissionListener != null) {
                                        // Boolean.TRUE.equals yields false for a missing or null
                                        // entry. So if the map holds only one storage key, the
                                        // result is denied.
                                        boolean r = Boolean.TRUE.equals(isGranted.get(galleryPermission[0]));
                                        boolean w = Boolean.TRUE.equals(isGranted.get(galleryPermission[1]));
                                        if (r && w) {
                                            galleryPermissionListener.onPermissionGranted();
                                        } else {
                                            galleryPermissionListener.onPermissionDenied();
                                        }
                                    }
                                }
                            }
                        });
    }

    public interface MemberPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

}
