/*
 * Gets the device location once, after asking for location permission and for suitable location
 * settings. registerHelper must be called while the activity is still being created, because it
 * registers two result launchers with the activity. startCheck requests fine and coarse
 * permission. The permission result calls locationUpdate, which checks the location settings. If
 * the settings can be fixed, it shows the system resolution dialog and calls locationUpdate again
 * after RESULT_OK. It then requests updates and stops them after the first result.
 */
package com.ixvovo.mmrmbase.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;

import androidx.activity.result.contract.ActivityResultContracts;

import timber.log.Timber;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

/**
 * @describe: 位置權限取得控制帮助
 */
public class LocationPermissionHelper {

    // Activity result launchers
    private ActivityResultLauncher launcher;
    /**
     * Runs the system dialog that lets the user turn on the needed location settings; its result
     * decides between retrying and reporting failure.
     */
    private ActivityResultLauncher intentSenderLauncher;
    // Location
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {

            if (locationListener != null)
                locationListener.onRequestLocationSuccess(locationResult.getLastLocation());

            // Removing the updates here stops the 10-second repeats, so each request yields one
            // location callback.
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(this);
        }
    };

    // parent
    private AppCompatActivity activity;
    /**
     * Optional; every call site checks for null before notifying.
     */
    private LocationPermissionListener locationListener;

    private LocationPermissionHelper(AppCompatActivity activity, LocationPermissionListener locationListener) {

        this.activity = activity;
        this.locationListener = locationListener;

        // The permission result map is ignored and locationUpdate reads the current permission
        // state instead.
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> locationUpdate());
        intentSenderLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result -> {
                    // RESULT_OK means the user accepted the settings change, so the whole check
                    // runs again from the permission step.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        locationUpdate();
                    } else {
                        // In case, the user not satisfy the dialog and
                        // not change the location setting.
                        if (locationListener != null)
                          locationListener.onRequestLocationFailure();
                    }
        });
    }

    /**
     * Registering launchers is only allowed before the activity is started, so this must be called
     * early in the activity's setup.
     */
    public static LocationPermissionHelper registerHelper(AppCompatActivity activity, LocationPermissionListener locationListener) {
        return new LocationPermissionHelper(activity, locationListener);
    }

    /**
     * Lint is silenced because the permission check is done at runtime inside this method before
     * the location calls.
     */
    @SuppressLint("MissingPermission")
    private void locationUpdate() {

        // Only rejects when both permissions are denied; coarse permission alone is enough to go
        // on.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Permission not granted
            Timber.d("onPermissionReject");
            if (locationListener != null)
                locationListener.onPermissionReject();

        } else {

            // Permission has already been granted.
            Timber.d("locationUpdate");

            // The same request settings are used for the settings check and for the later update
            // request; getLocationRequest builds a new object each call.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(getLocationRequest());

            LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
                    .addOnSuccessListener(locationSettingsResponse -> {

                        // All location settings are satisfied.
                        LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(
                                getLocationRequest(),
                                mLocationCallback,
                                Looper.getMainLooper());
                    })
                    .addOnFailureListener(e -> {
                        // A resolvable failure opens the system dialog; any other failure is
                        // reported to the listener as onRequestLocationFailure.
                        if (e instanceof ResolvableApiException) {

                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            intentSenderLauncher.launch(new IntentSenderRequest.Builder(resolvableApiException.getResolution()).build());
                        }
                        else {

                            Timber.d("onRequestLocationFailure");
                            if (locationListener != null)
                                locationListener.onRequestLocationFailure();
                        }
                    });
        }
    }

    /**
     * 創建位置資訊請求
     */
    public LocationRequest getLocationRequest() {
        // No priority is set, so the request uses the library's default accuracy.
        return LocationRequest.create()
                .setInterval(10 * 1000) // 10 seconds, in milliseconds
                .setFastestInterval(5 * 1000); // 5 seconds, in milliseconds
    }

    /**
     * Fine and coarse are asked for together, so the user sees one permission prompt.
     */
    public void startCheck() {
        launcher.launch(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * 定位監聽器
     */
    public interface LocationPermissionListener {
        /**
         * 取得位置成功
         */
        void onRequestLocationSuccess(Location location);
        /**
         * 取得位置失敗
         */
        void onRequestLocationFailure();
        /**
         * 權限被拒
         */
        void onPermissionReject();
    }
}
