// Stand-in for the device's photo picker, gallery and camera app: the device has no photos and no
// camera sensor here, so each of them hands back one stand-in image (a plain two-colour picture
// the device makes). The start driver and the tests call answer() for an intent the app sends
// outside itself; installCamera() gives the device a camera app that takes photos. The device's
// GPU driver (EGL, a native library) is not there either: the image cropper would ask it for the
// largest texture size, so the device gives the cropper that answer (2048 px) beforehand.
package stubs.robolectric;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

public final class DevicePhotos {
    private DevicePhotos() {
    }

    /** The device's camera app, so that the app finds one for ACTION_IMAGE_CAPTURE. */
    public static void installCamera(Context context) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "device.camera";
        camera.activityInfo.name = "device.camera.Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * Answers an intent the activity started for a result outside the app: the photo picker and
     * the gallery (or a chooser of them) hand back the stand-in image's uri, the camera writes it
     * where the app asked. Returns false for any other intent (a share or e-mail chooser).
     */
    public static boolean answer(Activity activity, Intent intent) throws IOException {
        gpuTextureSize(2048);
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String action = Intent.ACTION_CHOOSER.equals(intent.getAction()) && chosen != null ? chosen.getAction() : intent.getAction();
        if (MediaStore.ACTION_PICK_IMAGES.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            File file = new File(activity.getCacheDir(), "picked-" + System.nanoTime() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                draw(out);
            }
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            return true;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                draw(out);
            }
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
            return true;
        }
        return false;
    }

    private static void gpuTextureSize(int size) {
        try {
            Field known = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
            known.setAccessible(true);
            known.setInt(null, size);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void draw(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x33, 0x66, 0x99));
        canvas.clipRect(100, 75, 300, 225);
        canvas.drawColor(Color.rgb(0xFF, 0xCC, 0x33));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
}
