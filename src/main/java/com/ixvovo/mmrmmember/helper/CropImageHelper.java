/*
 * Starts CropImageActivity for a given original image URI, optionally with a fixed aspect ratio,
 * and routes the crop result to a callback through a launcher registered with the AndroidX
 * activity-result API. launchCropImageResult must be called before either start method; each call
 * records the activity's launcher and adds an ON_DESTROY observer. When a registered activity is
 * destroyed, the current launcher falls back to the newest registration still alive, or to null
 * when none is left.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;

import com.ixvovo.mmrmmember.CropImageActivity;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Process-wide singleton holding a single launcher. Each registration replaces the previous one,
 * so results always go to the callback registered last by an activity that is not yet destroyed.
 */
public class CropImageHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CropImageHelper instance;
    private ActivityResultLauncher<Intent> pickCropImage;
    /**
     * The insertion order of this map is the registration order, and entries leave it only on
     * ON_DESTROY.
     */
    private final LinkedHashMap<AppCompatActivity, ActivityResultLauncher<Intent>> launchers = new LinkedHashMap<>();

    public static CropImageHelper getInstance() {
        if (instance == null) {
            synchronized (CropImageHelper.class) {
                if (instance == null)
                    instance = new CropImageHelper();
            }
        }
        return instance;
    }

    public void launchCropImageResult(AppCompatActivity activity, ActivityResultCallback<ActivityResult> resultCallback) {
        // registerForActivityResult throws once the activity has reached STARTED, so this must be
        // called during onCreate or earlier.
        pickCropImage = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback);
        // Removing before putting moves a re-registering activity to the end, because put on an
        // existing key keeps its old position; this keeps the last entry the newest registration.
        launchers.remove(activity);
        launchers.put(activity, pickCropImage);
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                launchers.remove(activity);
                pickCropImage = null;
                // Leaves pickCropImage at the last value in iteration order, which is the newest
                // surviving registration; an empty map leaves it null.
                for (ActivityResultLauncher<Intent> launcher : launchers.values()) pickCropImage = launcher;
            }
        });
    }

    /**
     * The activity only supplies the Intent's context; the launch goes through the newest
     * registered launcher, which may belong to another activity.
     */
    public void startCropImage(AppCompatActivity activity, Uri originalImageUri) {
        Intent intent = new Intent();
        intent.setClass(activity, CropImageActivity.class);
        intent.putExtra("BUNDLE_KEY_ORIGINAL_IMAGE_URI", originalImageUri);
        pickCropImage.launch(intent);
    }

    public void startCropImageWithAspectRatio(AppCompatActivity activity, Uri originalImageUri, int ratioX, int ratioY) {
        Intent intent = new Intent();
        intent.setClass(activity, CropImageActivity.class);
        intent.putExtra("BUNDLE_KEY_ORIGINAL_IMAGE_URI", originalImageUri);
        intent.putExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_X", ratioX);
        intent.putExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_Y", ratioY);
        intent.putExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_FIX", true);
        pickCropImage.launch(intent);
    }

}
