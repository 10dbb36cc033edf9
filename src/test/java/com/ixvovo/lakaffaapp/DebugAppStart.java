package com.ixvovo.lakaffaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import config.AppConfigManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support: the app as a debug build starts it on a device (a test class extending this one
 * gets it for each test, after the stand-in backend has started). MyApplication hands AppConfigManager
 * the release build's values; a debug build hands it true and "debug", which
 * turns the debug toolkit on (HTTP log, notification log, debug menu). The device also creates the
 * manifest's content providers (Firebase's start-up provider among them), which Robolectric does not.
 */
public abstract class DebugAppStart extends ModuleTestSupport {
    @Before
    public void startDebugApp() throws Exception {
        start(app);
    }

    public static void start(Application app) throws Exception {
        AppConfigManager.getInstance().initialize(app, true, "debug", "3.12.0", (context, bundle) -> {
        });
        createProviders(app);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void createProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * Opens an item of the debug menu as a user does: four fingers on the screen show the version
     * dialog, whose second button shows the debug menu. Returns the intent the item starts.
     */
    public static Intent openDebugMenuItem(Activity activity, String item) {
        fingers(activity.getWindow().getDecorView(), 4);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** N fingers land on the window one after another; the gesture then ends cancelled, tapping nothing. */
    public static void fingers(View window, int count) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = window.getWidth() * (i + 1) / (count + 1f);
            coords[i].y = window.getHeight() / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, i + 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * The push service hands the device a high-priority message (data title, body, link): Firebase's
     * receiver (manifest) takes it and asks for the messaging service the manifest names.
     */
    public static void sendPush(Application app, String... data) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("google.message_id", "0:" + System.currentTimeMillis())
                .putExtra("from", app.getString(R.string.gcm_defaultSenderId));
        String[] keys = {"title", "body", "link"};
        for (int i = 0; i < data.length; i++) {
            message.putExtra(keys[i], data[i]);
        }
        app.sendBroadcast(message);
    }
}
