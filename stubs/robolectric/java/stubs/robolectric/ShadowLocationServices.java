// Stand-in for Google Play services' location (a device service; `play-services-location` is served,
// Play services are not here) behind com.google.android.gms.location.LocationServices: a Robolectric
// shadow whose settings client finds the location settings satisfied and whose fused location
// client reports the device's position to each update request, on the looper the request names,
// at the request's interval until the callback is removed. The position is the start setting
// (system property) "location", "LATITUDE,LONGITUDE"; by default 25.0330,121.5654, near the seeded
// stores.
package stubs.robolectric;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@Implements(LocationServices.class)
public class ShadowLocationServices {
    /** Callbacks with updates requested and not removed. */
    private static final Set<LocationCallback> requested = Collections.synchronizedSet(new HashSet<>());

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return client(SettingsClient.class);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(FusedLocationProviderClient.class);
    }

    private static <T> T client(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "checkLocationSettings":
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                case "requestLocationUpdates":
                    LocationCallback callback = (LocationCallback) args[1];
                    requested.add(callback);
                    report(callback, ((LocationRequest) args[0]).getIntervalMillis(), new Handler((Looper) args[2]));
                    return Tasks.forResult(null);
                case "removeLocationUpdates":
                    requested.remove(args[0]);
                    return Tasks.forResult(null);
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        }));
    }

    /** Reports the position now and after each interval, while the callback's updates stand. */
    private static void report(LocationCallback callback, long interval, Handler handler) {
        handler.post(() -> {
            if (requested.contains(callback)) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(position())));
                handler.postDelayed(() -> report(callback, interval, handler), interval);
            }
        });
    }

    private static Location position() {
        String[] latLng = System.getProperty("location", "25.0330,121.5654").split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
