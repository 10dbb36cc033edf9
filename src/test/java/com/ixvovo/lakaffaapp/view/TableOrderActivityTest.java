/*
 * Drives the table-order scanner screen through its route, feeding scanned values straight into
 * the scanner's barcode callback and reading the intents and dialogs that follow. A member's scan
 * opens the table URL with an encrypted mobile parameter, which the tests decrypt with the shared
 * AES/CBC key and IV. A guest's URL opens unchanged, and a value that is no URL shows an error
 * dialog while scanning pauses. A refused or revoked camera permission shows a dialog that leads
 * to the app's settings page or back home. Each test grants or leaves out the camera permission
 * before the screen is built.
 */
package com.ixvovo.lakaffaapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ixvovo.lakaffaapp.helper.OrderTableHelper;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmabarcodescanner.BarcodeCameraScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import resources.R;
import resources.ScannerViewId;
import scan.BarcodeCallback;
import stubs.backend.StubSecurity;

/**
 * Relies on ModuleTestSupport for the shared app, server, login, open and next helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class TableOrderActivityTest extends ModuleTestSupport {
    /** Opens the screen through its route. */
    private TableOrderActivity openScanner() {
        TableOrderActivity activity = open(app, "/app/TableOrderActivity", TableOrderActivity.class);
        // the system's permission dialog it asks for is no page this screen opens
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** Hands scanned values to the scanner's barcode callback, as the camera's analyzer does. */
    private static void scan(TableOrderActivity activity, String... values) throws Exception {
        // Both fields are read by their private names, so renaming barcodeScanner or
        // barcodeCallback makes getDeclaredField throw NoSuchFieldException.
        Field scannerField = TableOrderActivity.class.getDeclaredField("barcodeScanner");
        scannerField.setAccessible(true);
        Field callbackField = BarcodeCameraScanner.class.getDeclaredField("barcodeCallback");
        callbackField.setAccessible(true);
        ((BarcodeCallback) callbackField.get(scannerField.get(activity))).onBarcodesDetected(Arrays.asList(values));
        // Whatever the callback posts to the main looper runs here, before the caller checks
        // intents or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reverses the app's encryption: Base64 decoding, then AES/CBC/PKCS5 with key and IV taken as
     * UTF-8 bytes. If either differs from the app's, doFinal throws or the text will not match.
     */
    private static String decrypt(String encoded) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(StubSecurity.TABER_ORDER_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(StubSecurity.TABER_ORDER_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }

    /** A member scans a table code: the order page opens with the member's mobile, encrypted. */
    @Test
    public void scannedTableCodeOpensOrderPage() throws Exception {
        login(app, server.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TableOrderActivity activity = openScanner();

        // Two identical readings arrive in a single call; the test then reads only the first page
        // started.
        scan(activity, "https://order.example.test/menu?table=12", "https://order.example.test/menu?table=12");
        Intent intent = next(app);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        assertTrue(uri.toString().startsWith("https://order.example.test/menu?table=12&mobile="));
        // The decrypted parameter must equal the logged-in member's mobile.
        assertEquals("0912345678", decrypt(uri.getQueryParameter("mobile")));
    }

    /** Without a member the scanned URL opens as it is; a member's URL without a query gets "?mobile=". */
    @Test
    public void orderUrlRules() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TableOrderActivity activity = openScanner();
        // No login yet, so the scanned URL is expected back untouched.
        scan(activity, "https://order.example.test/menu");
        assertEquals("https://order.example.test/menu", shadowOf(app).getNextStartedActivity().getDataString());

        login(app, server.baseUrl());
        // Called directly rather than by a second scan, to check the "?mobile=" joining for a URL
        // without a query.
        OrderTableHelper.openUrl(activity, "https://order.example.test/menu");
        String url = next(app).getDataString();
        assertTrue(url, url.startsWith("https://order.example.test/menu?mobile="));
    }

    /** A code that is no URL shows the error; closing it starts the camera again. */
    @Test
    public void invalidCodeShowsErrorAndResumesScanning() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TableOrderActivity activity = openScanner();
        View placeholder = activity.findViewById(ScannerViewId.placeholder);
        // The placeholder is hidden while the camera is running.
        assertEquals(View.GONE, placeholder.getVisibility());

        scan(activity, "table 12");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Shown while the error dialog is up, meaning scanning is paused.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.invalid_url_message),
                ((TextView) dialog.findViewById(ViewIds.dialogContent)).getText().toString());

        dialog.findViewById(ViewIds.dialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog hides the placeholder again, i.e. the camera runs again.
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    /** Camera access taken away while the scanner was in the background: back on screen, the dialog offers the settings page. */
    @Test
    public void cameraTakenAwayInTheBackgroundOffersSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TableOrderActivity> scanner = Robolectric.buildActivity(TableOrderActivity.class).setup();
        scanner.pause().stop();
        // The permission is revoked between stop and restart, so only the check made on coming
        // back can find it missing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        scanner.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.camera_permission_message),
                ((TextView) dialog.findViewById(ViewIds.dialogContent)).getText().toString());
    }

    /** Camera denied: the dialog offers the app's settings page, or cancel back to the home screen. */
    @Test
    public void deniedCameraOffersSettings() throws Exception {
        TableOrderActivity activity = openScanner();
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The denied result is delivered directly, skipping the system's permission dialog.
        activity.onRequestPermissionsResult(10, camera, denied);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.camera_permission_message),
                ((TextView) dialog.findViewById(ViewIds.dialogContent)).getText().toString());
        dialog.findViewById(ViewIds.dialogPositiveButton).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // A second denial brings the dialog back so the cancel path can be checked too.
        activity.onRequestPermissionsResult(10, camera, denied);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogNegativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must start HomeActivity rather than only closing the dialog.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
