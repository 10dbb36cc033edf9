/*
 * Lazily created singleton that starts three ways of getting an image. The camera writes into a
 * temporary cache file shared through a FileProvider URI. The older ACTION_GET_CONTENT chooser and
 * the camera both report back through the activity's onActivityResult with REQUEST_FROM_GALLERY or
 * REQUEST_TAKE_PHOTO. The file path from the last capture is kept for the caller to read
 * afterwards. The AndroidX photo picker needs launchGalleryResult to register a launcher first,
 * after which openGalleryWithNewMethod launches it.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoHelper {
    /**
     * Request codes the caller compares against in onActivityResult to tell camera results from
     * chooser results.
     */
    public static final int REQUEST_TAKE_PHOTO = 100;
    public static final int REQUEST_FROM_GALLERY = 200;

    /**
     * Set each time a capture file is created and overwritten by the next one; null until the
     * first capture starts.
     */
    private String currentPhotoPath;
    /**
     * The launcher from the most recent launchGalleryResult, cleared when that activity is
     * destroyed.
     */
    private ActivityResultLauncher pickMedia;

    private File createImageFile(Activity activity) throws IOException {
        // A yyyyMMdd_HHmmss timestamp prefix; createTempFile adds random characters after it, so
        // two captures in the same second still get distinct names.
        final String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        final File cacheDir = activity.getCacheDir();
        // The empty file is created in the app cache directory now, and the camera app writes the
        // image into it later.
        File image = File.createTempFile(imageFileName, /* prefix */".jpg", /* suffix */cacheDir /* directory */);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private static volatile PhotoHelper instance;

    public static PhotoHelper getInstance() {
        if (instance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (PhotoHelper.class) {
                if (instance == null) {
                    instance = new PhotoHelper();
                }
            }
        }
        return instance;
    }

    public void dispatchTakePictureIntent(Activity activity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            // With no activity able to handle the capture intent, nothing is launched and
            // currentPhotoPath stays unchanged.
            return;
        }
        // Create the File where the photo should go
        File photoFile = null;
        // If file creation fails, photoFile stays null and the camera is not started.
        try {
            photoFile = createImageFile(activity);
        } catch (IOException ex) {
            // Error occurred while creating the File

        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The authority must match a FileProvider declared in the manifest as package name
            // plus ".fileprovider", with paths that cover the cache directory, or getUriForFile
            // throws.
            final Uri photoURI = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The camera writes the full image to the given URI, so on REQUEST_TAKE_PHOTO the
            // caller reads it from getCurrentPhotoPath.
            activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * The result depends only on the device, not on the activity passed.
     */
    public boolean isPhotoPickerAvailable(AppCompatActivity activity) {
        return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable();
    }

    public void launchGalleryResult(final AppCompatActivity activity, ActivityResultCallback callback) {
        // Must be called before the activity is STARTED, as AndroidX requires for registration; a
        // later call replaces the stored launcher.
        final ActivityResultLauncher launcher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), callback);
        pickMedia = launcher;
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Cleared only if it is still this activity's launcher, so destroying an older
                // activity does not drop one registered by a newer activity.
                if (pickMedia == launcher) {
                    pickMedia = null;
                }
            }
        });
    }

    public void openGallery(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.setType("image/*");
            // Results arrive in onActivityResult with REQUEST_FROM_GALLERY; if no app can handle
            // the chooser, the exception is printed and nothing opens.
            activity.startActivityForResult(Intent.createChooser(intent, ""), PhotoHelper.REQUEST_FROM_GALLERY);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public void openGalleryWithNewMethod() {
        // Does nothing if launchGalleryResult was never called or its activity has been destroyed.
        if (pickMedia != null) {
            // Launch the photo picker and let the user choose only images.
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }

}
