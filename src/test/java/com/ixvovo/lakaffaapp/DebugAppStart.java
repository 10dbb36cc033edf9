package com.ixvovo.lakaffaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.MotionEvent;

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
     * Opens an item of the debug menu as a user does: a fourth finger on the screen shows the
     * version dialog, whose second button shows the debug menu. Returns the intent the item starts.
     */
    public static Intent openDebugMenuItem(Activity activity, String item) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[4];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[4];
        for (int i = 0; i < 4; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 50 * i;
            coords[i].y = 400;
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_POINTER_DOWN | (3 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                4, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return shadowOf(activity).getNextStartedActivity();
    }
}
