// Stand-in for Google Play services' map (a device service, absent under Robolectric) behind
// com.google.android.gms.maps.SupportMapFragment: a Robolectric shadow whose getMapAsync hands the
// callback, on the main thread, a GoogleMap that accepts every call and draws nothing. The camera
// update and bitmap descriptor factories get the same accepting delegates; markers keep their tag
// (ShadowMarker).
package stubs.robolectric;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(accepting(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(accepting(zzi.class));
        GoogleMap map = new GoogleMap(accepting(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * A delegate that takes every call: an interface result (UI settings, a marker) is another such
     * delegate, an object wrapper (camera update, icon) wraps the first argument, any other result
     * is its type's zero value.
     */
    static <T> T accepting(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (result == IObjectWrapper.class) {
                return ObjectWrapper.wrap(args == null ? null : args[0]);
            }
            if (result.isInterface()) {
                return accepting(result);
            }
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }
}
